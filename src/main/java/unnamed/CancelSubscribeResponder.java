package unnamed;

/**
 * Replies to the page's message.unsubscribe call.
 */
public class CancelSubscribeResponder extends ReplyResponder {

    public CancelSubscribeResponder(WebViewJsBridge jsBridge) {
        super(jsBridge);
    }
}
