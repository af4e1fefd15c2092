/*
 * Loads the image at the URL in the "pic" extra into the layout's photo view through GlideHelper,
 * and finishes the activity when the picture is tapped.
 */
package sybeto.huozhu.plugin_wallet;

import android.view.View;
import android.widget.ImageView;

import sybeto.huozhu.core.BaseActivity;
import sybeto.huozhu.core.BasePresenter;
import sybeto.huozhu.core.utils.GlideHelper;

/**
 * Shows the picture whose URL is the "pic" extra across the screen; a tap closes it.
 */
public class BigPicActivity extends BaseActivity {

    @Override
    public int getResId() {
        return R.layout.plugin_wallet_activity_big_pic;
    }

    @Override
    public void initView() {
        ImageView photo = findViewById(R.id.photo);
        GlideHelper.displayImage(context, getIntent().getStringExtra("pic"), photo);
        photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public BasePresenter initPresenter() {
        // Returns no presenter; the screen loads only the image.
        return null;
    }
}
