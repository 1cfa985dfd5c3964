package unnamed;

/**
 * Replies to the page's webview.close call.
 */
public class CloseWebViewHandler extends ReplyResponder {

    public CloseWebViewHandler(WebViewJsBridge jsBridge) {
        super(jsBridge);
    }
}
