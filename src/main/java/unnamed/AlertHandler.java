package unnamed;

/**
 * Replies to the page's system.alert call.
 */
public class AlertHandler extends ReplyResponder {

    public AlertHandler(WebViewJsBridge jsBridge) {
        super(jsBridge);
    }
}
