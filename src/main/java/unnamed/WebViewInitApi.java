package unnamed;


/**
 * core.webviewInit: the bridge announces itself when it is set on a web view.
 */
public class WebViewInitApi extends WebViewBridgeHandler {

    @Override
    public Object buildResult(JsMessage message) {
        message.setStatus(10);
        return BridgeReply.of(0, "ok", null);
    }
}
