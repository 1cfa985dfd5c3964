package unnamed;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * webview.setLLButton: the title buttons, params.buttons = [{"text": ..., "url": ...}], shown as
 * the host's menu items; a click opens the item's url.
 */
public class SetMenuItemsApi extends PageHostApi {

    @Override
    public Object buildResult(JsMessage message) {
        message.setStatus(10);
        TitleUpdater host = host(TitleUpdater.class);
        JsonObject params = params();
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
