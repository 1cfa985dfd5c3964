package unnamed;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns an ad's charge info, which arrives as "key=value&key=value", into a JSON object.
 */
public class ChargeInfoFormatter {

    /** Empty input gives null; a pair without exactly one '=' is skipped. */
    public static JSONObject format(String chargeInfo) throws JSONException {
        if (TextUtils.isEmpty(chargeInfo)) {
            return null;
        }
        JSONObject result = new JSONObject();
        for (String pair : chargeInfo.split("&")) {
            String[] keyValue = pair.split("=");
            if (keyValue.length == 2) {
                result.put(keyValue[0], keyValue[1]);
            }
        }
        return result;
    }
}
