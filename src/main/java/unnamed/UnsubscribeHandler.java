/*
 * Drops a page's subscription to a topic. The bridge message's params are read as JSON into a
 * topic, and the topic goes to the page's listener. The listener is the activity when it
 * implements MessageListener, and the bridge's getCookies() result otherwise. The answer is code 0
 * with "success" only when a topic and a listener were both found, and code 1 with "fail" in every
 * other case.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.google.gson.Gson;

/**
 * 取消订阅: tells the listener that kept the subscription to drop the topic (an empty listener id).
 */
public class UnsubscribeHandler extends WebViewBridgeHandler {

    public static final class UnsubscribeRequest {
        String topic;
    }

    public static class UnsubscribeResult {
        int code;
        String message;
    }

    @Override
    public Object buildResult(JsMessage message) {
        UnsubscribeRequest unsubscribeRequest = new Gson().fromJson(request.getParams(), UnsubscribeRequest.class);
        UnsubscribeResult ret = new UnsubscribeResult();
        ret.code = 1;
        ret.message = "fail";
        // A null bridge, missing params or an empty topic all leave the fail answer in place.
        WebViewJsBridge bridge = getBridge();
        if (unsubscribeRequest != null && !TextUtils.isEmpty(unsubscribeRequest.topic) && bridge != null) {
            Activity activity = bridge.getActivity();
            MessageListener messageListener = activity instanceof MessageListener
                    ? (MessageListener) activity : bridge.getCookies();
            if (messageListener != null) {
                // The null second argument is what marks this call as a drop rather than a
                // delivery.
                messageListener.onMessage(unsubscribeRequest.topic, null);
                ret.code = 0;
                ret.message = "success";
            }
        }
        // The status is set on every path, so a failed unsubscribe completes the message just like
        // a successful one.
        message.setStatus(10);
        return ret;
    }
}
