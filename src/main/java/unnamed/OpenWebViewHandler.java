package unnamed;

/**
 * Replies to the page's webview.open call.
 */
public class OpenWebViewHandler extends ReplyResponder {

    public OpenWebViewHandler(WebViewJsBridge jsBridge) {
        super(jsBridge);
    }
}
