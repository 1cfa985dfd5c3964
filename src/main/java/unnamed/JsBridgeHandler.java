package unnamed;

/**
 * Slot of WebViewJsBridge for the host's sign-in provider.
 */
public interface JsBridgeHandler {
}
