/*
 * Closes the page's screen for webview.close through the activity's closeWindow when it is a
 * NavigationListener, and otherwise by finishing it; with no activity it replies 1 "fail".
 */
package unnamed;


/**
 * webview.close: closes the page's screen.
 */
public class CloseWebViewApi extends WebViewBridgeHandler {

    @Override
    public Object buildResult(JsMessage message) {
        message.setStatus(10);
        WebViewJsBridge bridge = getBridge();
        if (bridge == null || bridge.getActivity() == null) {
            return BridgeReply.of(1, "fail", null);
        }
        if (bridge.getActivity() instanceof NavigationListener) {
            ((NavigationListener) bridge.getActivity()).closeWindow("");
        } else {
            bridge.getActivity().finish();
        }
        return BridgeReply.of(0, "ok", null);
    }
}
