/*
 * Holds the resultStatus and result entries, read once from a payment result map.
 */
package com.obbero.lifefinancialstreet.view.pay;

import java.util.Map;

/**
 * 支付宝 payV2 的同步返回结果：resultStatus（9000 成功，8000 处理中，6001 取消 ...）与 result（需服务端验签的信息）
 */
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        // With a null map, both getters return null.
        if (rawResult == null) {
            return;
        }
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
