/*
 * Forwards every message it handles to the web view by encoding it and running it as script.
 */
package unnamed;

public class CallbackHandler extends DataBridgeHandler {

    public CallbackHandler(WebViewJsBridge jsBridge) {
        super(jsBridge);
    }

    @Override
    public void doHandle(JsMessage message) {
        bridge.executeScript(encodeMessage(message));
    }
}
