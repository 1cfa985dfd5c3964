package unnamed;

/**
 * Replies to the page's webview.setBackgroundColor call.
 */
public class SetBackgroundColorHandler extends ReplyResponder {

    public SetBackgroundColorHandler(WebViewJsBridge jsBridge) {
        super(jsBridge);
    }
}
