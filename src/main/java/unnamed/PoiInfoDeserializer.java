/*
 * Lets Gson build a PoiInfo through the org.json parser: the element is turned back into JSON text
 * and reparsed for parsePoi.
 */
package unnamed;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads a shop of the search answers through {@link PoiDeserializer#parsePoi}.
 */
public class PoiInfoDeserializer extends PoiDeserializer<PoiInfo> {

    @Override
    public PoiInfo deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // A missing element, JSON null, array or primitive gives null instead of an error.
        if (json == null || !json.isJsonObject()) {
            return null;
        }
        try {
            return parsePoi(new JSONObject(json.toString()));
        } catch (JSONException e) {
            throw new JsonParseException(e);
        }
    }
}
