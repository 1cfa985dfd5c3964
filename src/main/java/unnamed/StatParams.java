package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The parameters of a search statistics record: the page, the keyword and its level.
 */
public final class StatParams {
    private StatParams() {
    }

    public static class Builder {
        private final JSONObject json = new JSONObject();

        public Builder(String page, String keyword, String level) {
            try {
                json.put("page", page).put("keyword", keyword).put("key_level", level);
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }

        public String build() {
            return json.toString();
        }
    }
}
