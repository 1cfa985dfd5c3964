package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The device description the pay requests carry, and the tag the server gave this device.
 */
public final class DeviceInfo {
    /** The tag the pay server knows this device by; nothing in the app sets it yet, so it goes empty. */
    public static String tag = "";

    /** The values of the payment picked (type, card, reductions) that go with the next pay request. */
    private static final Map<String, String> PARAMS = new HashMap<>();

    private DeviceInfo() {
    }

    public static synchronized String get(String key) {
        return PARAMS.get(key);
    }

    public static synchronized void put(String key, String value) {
        PARAMS.put(key, value);
    }

    public static synchronized void remove(String key) {
        PARAMS.remove(key);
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
