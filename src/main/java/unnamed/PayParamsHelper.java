package unnamed;

import com.meituan.android.cashier.model.params.PayParams;

import java.util.HashMap;
import java.util.Map;

/**
 * The form fields of a direct payment. The password travels in its own encrypted field, so it is
 * not among them; fields without a value are left out.
 */
public final class PayParamsHelper {

    private PayParamsHelper() {
    }

    public static Map<String, String> build(PayParams payParams, String subscriberId) {
        Map<String, String> fields = new HashMap<>();
        put(fields, "tradeno", payParams.tradeNo);
        put(fields, "pay_token", payParams.payToken);
        put(fields, "pay_type", payParams.payType);
        put(fields, "sms_code", payParams.smsCode);
        put(fields, "flash_pay", payParams.flashPay ? "1" : null);
        put(fields, "imsi", subscriberId);
        return fields;
    }

    private static void put(Map<String, String> fields, String key, String value) {
        if (value != null) {
            fields.put(key, value);
        }
    }
}
