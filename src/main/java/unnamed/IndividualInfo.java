package unnamed;

import org.json.JSONObject;

/**
 * The personal line of a shop or goods (e.g. "you ordered it before"): type 0 inline, 1 as its
 * own row with an icon.
 */
public class IndividualInfo {
    public int type;
    public String text;
    public String iconUrl;

    /**
     * A null object leaves the fields unchanged.
     */
    public void fillFromJson(JSONObject json) {
        if (json != null) {
            type = json.optInt("type");
            text = json.optString("text");
            iconUrl = json.optString("icon_url");
        }
    }
}
