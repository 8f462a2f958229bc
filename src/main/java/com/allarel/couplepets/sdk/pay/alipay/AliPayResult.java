package com.allarel.couplepets.sdk.pay.alipay;

import java.util.Map;

/**
 * The result map of PayTask.payV2; resultStatus "9000" means paid.
 */
public class AliPayResult {
    public final String resultStatus;

    public AliPayResult(Map<String, String> rawResult) {
        resultStatus = rawResult == null ? null : rawResult.get("resultStatus");
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
