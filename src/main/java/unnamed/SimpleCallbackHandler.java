/*
 * Encodes every message it handles and runs it in the web view, with no status check.
 */
package unnamed;

public class SimpleCallbackHandler extends BaseMessageHandler {

    public SimpleCallbackHandler(WebViewJsBridge jsBridge) {
        super(jsBridge);
    }

    @Override
    public void doHandle(JsMessage message) {
        bridge.executeScript(encodeMessage(message));
    }
}
