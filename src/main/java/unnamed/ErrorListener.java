/*
 * Receiver for the four kinds of result that ErrorNotifier broadcasts: error, warning, success
 * JSON and notice.
 */
package unnamed;

import org.json.JSONObject;

public interface ErrorListener {
    void onError(int errorCode, String errorMsg);

    void onWarning(int code, String msg);

    void onSuccess(JSONObject object);

    void onNotice(int code, String notice);
}
