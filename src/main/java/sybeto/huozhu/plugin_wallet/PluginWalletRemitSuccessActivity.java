/*
 * Confirmation screen shown after a remittance. On setup it sends a broadcast with a refresh
 * action so screens listening for it can reload. It then wires two buttons. The check button
 * closes this screen, and also the screen below it if that one is
 * PluginWalletRechargeOfflineActivity. The recharge button closes only this screen.
 */
package sybeto.huozhu.plugin_wallet;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import sybeto.huozhu.core.BaseActivity;
import sybeto.huozhu.core.BasePresenter;
import sybeto.huozhu.core.utils.AppUtils;

/**
 * description：汇款成功
 */

public class PluginWalletRemitSuccessActivity extends BaseActivity {
    @Override
    public int getResId() {
        return R.layout.plugin_wallet_activity_success;
    }

    @Override
    public void initView() {
        getCenter_txt().setText("汇款成功");
        // The broadcast goes out each time initView runs, before any button is pressed.
        sendBroadcast(new Intent("com.cisdom.refresh.remit"));
        tvCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the second-to-last entry of AppUtils.activities. For example, with four
                // entries it reads index 2.
                Activity activity = AppUtils.activities.get(AppUtils.activities.size() - 2);
                if(activity instanceof PluginWalletRechargeOfflineActivity){
                    activity.finish();
                }
                finish();
            }
        });
        tvRecharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only this screen finishes, which returns the user to the screen below it.
                finish();
            }
        });
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @BindView(R.id.tv_check)
    TextView tvCheck;
    @BindView(R.id.tv_recharge)
    TextView tvRecharge;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
