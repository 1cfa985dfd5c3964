package unnamed;

import android.content.Intent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One KNB api call of a page. {@link JsHandlerRegistry#dispatch} makes a new handler per call, gives it the host
 * and the call, and runs {@link #exec()}; the handler answers through jsCallback.
 */
public abstract class JsHandler {
    private JsHost host;
    private JsBean bean;

    public abstract void exec();

    void attach(JsHost host, JsBean bean) {
        this.host = host;
        this.bean = bean;
    }

    public JsHost jsHost() {
        return host;
    }

    public JsBean jsBean() {
        return bean;
    }

    public boolean isApiSupported() {
        return true;
    }

    public void jsCallback() {
        jsCallback(new JSONObject());
    }

    /**
     * An answer without a status is a success.
     */
    public void jsCallback(JSONObject json) {
        try {
            if (!json.has("status")) {
                json.put("status", "success");
            }
        } catch (JSONException e) {
        }
        jsCallback(json.toString());
    }

    /**
     * Sends JSON text as it is.
     */
    public void jsCallback(String json) {
        if (host != null) {
            host.loadJs(callbackScript(bean == null ? null : bean.callbackId, json));
        }
    }

    public void jsCallbackErrorMsg(String errorMsg) {
        JSONObject json = new JSONObject();
        try {
            json.put("status", "fail");
            json.put("errorMsg", errorMsg);
        } catch (JSONException e) {
        }
        jsCallback(json);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onDestroy() {
    }

    static String callbackScript(String callbackId, String json) {
        return "javascript:window.KNB && KNB._handleMessageFromApp({\"callbackId\":" + JSONObject.quote(callbackId)
                + ",\"data\":" + json + "});";
    }
}
