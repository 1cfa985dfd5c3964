package unnamed;

/**
 * Replies to the page's webview.setHtmlTitle call.
 */
public class SetHtmlTitleHandler extends ReplyResponder {

    public SetHtmlTitleHandler(WebViewJsBridge jsBridge) {
        super(jsBridge);
    }
}
