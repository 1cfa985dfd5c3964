/*
 * Forwards a message to the web view as script only when its status is not 12 and matchesWebView
 * accepts it. Otherwise the message is silently dropped.
 */
package unnamed;

public class ConditionalCallbackHandler extends DataBridgeHandler {

    public ConditionalCallbackHandler(WebViewJsBridge jsBridge) {
        super(jsBridge);
    }

    @Override
    public void doHandle(JsMessage message) {
        if (message.getStatus() == 12) {
            // 丢弃
            return;
        }

        if (matchesWebView(message)) {
            bridge.executeScript(encodeMessage(message));
        }
    }
}
