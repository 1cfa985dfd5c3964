package unnamed;

/**
 * Replies to the page's network.getNetworkType call.
 */
public class NetworkTypeHandler extends ReplyResponder {

    public NetworkTypeHandler(WebViewJsBridge jsBridge) {
        super(jsBridge);
    }
}
