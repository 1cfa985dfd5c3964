package unnamed;

/**
 * Slot of WebViewJsBridge for the host that filters the user agent and page events.
 */
public interface PageEventListener {
}
