package unnamed;

/**
 * Slot of WebViewJsBridge for the host's web client provider.
 */
public interface ClipboardHandler {
}
