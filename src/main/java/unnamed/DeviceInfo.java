package unnamed;

import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The device description the pay requests carry, and the tag the server gave this device.
 */
public final class DeviceInfo {
    /** Set from the server's answer; empty until then. */
    public static String tag = "";

    private DeviceInfo() {
    }

    /** The model, maker and system version, as JSON. */
    public static String getInfo() {
        JSONObject info = new JSONObject();
        try {
            info.put("model", Build.MODEL);
            info.put("manufacturer", Build.MANUFACTURER);
            info.put("os_version", Build.VERSION.RELEASE);
        } catch (JSONException e) {
            return "{}";
        }
        return info.toString();
    }
}
