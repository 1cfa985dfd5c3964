package unnamed;

/**
 * webview.setScrollEnabled: params.enabled false stops the page's touch events (so it can't
 * scroll), true lets them through again.
 */
public class SetScrollEnabledApi extends PageHostApi {

    @Override
    public Object buildResult(JsMessage message) {
        message.setStatus(10);
        EventRegistry host = host(EventRegistry.class);
        if (host == null) {
            return fail();
        }
        host.enableTouchEvents(Boolean.parseBoolean(param("enabled")) ? 1 : 0);
        return ok(null);
    }
}
