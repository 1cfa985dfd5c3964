package unnamed;

/**
 * Replies to the page's webview.setBouncesEnabled call.
 */
public class SetBouncesEnabledHandler extends ReplyResponder {

    public SetBouncesEnabledHandler(WebViewJsBridge jsBridge) {
        super(jsBridge);
    }
}
