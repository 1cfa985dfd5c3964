package unnamed;

/**
 * Slot of WebViewJsBridge for the host's web client.
 */
public interface NetworkHandler {
}
