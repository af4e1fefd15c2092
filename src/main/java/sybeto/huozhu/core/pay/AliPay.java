package sybeto.huozhu.core.pay;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.Map;

import sybeto.huozhu.core.net.AesCallBack;

/**
 * Alipay: asks the server for the order string, pays it with the Alipay SDK off the main thread
 * and reports the answer on the main thread.
 */
public class AliPay {

    public interface PayCallBack {
        void paySuccess(String orderCode);

        void payFail();
    }

    private final Context context;
    private final PayCallBack callBack;

    public AliPay(Context context, PayCallBack callBack) {
        this.context = context;
        this.callBack = callBack;
    }

    public void alipay(HttpParams params, String url) {
        OkGo.<PayOrderModel>post(url)
                .params(params)
                .execute(new AesCallBack<PayOrderModel>(context) {
                    @Override
                    public void onSuccess(Response<PayOrderModel> response) {
                        super.onSuccess(response);
                        payOrder(response.body());
                    }
                });
    }

    private void payOrder(final PayOrderModel order) {
        final Handler main = new Handler(Looper.getMainLooper());
        // payV2 blocks until the user leaves the Alipay screen, so it may not run on the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> result = new PayTask((Activity) context).payV2(order.orderString, true);
                final boolean paid = "9000".equals(result.get("resultStatus"));
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (paid) {
                            callBack.paySuccess(order.order_code);
                        } else {
                            callBack.payFail();
                        }
                    }
                });
            }
        }).start();
    }
}
