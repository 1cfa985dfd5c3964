package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * webview.setLLButton: the title buttons, params.buttons = [{"text": ..., "url": ...}], shown as
 * the host's menu items (a click opens the item's url); on a KNB page, its title bar's buttons.
 */
public class SetMenuItemsApi extends PageHostApi {

    @Override
    public Object buildResult(JsMessage message) {
        message.setStatus(10);
        JsonObject params = params();
        TitleBarConfig.TitleBarActionListener titleBar = getBridge() == null ? null : getBridge().getWebClient();
        if (titleBar != null) {
            // a KNB page: its buttons [{"text", "type": text|image|base64|share, "icon", "position": RR|RL}]
            titleBar.resetTitleBar(new Gson().fromJson(params, TitleBarConfig.TitleBarState.class));
            return ok(null);
        }
        TitleUpdater host = host(TitleUpdater.class);
        if (host == null || !params.has("buttons") || !params.get("buttons").isJsonArray()) {
            return fail();
        }
        List<KeyValue> items = new ArrayList<>();
        for (JsonElement button : params.getAsJsonArray("buttons")) {
            JsonObject fields = button.getAsJsonObject();
            KeyValue item = new KeyValue();
            item.setKey(fields.has("text") ? fields.get("text").getAsString() : "");
            item.setValue(fields.has("url") ? fields.get("url").getAsString() : "");
            items.add(item);
        }
        host.setMenuItems(items);
        return ok(null);
    }
}
