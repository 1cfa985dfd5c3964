package unnamed;

/**
 * Replies to the page's share.invoke call.
 */
public class ShareInvokeHandler extends ReplyResponder {

    public ShareInvokeHandler(WebViewJsBridge jsBridge) {
        super(jsBridge);
    }
}
