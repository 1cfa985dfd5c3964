package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads a page's share arguments into a {@link ShareInfo}.
 */
public final class ShareParamParser {

    private ShareParamParser() {
    }

    /**
     * Arguments that are not a JSON object give an empty share.
     */
    public static ShareInfo parse(String args) {
        ShareInfo info = new ShareInfo();
        try {
            info.parseJson(new JSONObject(args));
        } catch (JSONException | NullPointerException e) {
            info.parseJson(new JSONObject());
        }
        return info;
    }
}
