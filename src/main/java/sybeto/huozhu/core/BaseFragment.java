/*
 * Fragments get the same set-up order as BaseActivity, repeated each time the view is created:
 * inflate getResId() without attaching (the container adds it), bind ButterKnife to the new view,
 * then call initPresenter, initView and loadData. Progress calls reach the host only when it is a
 * BaseActivity; otherwise, or when detached and getActivity() is null, they do nothing.
 */
package sybeto.huozhu.core;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Base of the fragments: inflates getResId(), binds ButterKnife, then initView() and loadData().
 * Progress goes through the BaseActivity that holds the fragment.
 */
public abstract class BaseFragment extends Fragment {

    public abstract int getResId();

    public abstract void initView();

    protected abstract void loadData();

    protected abstract BasePresenter initPresenter();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getResId(), container, false);
        ButterKnife.bind(this, view);
        initPresenter();
        initView();
        loadData();
        return view;
    }

    public void onProgressStart() {
        if (getActivity() instanceof BaseActivity) ((BaseActivity) getActivity()).onProgressStart();
    }

    public void onProgressEnd() {
        if (getActivity() instanceof BaseActivity) ((BaseActivity) getActivity()).onProgressEnd();
    }
}
