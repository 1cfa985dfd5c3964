/*
 * Replies to JS with {"ua": value}, using the stored user agent, and needs no registered
 * TitansHandler.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 返回带有Titans描述的UA
 */
public class UserAgentHandler extends JsHandler {

    @Override
    public void exec() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("ua", TitansInitializer.getUserAgent());
        } catch (JSONException e) {
        }

        // The callback is sent even if the put fails.
        jsCallback(jsonObject);
    }
}
