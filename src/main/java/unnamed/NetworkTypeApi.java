/*
 * Answers the page's network type query from the activity's active network. It reports wifi,
 * mobile or none, and fails when no bridge or activity is available to ask.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.gson.JsonObject;

/**
 * network.getNetworkType: wifi, mobile or none.
 */
public class NetworkTypeApi extends WebViewBridgeHandler {

    @Override
    public Object buildResult(JsMessage message) {
        message.setStatus(10);
        WebViewJsBridge bridge = getBridge();
        if (bridge == null || bridge.getActivity() == null) {
            // Without a bridge or an activity there is no context for the system service, so the
            // reply is code 1, "fail", with no data.
            return BridgeReply.of(1, "fail", null);
        }
        ConnectivityManager manager = (ConnectivityManager) bridge.getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // "none" covers a missing connectivity service, no active network and a network that is
        // not connected.
        String type = "none";
        if (info != null && info.isConnected()) {
            // Any connected type other than wifi is reported as "mobile".
            type = info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "mobile";
        }
        JsonObject data = new JsonObject();
        data.addProperty("type", type);
        return BridgeReply.of(0, "ok", data);
    }
}
