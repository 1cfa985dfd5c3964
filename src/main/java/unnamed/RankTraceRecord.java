/*
 * Holds the ranking details of one shown list and writes them out as a JSON object with snake_case
 * keys such as strategy_version and result_count.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/** How a shown list was ranked, as the ranking log records it. */
public class RankTraceRecord {
    public String type;
    public String strategy;
    public String strategyVersion;
    public String resultCount;
    public String sourceId;

    @Override
    public String toString() {
        JSONObject object = new JSONObject();
        try {
            object.put("type", type);
            object.put("strategy", strategy);
            object.put("strategy_version", strategyVersion);
            object.put("result_count", resultCount);
            object.put("source_id", sourceId);
        } catch (JSONException ignored) {
        }
        // A field left null is not written, because JSONObject.put with a null value drops the
        // key.
        return object.toString();
    }
}
