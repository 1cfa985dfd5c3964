package unnamed;

/**
 * Slot of WebViewJsBridge for the host's permissions provider.
 */
public interface DeviceInfoHandler {
}
