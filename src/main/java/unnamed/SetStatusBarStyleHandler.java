package unnamed;

/**
 * Replies to the page's webview.setStatusBarStyle call.
 */
public class SetStatusBarStyleHandler extends ReplyResponder {

    public SetStatusBarStyleHandler(WebViewJsBridge jsBridge) {
        super(jsBridge);
    }
}
