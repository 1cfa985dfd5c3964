package unnamed;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * webview.setTitle: sets params.title as the screen title.
 */
public class SetTitleApi extends WebViewBridgeHandler {

    @Override
    public Object buildResult(JsMessage message) {
        message.setStatus(10);
        JsonObject params = new JsonParser().parse(request.getParams()).getAsJsonObject();
        WebViewJsBridge bridge = getBridge();
        if (!params.has("title") || bridge == null || bridge.getActivity() == null) {
            return BridgeReply.of(1, "fail", null);
        }
        if (bridge.getActivity() instanceof TitleHandler) {
            ((TitleHandler) bridge.getActivity()).setTitleText(params.get("title").getAsString(),
                    params.has("url") ? params.get("url").getAsString() : null);
        } else {
            bridge.getActivity().setTitle(params.get("title").getAsString());
        }
        return BridgeReply.of(0, "ok", null);
    }
}
