package unnamed;

/**
 * Replies to the page's storage.retrieve call.
 */
public class RetrieveStorageHandler extends ReplyResponder {

    public RetrieveStorageHandler(WebViewJsBridge jsBridge) {
        super(jsBridge);
    }
}
