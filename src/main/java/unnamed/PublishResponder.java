/*
 * Forwards a message to the web view as script only when it is non-null with status 10. Anything
 * else is dropped without a reply.
 */
package unnamed;

public class PublishResponder extends BaseMessageHandler {
    public PublishResponder(WebViewJsBridge jsBridge) {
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
