package unnamed;

/**
 * Replies to the page's proxy.send call.
 */
public class ProxySendHandler extends ReplyResponder {

    public ProxySendHandler(WebViewJsBridge jsBridge) {
        super(jsBridge);
    }
}
