package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The device description the pay requests carry, and the tag the server gave this device.
 */
public final class DeviceInfo {
    /** The tag the pay server knows this device by; nothing in the app sets it yet, so it goes empty. */
    public static String tag = "";

    private DeviceInfo() {
    }

    /** The model, brand and system version, as JSON. */
    public static String getInfo() {
        JSONObject info = new JSONObject();
        try {
            info.put("model", DeviceUtils.getModel());
            info.put("brand", DeviceUtils.getBrand());
            info.put("os_version", DeviceUtils.getOsVersion());
        } catch (JSONException e) {
            return "{}";
        }
        return info.toString();
    }
}
