package unnamed;

/**
 * Replies to the page's webview.setScrollEnabled call.
 */
public class SetScrollEnabledHandler extends ReplyResponder {

    public SetScrollEnabledHandler(WebViewJsBridge jsBridge) {
        super(jsBridge);
    }
}
