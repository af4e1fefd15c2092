// Stand-in for the Alipay SDK's PayTask (com.alipay.sdk, not served by any registry).
// Billing stand-in: there is no Alipay app here, so every order is answered "user cancelled"
// (resultStatus 6001). Like the real one, payV2 blocks and must be called off the main thread.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    public synchronized Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("memo", "用户取消");
        result.put("result", "");
        return result;
    }
}
