/*
 * Parses the request params JSON into PreviewImageData with Gson, swallowing parse errors, and
 * marks the message with status 10 and the callback id. PreviewImageData holds a single url and a
 * url list. PreviewImageListener is how native code receives them.
 */
package unnamed;

import com.google.gson.Gson;

import java.util.List;

public class PreviewImageHandler2  extends AbstractBridgeHandler {



    public PreviewImageHandler2() {
        super();
    }

    @Override
    public Object buildResult(JsMessage message) {
        PreviewImageData dr = null;
        try {
            Gson gson1 = new Gson();
            dr = gson1.fromJson(request.getParams(), PreviewImageData.class);
        }catch (Exception ex){
        }

        message.setStatus(10);
        message.setHandlerName(request.getCallbackId());
        return dr;
    }

   public static class PreviewImageData {
        private String url;
        private List<String> urls;

        public String getUrl() {
            return url;
        }

        public List<String> getUrls() {
            return urls;
        }
    }

    public static interface PreviewImageListener {
        void onPreview(PreviewImageData request);
    }
}
