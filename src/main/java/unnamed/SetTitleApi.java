package unnamed;

import com.google.gson.JsonObject;

/**
 * webview.setTitle: sets params.title as the title of the page's screen (its TitleHandler, else the
 * activity's title).
 */
public class SetTitleApi extends PageHostApi {

    @Override
    public Object buildResult(JsMessage message) {
        message.setStatus(10);
        WebViewJsBridge bridge = getBridge();
        JsonObject params = params();
        if (!params.has("title") || bridge == null || bridge.getActivity() == null) {
            return fail();
        }
        String title = param(params, "title");
        TitleHandler host = host(TitleHandler.class);
        if (host != null) {
            host.setTitleText(title, params.has("url") ? param(params, "url") : null);
        } else {
            bridge.getActivity().setTitle(title);
        }
        return ok(null);
    }
}
