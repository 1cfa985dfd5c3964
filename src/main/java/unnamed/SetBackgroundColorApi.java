/*
 * Handles webview.setBackgroundColor by parsing params.color with Color.parseColor and passing it
 * to the page's ScriptEventSink.
 */
package unnamed;

import android.graphics.Color;

/**
 * webview.setBackgroundColor: params.color (#RRGGBB or #AARRGGBB) as the page's background.
 */
public class SetBackgroundColorApi extends PageHostApi {

    @Override
    public Object buildResult(JsMessage message) {
        message.setStatus(10);
        ScriptEventSink host = host(ScriptEventSink.class);
        if (host == null) {
            return fail();
        }
        int color;
        try {
            color = Color.parseColor(param("color"));
        } catch (IllegalArgumentException e) {
            return BridgeReply.of(1, "bad color", null);
        }
        host.setBackgroundColor(color);
        return ok(null);
    }
}
