package unnamed;

/**
 * Replies to the page's webview.setTitle call.
 */
public class SetTitleHandler extends ReplyResponder {

    public SetTitleHandler(WebViewJsBridge jsBridge) {
        super(jsBridge);
    }
}
