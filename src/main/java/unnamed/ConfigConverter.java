package unnamed;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Flattens one conversion block of the server config into key/value text: a string member keeps
 * its text, any other member becomes its JSON form. A null block gives an empty map.
 */
public class ConfigConverter {

    public Map<String, String> convert(JsonObject config) {
        Map<String, String> values = new LinkedHashMap<>();
        if (config == null) {
            return values;
        }
        for (Map.Entry<String, JsonElement> entry : config.entrySet()) {
            JsonElement value = entry.getValue();
            if (value.isJsonPrimitive() && value.getAsJsonPrimitive().isString()) {
                values.put(entry.getKey(), value.getAsString());
            } else if (!value.isJsonNull()) {
                values.put(entry.getKey(), value.toString());
            }
        }
        return values;
    }
}
