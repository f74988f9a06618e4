// Stand-in for the Alipay SDK's PayTask (payment needs the Alipay app or its servers): every payment answers unpaid,
// resultStatus 6001 (cancelled by the user). Tests that need a paid answer replace it with a Robolectric shadow under src/test.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "用户取消");
        return result;
    }

    public String getVersion() {
        return "stand-in";
    }
}
