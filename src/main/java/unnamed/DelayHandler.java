package unnamed;

/**
 * Replies to the page's core.delay call.
 */
public class DelayHandler extends ReplyResponder {

    public DelayHandler(WebViewJsBridge jsBridge) {
        super(jsBridge);
    }
}
