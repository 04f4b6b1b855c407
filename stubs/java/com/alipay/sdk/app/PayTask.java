// Stand-in for com.alipay.sdk.app.PayTask (Alipay SDK, not served): billing stand-in that answers unpaid.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * No Alipay app or server is present, so every payment ends as cancelled by the user ("6001"). A test may set
 * another answer with setResultStatus.
 */
public class PayTask {

    private static volatile String sResultStatus = "6001";

    public static void setResultStatus(String resultStatus) {
        sResultStatus = resultStatus;
    }

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", sResultStatus);
        result.put("result", "");
        result.put("memo", "6001".equals(sResultStatus) ? "用户取消" : "");
        return result;
    }
}
