package unnamed;

/**
 * webview.setTitle: sets params.title as the title of the page's screen (its TitleHandler, else the
 * activity's title).
 */
public class SetTitleApi extends PageHostApi {

    @Override
    public Object buildResult(JsMessage message) {
        message.setStatus(10);
        WebViewJsBridge bridge = getBridge();
        if (!params().has("title") || bridge == null || bridge.getActivity() == null) {
            return fail();
        }
        TitleHandler host = host(TitleHandler.class);
        if (host != null) {
            host.setTitleText(param("title"), params().has("url") ? param("url") : null);
        } else {
            bridge.getActivity().setTitle(param("title"));
        }
        return ok(null);
    }
}
