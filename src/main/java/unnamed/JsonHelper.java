package unnamed;

import com.google.gson.Gson;

/**
 * Writes objects as JSON text with Gson.
 */
public final class JsonHelper {
    private static final Gson GSON = new Gson();

    private JsonHelper() {
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }
}
