package unnamed;

/**
 * Replies to the page's core.webviewInit call.
 */
public class WebViewInitHandler extends ReplyResponder {

    public WebViewInitHandler(WebViewJsBridge jsBridge) {
        super(jsBridge);
    }
}
