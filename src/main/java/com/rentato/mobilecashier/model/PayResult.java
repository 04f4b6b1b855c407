package com.rentato.mobilecashier.model;

import java.util.Map;

/**
 * 支付宝PayTask.payV2返回结果（resultStatus、result、memo）
 */
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
