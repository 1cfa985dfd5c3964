/*
 * Routes a parsed choose-image request from the page to native code and sends the answer back as
 * script. Only status 10 messages whose data casts to ChooseImageResult go on. The activity is
 * tried first, then the bridge's getScreen listener, and the first one found gets a callback
 * adapter bound to the message's handler name. With neither, a status 11 message with an error
 * text is sent at once.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import java.lang.ref.WeakReference;

public class ChooseImageDispatcher extends BaseMessageHandler {
    public ChooseImageDispatcher(WebViewJsBridge jsBridge) {
        super(jsBridge);
    }

    @Override
    public void doHandle(JsMessage message) {

        // Messages at any other status are dropped with no reply to the page.
        if(message.getStatus() != 10) {
            return;
        }

        // When cr is null, handling ends here and the page gets no reply.
        ChooseImageHandler2.ChooseImageResult cr = castTo(message.getData(), ChooseImageHandler2.ChooseImageResult.class);

        if(cr != null) {
            Activity activity = bridge.getActivity();

            if(activity != null && activity instanceof ChooseImageHandler2.ChooseImageListener) {
                ((ChooseImageHandler2.ChooseImageListener)activity).onChoose(cr,new ChooseImageCallbackAdapter(bridge, message.getHandlerName()));

                return;
            }

            ChooseImageHandler2.ChooseImageListener listener = bridge.getScreen();

            if(listener != null) {
                listener.onChoose(cr,new ChooseImageCallbackAdapter(bridge, message.getHandlerName()));

                return;
            }


            JsMessage msg = new JsMessage();
            msg.setHandlerName(message.getHandlerName());
            msg.setStatus(11);
            msg.setData("Image method not implemented.");

            bridge.executeScript(encodeMessage(msg));

        }

    }

    /**
     * Holds the bridge only weakly, so a pending choice does not keep it reachable. If the bridge
     * has been collected when onResult runs, the response is dropped.
     */
    public static class ChooseImageCallbackAdapter implements ChooseImageHandler2.ChooseImageCallback {
        private WeakReference<WebViewJsBridge> contextRef;
        private String callbackId;

        public ChooseImageCallbackAdapter(WebViewJsBridge jsBridge, String callbackId) {
            contextRef = new WeakReference<>(jsBridge);
            this.callbackId = callbackId;
        }

        @Override
        public void onResult(ChooseImageHandler2.ChooseImageResponse response) {

            // A null or empty callback id ends onResult without sending anything.
            if(TextUtils.isEmpty(callbackId)) {
                return;
            }

            JsMessage msg = new JsMessage();
            msg.setHandlerName(callbackId);
            msg.setData(response);
            msg.setStatus(10);
            if(contextRef.get() != null)
                contextRef.get().executeScript(encodeMessage(msg));

        }
    }
}
