/*
 * Passes a subscription's topic and listener id from the page to native code and answers with the
 * listener id as the subscriber id. The activity is notified if it implements MessageListener,
 * otherwise the bridge's getCookies listener is.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.google.gson.Gson;

/**
 * 订阅消息
 */
public class SubscribeHandler extends WebViewBridgeHandler {
    public final class SubscribeRequest {
        String topic;
        String listenerId;
    }

    public static class SubscriberInfo {
        String subscriberId;

        private SubscriberInfo() {}
    }

    public static class SubscribeResult {
        int code;
        String message;
        SubscriberInfo data;

        private SubscribeResult() {}
    }

    public Object buildResult(JsMessage message) {
        Gson gson = new Gson();
        SubscribeRequest subscribeRequest = gson.fromJson(request.getParams(), SubscribeRequest.class);
        // A blank topic skips notification, but the reply below depends only on listenerId, so it
        // can still report success.
        if (subscribeRequest != null && !TextUtils.isEmpty(subscribeRequest.topic)) {
            WebViewJsBridge jsBridge = getBridge();
            Activity activity = jsBridge.getActivity();
            if (activity != null && activity instanceof MessageListener) {
                ((MessageListener)activity).onMessage(subscribeRequest.topic, subscribeRequest.listenerId);

            } else {
                WebViewJsBridge bridge = getBridge();
                if (bridge != null) {
                    MessageListener messageListener = bridge.getCookies();
                    if (messageListener != null) {
                        messageListener.onMessage(subscribeRequest.topic, subscribeRequest.listenerId);

                    }

                }
            }
        }

        SubscribeResult ret = new SubscribeResult();

        // For example, topic news with no listenerId notifies a listener with a null id and
        // returns code 1 with fail. ListenerId a1 with no topic notifies no one and returns code 0
        // with subscriber a1.
        if (subscribeRequest == null || TextUtils.isEmpty(subscribeRequest.listenerId)) {
            ret.code = 1;
            ret.message = "fail";


        } else {
            SubscriberInfo subscriberInfo = new SubscriberInfo();
            subscriberInfo.subscriberId = subscribeRequest.listenerId;
            ret.data = subscriberInfo;

            ret.code = 0;
            ret.message = "success";
        }


        message.setStatus(10);

        return ret;
    }
}
