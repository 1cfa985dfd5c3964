/*
 * Serves a page's system.sendSMS call by opening an ACTION_SENDTO intent on an smsto: URI built
 * from params.recipients. It replies code 0 "ok" or code 1 with a reason.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;

import com.google.gson.JsonObject;

/**
 * system.sendSMS: opens the SMS composer for params.recipients with params.content.
 */
public class SendSmsApi extends PageHostApi {

    @Override
    public Object buildResult(JsMessage message) {
        message.setStatus(10);
        JsonObject params = params();
        WebViewJsBridge bridge = getBridge();
        // Without recipients or an activity to start from, it fails at once.
        if (!params.has("recipients") || bridge == null || bridge.getActivity() == null) {
            return BridgeReply.of(1, "fail", null);
        }
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + params.get("recipients").getAsString()));
        if (params.has("content")) {
            intent.putExtra("sms_body", params.get("content").getAsString());
        }
        try {
            bridge.getActivity().startActivity(intent);
        } catch (Exception e) {
            return BridgeReply.of(1, "no sms app", null);
        }
        return BridgeReply.of(0, "ok", null);
    }
}
