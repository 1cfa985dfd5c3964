// Stand-in for the Alipay SDK's pay task (com.alipay.sdk.app.PayTask); Alipay is a payment service not rebuilt here.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Pays an order string through Alipay and answers with its result status and memo. The stand-in
 * takes no payment: every order answers unpaid (4000, failed).
 */
public class PayTask {

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "4000");
        result.put("memo", "支付宝暂不可用");
        return result;
    }
}
