/*
 * Contract for models that fill their own fields from a JSON object.
 */
package unnamed;

import org.json.JSONObject;

public interface JsonModel {

    /**
     * parse json
     */
    void parseJson(JSONObject json);
}
