package unnamed;

/**
 * webview.open: opens params.url in a new window of the host, with the animation params.style.
 */
public class OpenWebViewApi extends PageHostApi {

    @Override
    public Object buildResult(JsMessage message) {
        message.setStatus(10);
        NavigationListener host = host(NavigationListener.class);
        String url = param("url");
        if (host == null || url.isEmpty()) {
            return fail();
        }
        host.openWindow(url, param("style"));
        return ok(null);
    }
}
