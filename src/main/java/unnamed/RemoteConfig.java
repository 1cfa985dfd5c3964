package unnamed;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The app properties of the last switch-config fetch ({"configId", "content"} pairs that
 * RemoteConfigFetcher keeps in SwitcherPreferences), read by their config id.
 */
public class RemoteConfig {
    private static final RemoteConfig instance = new RemoteConfig();

    private RemoteConfig() {
    }

    public static RemoteConfig getInstance() {
        return instance;
    }

    /**
     * The content stored under the config id (compared ignoring case), or null when no fetch
     * brought it.
     */
    public String getValue(String key) {
        String properties = SwitcherPreferences.getString("appproperties_key");
        if (TextUtils.isEmpty(properties)) {
            return null;
        }
        try {
            JSONArray array = new JSONArray(properties);
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.optJSONObject(i);
                if (object != null && object.optString("configId").equalsIgnoreCase(key)) {
                    return object.optString("content");
                }
            }
        } catch (JSONException e) {
            return null;
        }
        return null;
    }
}
