// Stand-in for the Alipay SDK's PayTask (com.alipay.sdk, not served by any registry).
// Billing stand-in: there is no Alipay app here, so every order is answered "user cancelled"
// (resultStatus 6001) at once. The real payV2 blocks, so callers run it off the main thread.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.Collections;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        return Collections.singletonMap("resultStatus", "6001");
    }
}
