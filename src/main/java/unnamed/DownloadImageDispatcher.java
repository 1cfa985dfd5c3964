/*
 * Routes a page's image-download request to a native downloader and sends the outcome back to the
 * page. doHandle casts the message data to a download request. It offers the request first to the
 * hosting activity, if that activity implements the download listener, and otherwise to the
 * bridge's location listener. Each one gets a callback adapter keyed by the message's handler
 * name. When no listener is found, a status 11 error message is sent at once. Later, the adapter
 * sends status 10 with the response, or status 11 when the response is null.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import java.lang.ref.WeakReference;

public class DownloadImageDispatcher extends BaseMessageHandler {

    public DownloadImageDispatcher(WebViewJsBridge jsBridge) {
        super(jsBridge);
    }
    @Override
    public void doHandle(JsMessage message) {

        DownloadImageHandler2.DownloadRequest dr = castTo(message.getData(), DownloadImageHandler2.DownloadRequest.class);

        // A null request (bad params) gets an error reply with status 11, as a missing listener does.
        String error = "Invalid operation.";
        if(dr != null) {
            Activity activity = bridge.getActivity();
            // The activity takes priority over the bridge's listener; the bridge is asked only
            // when the activity does not implement the listener.
            if(activity != null && activity instanceof DownloadImageHandler2.DownloadListener2) {

                ((DownloadImageHandler2.DownloadListener2)activity).download(dr,new DownloadCallbackAdapter(bridge,message.getHandlerName()));
                // Returning here skips the immediate error reply; the page instead hears back
                // later through the adapter's onResult.
                return;
            }
            DownloadImageHandler2.DownloadListener2 location = bridge.getLocation();
            if(location != null) {
                location.download(dr,new DownloadCallbackAdapter(bridge,message.getHandlerName()));
                return;
            }


            // Reached only with a valid request and no listener, so the page can tell this case
            // from bad params by the text.
            error = "ImageDownload method not implemented.";
        }
        JsMessage msg = new JsMessage();
        msg.setHandlerName(message.getHandlerName());
        msg.setData(error);
        msg.setStatus(11);

        bridge.executeScript(encodeMessage(msg));
    }

    public static class DownloadCallbackAdapter implements DownloadImageHandler2.DownloadResultListener {
        /**
         * The weak reference lets the bridge be collected while a download is pending; onResult
         * then drops the result without sending it.
         */
        private WeakReference<WebViewJsBridge> contextRef;
        private String callbackId;
        public DownloadCallbackAdapter(WebViewJsBridge jsBridge, String callbackId) {
            contextRef = new WeakReference<>(jsBridge);
            this.callbackId = callbackId;

        }

        @Override
        public void onResult(DownloadImageHandler2.DownloadResponse response) {

            // With no callback id there is no page handler to answer, so the result is discarded.
            if(TextUtils.isEmpty(callbackId)) {
                return;
            }

            JsMessage msg = new JsMessage();
            msg.setHandlerName(callbackId);
            if(response != null) {
                msg.setData(response);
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
