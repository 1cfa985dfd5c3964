/*
 * Reads the backend's data.json seed from the classpath beside Backend and returns one shop's
 * goods, parsed with Gson into GoodsSpu objects. A caller passes a shop id such as NOODLE_HOUSE.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.sankuai.waimai.ceres.model.goods.GoodsSpu;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.List;

import server.Backend;

/** The goods of a shop seeded in the backend stand-in, as the shop page gets them. */
final class SeededMenu {
    static final long NOODLE_HOUSE = 501;

    private SeededMenu() {
    }

    /**
     * Scans cart.shops for the first shop whose id equals poiId and parses its spus array. The
     * stream is closed before an unknown id throws IllegalArgumentException.
     */
    static List<GoodsSpu> goods(long poiId) throws IOException {
        try (InputStream in = Backend.class.getResourceAsStream("data.json")) {
            JsonObject data = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), JsonObject.class);
            for (JsonElement shop : data.getAsJsonObject("cart").getAsJsonArray("shops")) {
                if (shop.getAsJsonObject().get("id").getAsLong() == poiId) {
                    // The anonymous TypeToken subclass keeps the generic List<GoodsSpu> type for
                    // Gson at runtime.
                    return new Gson().fromJson(shop.getAsJsonObject().get("spus"), new TypeToken<List<GoodsSpu>>() {
                    }.getType());
                }
            }
        }
        throw new IllegalArgumentException("No seeded shop " + poiId);
    }
}
