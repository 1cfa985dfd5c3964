package unnamed;

/**
 * Replies to the page's webview.setLLButton call.
 */
public class SetLlButtonHandler extends ReplyResponder {

    public SetLlButtonHandler(WebViewJsBridge jsBridge) {
        super(jsBridge);
    }
}
