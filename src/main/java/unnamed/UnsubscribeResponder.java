/*
 * Forwards a non-null message with status 10 to the web view as script. Null messages and other
 * statuses are dropped without any reply.
 */
package unnamed;

public class UnsubscribeResponder extends BaseMessageHandler {
    public UnsubscribeResponder(WebViewJsBridge jsBridge) {
        super(jsBridge);
    }

    @Override
    public void doHandle(JsMessage message) {
        if(message == null) {
            return;
        }

        int status = message.getStatus();
        if(status != 10) {
            return;
        }

        bridge.executeScript(encodeMessage(message));
    }
}
