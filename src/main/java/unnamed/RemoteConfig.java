package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The app properties of the remote config, as RemoteConfigFetcher keeps them
 * ([{"configId", "content"}, ...] under appproperties_key).
 */
public final class RemoteConfig {
    private static final RemoteConfig INSTANCE = new RemoteConfig();

    private RemoteConfig() {
    }

    public static RemoteConfig getInstance() {
        return INSTANCE;
    }

    /**
     * The content of the property with the config id, or null when it is not there.
     */
    public String getValue(String configId) {
        String stored = SwitcherPreferences.getString("appproperties_key");
        if (stored == null) {
            return null;
        }
        try {
            JSONArray properties = new JSONArray(stored);
            for (int i = 0; i < properties.length(); i++) {
                JSONObject property = properties.optJSONObject(i);
                if (property != null && configId.equals(property.optString("configId"))) {
                    return property.optString("content");
                }
            }
        } catch (JSONException e) {
            return null;
        }
        return null;
    }
}
