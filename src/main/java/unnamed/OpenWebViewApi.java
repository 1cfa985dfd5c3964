package unnamed;

import com.google.gson.JsonObject;

/**
 * webview.open: opens params.url in a new window of the host, with the animation params.style.
 */
public class OpenWebViewApi extends PageHostApi {

    @Override
    public Object buildResult(JsMessage message) {
        message.setStatus(10);
        NavigationListener host = host(NavigationListener.class);
        JsonObject params = params();
        String url = param(params, "url");
        if (host == null || url.isEmpty()) {
            return fail();
        }
        host.openWindow(url, param(params, "style"));
        return ok(null);
    }
}
