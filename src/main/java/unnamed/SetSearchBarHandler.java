package unnamed;

/**
 * Replies to the page's webview.setSearchBar call.
 */
public class SetSearchBarHandler extends ReplyResponder {

    public SetSearchBarHandler(WebViewJsBridge jsBridge) {
        super(jsBridge);
    }
}
