// Stand-in for the WeChat Open SDK's WXAPIFactory (com.tencent.mm.opensdk, not served by any registry).
// Billing stand-in: there is no WeChat app here, so every pay request is answered "user cancelled"
// (errCode -2). The answer reaches the app as a broadcast of ACTION_RESP inside the app's own
// package (the real SDK hands it to the app's wxapi.WXPayEntryActivity); handleIntent decodes it.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;

public class WXAPIFactory {

    /** Stand-in only: the action of the answer broadcast. */
    public static final String ACTION_RESP = "com.tencent.mm.opensdk.stub.ACTION_RESP";
    private static final String EXTRA_ERR_CODE = "_wxapi_baseresp_errcode";

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new StubApi(context.getApplicationContext());
    }

    private static class StubApi implements IWXAPI {
        private final Context context;

        StubApi(Context context) {
            this.context = context;
        }

        @Override
        public boolean registerApp(String appId) {
            return true;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            final Intent answer = new Intent(ACTION_RESP).setPackage(context.getPackageName())
                    .putExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_USER_CANCEL);
            // WeChat answers later, after the user has left its screen.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    context.sendBroadcast(answer);
                }
            });
            return true;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            BaseResp resp = new BaseResp() {
            };
            resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_COMM);
            handler.onResp(resp);
            return true;
        }
    }
}
