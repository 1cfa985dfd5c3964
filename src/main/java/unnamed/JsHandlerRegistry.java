package unnamed;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The KNB api names and the handler classes that serve them, and the entry a page's call comes in by.
 */
public final class JsHandlerRegistry {
    private static final Map<String, Class<? extends JsHandler>> handlers = new HashMap<>();

    private JsHandlerRegistry() {
    }

    public static synchronized void register(String method, Class<? extends JsHandler> handlerClass) {
        handlers.put(method, handlerClass);
    }

    public static synchronized Class<? extends JsHandler> getHandlerClass(String method) {
        return handlers.get(method);
    }

    /**
     * Runs a page's call {"method": name, "args": {...}, "callbackId": id} on a new handler of the registered class.
     * An unknown or unsupported method is answered with a failure; the handler run is returned (null if none).
     */
    public static JsHandler dispatch(JsHost host, String message) {
        JsBean bean = new JsBean();
        try {
            JSONObject call = new JSONObject(message);
            bean.method = call.optString("method");
            bean.callbackId = call.optString("callbackId", null);
            Object args = call.opt("args");
            bean.args = args == null ? null : args.toString();
            bean.argsJson = args instanceof JSONObject ? (JSONObject) args
                    : (TextUtils.isEmpty(bean.args) ? new JSONObject() : new JSONObject(bean.args));
        } catch (JSONException e) {
            host.loadJs(JsHandler.callbackScript(bean.callbackId, failure("bad call: " + message)));
            return null;
        }
        Class<? extends JsHandler> handlerClass = getHandlerClass(bean.method);
        JsHandler handler = null;
        try {
            handler = handlerClass == null ? null : handlerClass.newInstance();
        } catch (Exception e) {
            handler = null;
        }
        if (handler == null) {
            host.loadJs(JsHandler.callbackScript(bean.callbackId, failure("no handler for " + bean.method)));
            return null;
        }
        handler.attach(host, bean);
        if (handler.isApiSupported()) {
            handler.exec();
        } else {
            handler.jsCallbackErrorMsg("not supported: " + bean.method);
        }
        return handler;
    }

    private static String failure(String errorMsg) {
        JSONObject json = new JSONObject();
        try {
            json.put("status", "fail");
            json.put("errorMsg", errorMsg);
        } catch (JSONException e) {
        }
        return json.toString();
    }
}
