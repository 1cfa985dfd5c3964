package unnamed;

/**
 * Replies to the page's webview.setIcon call.
 */
public class SetIconHandler extends ReplyResponder {

    public SetIconHandler(WebViewJsBridge jsBridge) {
        super(jsBridge);
    }
}
