/*
 * Delivers a published topic and payload from the page to native code and answers with code 0 and
 * message success. The request params are parsed with Gson. The activity receives the event if it
 * implements EventListener, otherwise the bridge's getStorage listener does.
 */
package unnamed;

import android.app.Activity;

import com.google.gson.Gson;

/**
 * 发布消息
 */
public class PublishHandler extends WebViewBridgeHandler {

    public final static class PublishRequest {
        String topic;
        Object payload;

        private PublishRequest() {}
    }

    public class PublishResult {
        int code;
        String message;
        Object data;

        private PublishResult() {}
    }

    @Override
    public Object buildResult(JsMessage message) {
        Gson gson = new Gson();
        // Unlike the image handlers, nothing catches a parse exception here, so it propagates out
        // of buildResult.
        PublishRequest publishRequest = gson.fromJson(request.getParams(), PublishRequest.class);
        if (publishRequest != null) {
            WebViewJsBridge jsBridge = getBridge();
            Activity activity = jsBridge.getActivity();
            if (activity != null && activity instanceof EventListener) {
                ((EventListener)activity).onEvent(publishRequest.topic, publishRequest.payload);

            } else {
               WebViewJsBridge bridge = getBridge();
               if (bridge != null) {
                   EventListener eventListener = bridge.getStorage();
                   if (eventListener != null) {
                       eventListener.onEvent(publishRequest.topic, publishRequest.payload);

                   }

               }
            }
        }

        // Success is returned even when the request was null or no listener received the event.
        message.setStatus(10);
        PublishResult ret = new PublishResult();
        ret.code = 0;
        ret.message = "success";
        ret.data = new Object();
        return ret;
    }
}
