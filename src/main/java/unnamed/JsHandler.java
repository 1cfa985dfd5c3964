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
    private int resultRequestCode;
    private ResultListener resultListener;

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

    /**
     * Starts a screen on the page's activity for this call's answer; its result goes to the listener once.
     */
    public void startActivityForResult(Intent intent, int requestCode, ResultListener listener) {
        resultRequestCode = requestCode;
        resultListener = listener;
        host.getActivity().startActivityForResult(intent, requestCode);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultListener != null && requestCode == resultRequestCode) {
            ResultListener listener = resultListener;
            resultListener = null;
            listener.onResult(resultCode, data);
        }
    }

    /** The result of a screen a call started. */
    public interface ResultListener {
        void onResult(int resultCode, Intent data);
    }

    public void onDestroy() {
    }

    static String callbackScript(String callbackId, String json) {
        return "javascript:window.KNB && KNB._handleMessageFromApp({\"callbackId\":" + JSONObject.quote(callbackId)
                + ",\"data\":" + json + "});";
    }
}
