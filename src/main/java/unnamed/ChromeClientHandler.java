package unnamed;

/**
 * Slot of WebViewJsBridge for the host's chrome client.
 */
public interface ChromeClientHandler {
}
