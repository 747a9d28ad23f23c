// Stand-in for the Alipay payment task (billing): there is no Alipay here, so every payment
// answers unpaid (6001, cancelled); only a test's own call to setTestPaid makes it answer paid.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static boolean testPaid;

    public PayTask(Activity activity) {
    }

    // For tests only.
    public static void setTestPaid(boolean paid) {
        testPaid = paid;
    }

    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", testPaid ? "9000" : "6001");
        result.put("result", "");
        result.put("memo", testPaid ? "" : "用户中途取消");
        return result;
    }
}
