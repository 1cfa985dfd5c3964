package unnamed;

import org.json.JSONObject;

/**
 * Why a shop is recommended.
 */
public class PoiRecommendInfo {
    public int recommendType;
    public String recommendReason;

    /**
     * A null object leaves the fields unchanged.
     */
    public void fillFromJson(JSONObject json) {
        if (json != null) {
            recommendType = json.optInt("recommend_type");
            recommendReason = json.optString("recommend_reason");
        }
    }
}
