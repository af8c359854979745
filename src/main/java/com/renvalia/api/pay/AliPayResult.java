/*
 * Picks the resultStatus entry out of an Alipay result map. A null map leaves the status null, and
 * so does a map without that key.
 */
package com.renvalia.api.pay;

import java.util.Map;

/**
 * 支付宝支付结果，resultStatus 为 9000 表示成功
 */
public class AliPayResult {

    private String resultStatus;

    public AliPayResult(Map<String, String> rawResult) {
        if (rawResult != null) {
            resultStatus = rawResult.get("resultStatus");
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
