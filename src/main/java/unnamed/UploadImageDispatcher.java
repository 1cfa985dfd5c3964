/*
 * Hands a parsed upload request at status 10 to native code and returns the result to the page as
 * script. The activity is asked first if it implements UploadListener, then the bridge's
 * getNetwork listener. Each receives an adapter bound to the handler name. With neither, a status
 * 11 error text is sent at once.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import java.lang.ref.WeakReference;

public class UploadImageDispatcher extends BaseMessageHandler {

    public UploadImageDispatcher(WebViewJsBridge jsBridge) {
        super(jsBridge);
    }

    @Override
    public void doHandle(JsMessage message) {

        if(message.getStatus() != 10) {
            return;
        }

        // When dr is null, handling ends with no reply to the page.
        UploadImageHandler.UploadRequest dr = castTo(message.getData(), UploadImageHandler.UploadRequest.class);

        if(dr != null) {
            Activity activity = bridge.getActivity();
            if(activity != null && activity instanceof UploadImageHandler.UploadListener) {

                ((UploadImageHandler.UploadListener)activity).upload(dr,new UploadCallbackAdapter(bridge,message.getHandlerName()));
                return;
            }
            UploadImageHandler.UploadListener upload = bridge.getNetwork();
            if(upload != null) {
                upload.upload(dr,new UploadCallbackAdapter(bridge,message.getHandlerName()));
                return;
            }


            JsMessage msg = new JsMessage();
            msg.setHandlerName(message.getHandlerName());
            msg.setData("ImageUpload method not implemented.");
            msg.setStatus(11);

            bridge.executeScript(encodeMessage(msg));
        }

    }

    /**
     * Keeps the bridge only weakly, so a running upload does not keep it reachable. Once the
     * bridge is collected, results are discarded.
     */
    public static class UploadCallbackAdapter implements UploadImageHandler.UploadResultListener {
        private WeakReference<WebViewJsBridge> contextRef;
        private String callbackId;

        public UploadCallbackAdapter(WebViewJsBridge jsBridge, String callbackId) {
            contextRef = new WeakReference<>(jsBridge);
            this.callbackId = callbackId;

        }

        @Override
        public void onResult(UploadImageHandler.UploadResultData result) {
            if(TextUtils.isEmpty(callbackId)) {
                return;
            }

            JsMessage msg = new JsMessage();
            msg.setHandlerName(callbackId);
            // A null result becomes status 11 with an error text, so the page is still answered.
            if(result != null) {
                msg.setData(result);
                msg.setStatus(10);
            }
            else {
                msg.setStatus(11);
                msg.setData("Invalid operation.");
            }

            if(contextRef.get() != null)
                contextRef.get().executeScript(encodeMessage(msg));

        }
    }
}
