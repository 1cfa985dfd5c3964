package unnamed;

/**
 * Replies to the page's core.checkVersion call.
 */
public class CheckVersionHandler extends ReplyResponder {

    public CheckVersionHandler(WebViewJsBridge jsBridge) {
        super(jsBridge);
    }
}
