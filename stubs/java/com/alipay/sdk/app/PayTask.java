// Stands in for the Alipay SDK's payment call (com.alipay.sdk.app.PayTask). There is no Alipay here: a payment
// answers resultStatus 6001 (the user cancelled, nothing paid), unless the host (a test) set the next answer with
// setNextResultStatus, e.g. "9000" for paid. The answer is used once.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static String nextResultStatus;

    public PayTask(Activity activity) {
    }

    /** Host hook: the resultStatus the next payment answers. */
    public static synchronized void setNextResultStatus(String resultStatus) {
        nextResultStatus = resultStatus;
    }

    private static synchronized String takeResultStatus() {
        String resultStatus = nextResultStatus == null ? "6001" : nextResultStatus;
        nextResultStatus = null;
        return resultStatus;
    }

    /** Pays the order described by orderInfo; answers resultStatus, result and memo. */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        // Answers at once, unlike Alipay's payV2, which blocks until its payment screen closes.
        Map<String, String> answer = new HashMap<>();
        String resultStatus = orderInfo == null || orderInfo.isEmpty() ? "4000" : takeResultStatus();
        answer.put("resultStatus", resultStatus);
        answer.put("result", "9000".equals(resultStatus) ? orderInfo : "");
        answer.put("memo", "6001".equals(resultStatus) ? "用户取消" : "");
        return answer;
    }
}
