package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * A request-side MTNB handler that acts on the page's host screen through one of its host
 * interfaces (TitleHandler, NavigationListener, PromptHost ...).
 */
public abstract class PageHostApi extends WebViewBridgeHandler {

    /** The request's params object; empty when the page sent none. */
    protected JsonObject params() {
        String raw = request.getParams();
        JsonElement parsed = TextUtils.isEmpty(raw) ? null : new JsonParser().parse(raw);
        return parsed != null && parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
    }

    /**
     * The request's param as text; "" when absent or null. Each call parses the params: to read
     * several, take {@link #params()} once and read them with {@link #param(JsonObject, String)}.
     */
    protected String param(String name) {
        return param(params(), name);
    }

    protected static String param(JsonObject params, String name) {
        return params.has(name) && !params.get(name).isJsonNull() ? params.get(name).getAsString() : "";
    }

    /**
     * The page's screen as the given host type (the activity, else the screen the bridge was built
     * with), or null when it is not one.
     */
    protected <T> T host(Class<T> type) {
        WebViewJsBridge bridge = getBridge();
        Activity activity = bridge == null ? null : bridge.getActivity();
        if (type.isInstance(activity)) {
            return type.cast(activity);
        }
        Object screen = bridge == null ? null : bridge.getScriptEventSink();
        return type.isInstance(screen) ? type.cast(screen) : null;
    }

    protected static BridgeReply fail() {
        return BridgeReply.of(1, "fail", null);
    }

    protected static BridgeReply ok(Object data) {
        return BridgeReply.of(0, "ok", data);
    }
}
