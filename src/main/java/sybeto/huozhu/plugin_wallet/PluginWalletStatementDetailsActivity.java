/*
 * Loads one bill or remittance detail and shows it in a pager of one or two pages with tabs.
 * initView sets the title from the intent and calls getData. getData picks the endpoint and
 * parameters from the intent extras and posts the request. On success, initTab builds a detail
 * page, adds an order page only when the record has linked orders, and attaches both to the
 * ViewPager and the tab strip.
 */
package sybeto.huozhu.plugin_wallet;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.liang.widget.JTabLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import sybeto.huozhu.core.BaseActivity;
import sybeto.huozhu.core.BasePresenter;
import sybeto.huozhu.core.adapter.MyFragmentAdapter;
import sybeto.huozhu.core.net.AesCallBack;
import sybeto.huozhu.core.utils.StringUtils;

/**
 * description：账单明细
 */

public class PluginWalletStatementDetailsActivity extends BaseActivity {
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.tabLayout)
    JTabLayout tabLayout;

    @Override
    public int getResId() {
        return R.layout.plugin_wallet_activity_statement_detail;
    }

    @Override
    public void initView() {
        // A title extra replaces the default bill-details title.
        if (getIntent().hasExtra("title")) {
            getCenter_txt().setText(getIntent().getStringExtra("title"));
        } else {
            getCenter_txt().setText("账单明细");
        }
        findViewById(R.id.right).setVisibility(View.GONE);
        getData();
    }

    /**
     * A null body builds nothing, so the pager stays empty.
     */
    private void initTab(StatementDetailModel payinfo) {
        if (payinfo != null) {
            List<Fragment> fragments = new ArrayList<>();
            PluginWalletStatementDetailsFragment order_detail = PluginWalletStatementDetailsFragment.newInstance(0, payinfo);
            fragments.add(order_detail);
            // With no linked orders only the detail fragment exists, and both tab views are hidden
            // because one page needs no tabs. Otherwise the order fragment is added at index 1 and
            // the tabs are shown.
            if (payinfo.getOrderList().size() == 0) {
                tabLayout.setVisibility(View.GONE);
                findViewById(R.id.tabLayout2).setVisibility(View.GONE);

            } else {
                findViewById(R.id.tabLayout2).setVisibility(View.VISIBLE);
                PluginWalletStatementDetailsFragment order_info = PluginWalletStatementDetailsFragment.newInstance(1, payinfo);
                fragments.add(order_info);
                tabLayout.setVisibility(View.VISIBLE);
            }
            // The title list always has two entries, whatever the fragment count: index 0 for
            // details and index 1 for order info, matching the newInstance indexes above.
            String[] mTitle = {"账单明细", "订单信息"};
            {
                // A limit of 2 keeps both pages alive while swiping between them.
                viewpager.setOffscreenPageLimit(2);
                viewpager.setAdapter(new MyFragmentAdapter(getSupportFragmentManager(), fragments, Arrays.asList(mTitle)));
                tabLayout.setupWithViewPager(viewpager);
            }
        }
    }

    private void getData() {
        String url = WalletApi.entBalanceDetail;
        HttpParams params = new HttpParams();
        // Three request shapes, chosen by extras. If order_code is present, bid (default "0"),
        // type (default 2) and order_code (empty if blank) go to the balance-detail endpoint. If
        // rid is present, only rid goes to the remittance-detail endpoint. Otherwise only bid is
        // sent.
        if (getIntent().hasExtra("order_code")) {
            params.put("bid", StringUtils.isEmpty(getIntent().getStringExtra("bid")) ? "0" : getIntent().getStringExtra("bid"));
            params.put("type", getIntent().getIntExtra("type", 2));
            params.put("order_code", StringUtils.isEmpty(getIntent().getStringExtra("order_code")) ? "" : getIntent().getStringExtra("order_code"));
        } else if (getIntent().hasExtra("rid")) {
            params.put("rid", getIntent().getStringExtra("rid"));
            url = WalletApi.remittanceDetail;
        } else {
            String bid = getIntent().getStringExtra("bid");
            params.put("bid", bid);
        }

        OkGo.<StatementDetailModel>post(url)
                .params(params)
                .execute(new AesCallBack<StatementDetailModel>(context, false) {
                    @Override
                    public void onStart(Request<StatementDetailModel, ? extends Request> request) {
                        super.onStart(request);
                        onProgressStart();
                    }

                    @Override
                    public void onSuccess(Response<StatementDetailModel> response) {
                        super.onSuccess(response);
                        initTab(response.body());
                    }

                    @Override
                    public void onError(Response<StatementDetailModel> response) {
                        // Apart from the base callback, nothing happens on error, so no pages are
                        // built.
                        super.onError(response);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Progress opened in onStart is closed here after either outcome.
                        onProgressEnd();
                    }
                });
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

}
