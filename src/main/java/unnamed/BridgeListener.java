package unnamed;

/**
 * The page's host, kept by WebViewJsBridge.setCallback.
 */
public interface BridgeListener {
}
