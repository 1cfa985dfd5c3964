package unnamed;

/**
 * Replies to the page's webview.setNavigationBarHidden call.
 */
public class SetNavigationBarHiddenHandler extends ReplyResponder {

    public SetNavigationBarHiddenHandler(WebViewJsBridge jsBridge) {
        super(jsBridge);
    }
}
