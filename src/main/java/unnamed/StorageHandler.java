package unnamed;

/**
 * Slot of WebViewJsBridge for the host's chrome client delegate.
 */
public interface StorageHandler {
}
