package unnamed;

/**
 * Replies to the page's system.confirm call.
 */
public class ConfirmHandler extends ReplyResponder {

    public ConfirmHandler(WebViewJsBridge jsBridge) {
        super(jsBridge);
    }
}
