package unnamed;

/**
 * Replies to the page's pay.go call.
 */
public class PayGoHandler extends ReplyResponder {

    public PayGoHandler(WebViewJsBridge jsBridge) {
        super(jsBridge);
    }
}
