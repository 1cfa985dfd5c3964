package unnamed;

/**
 * Makes the request-side handler for a parsed page call.
 */
public interface HandlerFactory {

    JsBridge createBridge(ResponseBean request);
}
