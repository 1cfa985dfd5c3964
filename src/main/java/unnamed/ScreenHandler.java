package unnamed;

/**
 * Slot of WebViewJsBridge for the host's geolocation provider.
 */
public interface ScreenHandler {
}
