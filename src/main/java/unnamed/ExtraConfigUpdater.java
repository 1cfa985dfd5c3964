package unnamed;

import android.content.Context;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Map;

/**
 * Writes the free-form "extra_config" block of the server config into the app preferences, one
 * key per member: booleans as booleans, whole numbers as ints, anything else as text. Keys the
 * block does not name keep their stored values.
 */
public class ExtraConfigUpdater {
    private final Context context;

    public ExtraConfigUpdater(Context context) {
        this.context = context;
    }

    public void update(JsonObject extraConfig) {
        if (extraConfig == null) {
            return;
        }
        for (Map.Entry<String, JsonElement> entry : extraConfig.entrySet()) {
            JsonElement value = entry.getValue();
            if (value.isJsonNull()) {
                continue;
            }
            if (value.isJsonPrimitive()) {
                JsonPrimitive primitive = value.getAsJsonPrimitive();
                if (primitive.isBoolean()) {
                    TakeoutPrefs.putBoolean2(context, entry.getKey(), primitive.getAsBoolean());
                    continue;
                }
                if (primitive.isNumber() && primitive.getAsDouble() == (int) primitive.getAsDouble()) {
                    TakeoutPrefs.putInt2(context, entry.getKey(), primitive.getAsInt());
                    continue;
                }
                TakeoutPrefs.putString3(context, entry.getKey(), primitive.getAsString());
            } else {
                TakeoutPrefs.putString3(context, entry.getKey(), value.toString());
            }
        }
    }
}
