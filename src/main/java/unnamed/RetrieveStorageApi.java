/*
 * Answers storage.retrieve with the value JsBridgeStorage holds for params.key under the bridge's
 * activity. It replies code 0 with {value}, or code 1 "fail" when the key is absent or no bridge
 * is attached.
 */
package unnamed;

import com.google.gson.JsonObject;

/**
 * storage.retrieve: the value the app stored under params.key (empty when none).
 */
public class RetrieveStorageApi extends PageHostApi {

    @Override
    public Object buildResult(JsMessage message) {
        message.setStatus(10);
        JsonObject params = params();
        WebViewJsBridge bridge = getBridge();
        if (!params.has("key") || bridge == null) {
            return BridgeReply.of(1, "fail", null);
        }
        JsonObject data = new JsonObject();
        data.addProperty("value", JsBridgeStorage.getStoredValue(bridge.getActivity(), params.get("key").getAsString()));
        return BridgeReply.of(0, "ok", data);
    }
}
