package unnamed;

/**
 * Reply side of a page call whose request-side handler did the work: a finished reply (status 10)
 * goes to the page; other statuses get no reply.
 */
public class ReplyResponder extends BaseMessageHandler {

    public ReplyResponder(WebViewJsBridge jsBridge) {
        super(jsBridge);
    }

    @Override
    public void doHandle(JsMessage message) {
        if (message == null || message.getStatus() != 10) {
            return;
        }
        bridge.executeScript(encodeMessage(message));
    }
}
