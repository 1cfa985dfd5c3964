package unnamed;

import org.json.JSONObject;

/**
 * The log values the server attaches to a goods row, sent back with its statistics.
 */
public class ProductLogField {
    public String json;

    /**
     * Keeps the object as text; a null object leaves it unchanged.
     */
    public void fillFromJson(JSONObject json) {
        if (json != null) {
            this.json = json.toString();
        }
    }
}
