/*
 * Passes a parsed preview request to native code and answers the page. Only a non-null message at
 * status 10 goes on. The activity is tried first, then the bridge's getVideo listener, and either
 * one produces status 10 with OK. With neither, the reply is status 11 with an error text.
 */
package unnamed;

import android.app.Activity;

public class PreviewImageDispatcher extends BaseMessageHandler {

    public PreviewImageDispatcher(WebViewJsBridge jsBridge) {
        super(jsBridge);
    }

    @Override
    public void doHandle(JsMessage message) {
        if(message == null) {
            return;
        }

        int status = message.getStatus();
        if(status != 10) {
            return;
        }

        // Unlike the other dispatchers, null data is reported to the page as status 11 rather than
        // ignored.
        PreviewImageHandler2.PreviewImageData previewImageData = castTo(message.getData(), PreviewImageHandler2.PreviewImageData.class);

        JsMessage msg = new JsMessage();
        msg.setHandlerName(message.getHandlerName());
        if(previewImageData == null) {
            msg.setStatus(11);
            msg.setData("Image data is null");

            bridge.executeScript(encodeMessage(msg));
            return;
        }

        Activity activity = bridge.getActivity();

        // Preview is fire-and-forget: OK is sent right after onPreview returns, and native code
        // gets no callback.
        if(activity != null && activity instanceof PreviewImageHandler2.PreviewImageListener) {
            ((PreviewImageHandler2.PreviewImageListener)activity).onPreview(previewImageData);

            msg.setStatus(10);
            msg.setData("OK");

            bridge.executeScript(encodeMessage(msg));
            return;
        }

        PreviewImageHandler2.PreviewImageListener previewImageListener1 = bridge.getVideo();
        if(previewImageListener1 != null) {
            previewImageListener1.onPreview(previewImageData);

            msg.setStatus(10);
            msg.setData("OK");

            bridge.executeScript(encodeMessage(msg));

            return;
        }

        msg.setStatus(11);
        msg.setData("Image method not implemented.");

        bridge.executeScript(encodeMessage(msg));

    }
}
