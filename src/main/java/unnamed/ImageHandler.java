package unnamed;

/**
 * Slot of WebViewJsBridge for the host's settings provider.
 */
public interface ImageHandler {
}
