/*
 * A WeChat payment runs in three steps. First, pay posts the params to url, and AesCallBack
 * decrypts the reply into a PayOrderModel. Next, sendToWeChat registers a one-shot receiver on the
 * application context for the SDK's response intent and sends a PayReq built from the order. Last,
 * onResp turns the result into a broadcast on success or a toast otherwise. The IWXAPI is kept in
 * a field because the receiver needs it when the answer arrives.
 */
package sybeto.huozhu.core.pay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import sybeto.huozhu.core.net.AesCallBack;
import sybeto.huozhu.core.utils.ToastUtils;

/**
 * WeChat Pay: asks the server for the order, hands it to the WeChat SDK and reports a paid answer
 * by the broadcast {@link #ACTION_SUCCESS} that the screens listen for.
 */
public class WxPay implements IWXAPIEventHandler {

    /**
     * Sent with no extras, so a listener learns only that a payment succeeded.
     */
    private static final String ACTION_SUCCESS = "cn.cisdom.wxpay.success";

    private final Context context;
    /**
     * Created per order from the server's appid; a later pay call replaces it.
     */
    private IWXAPI api;

    public WxPay(Context context) {
        this.context = context;
    }

    public void pay(HttpParams params, String url) {
        OkGo.<PayOrderModel>post(url)
                .params(params)
                .execute(new AesCallBack<PayOrderModel>(context) {
                    @Override
                    public void onSuccess(Response<PayOrderModel> response) {
                        super.onSuccess(response);
                        sendToWeChat(response.body());
                    }
                });
    }

    private void sendToWeChat(PayOrderModel order) {
        // registerApp with the order's appid comes before sendReq.
        api = WXAPIFactory.createWXAPI(context, order.appid);
        api.registerApp(order.appid);
        // WeChat's answer comes back as an intent; it is read once, then the receiver goes.
        final Context app = context.getApplicationContext();
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                // Unregistered before handling, so a second response intent is never processed.
                app.unregisterReceiver(this);
                api.handleIntent(intent, WxPay.this);
            }
        };
        IntentFilter filter = new IntentFilter(WXAPIFactory.ACTION_RESP);
        if (Build.VERSION.SDK_INT >= 33) {
            app.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            app.registerReceiver(receiver, filter);
        }
        // Every request field is copied one to one from the server's order.
        PayReq req = new PayReq();
        req.appId = order.appid;
        req.partnerId = order.partnerid;
        req.prepayId = order.prepayid;
        req.nonceStr = order.noncestr;
        req.timeStamp = order.timestamp;
        req.packageValue = order.packageValue;
        req.sign = order.sign;
        api.sendReq(req);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only ERR_OK broadcasts. Cancel and every other code just show a toast, so listeners
        // never hear of a failure.
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            context.sendBroadcast(new Intent(ACTION_SUCCESS));
        } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            ToastUtils.showShort(context, "已取消支付");
        } else {
            ToastUtils.showShort(context, "支付失败");
        }
    }
}
