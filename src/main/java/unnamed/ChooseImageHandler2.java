/*
 * Parses the inherited request's params JSON into a ChooseImageResult with Gson. It then marks the
 * message with status 10 and the request's callback id so the dispatcher can route it. The nested
 * types describe the request fields and the response sent back to the page. The two interfaces are
 * how native code receives a choice and answers it.
 */
package unnamed;

import com.google.gson.Gson;

import java.util.List;

public class ChooseImageHandler2 extends AbstractBridgeHandler {

    public ChooseImageHandler2() {
        super();
    }

    @Override
    public Object buildResult(JsMessage message) {
        // Status 11 is replaced by 10 below whether or not parsing succeeds.
        message.setStatus(11);
        ChooseImageResult result = null;
        try {
            Gson gson1 = new Gson();
            // Any parse exception is swallowed and result stays null. Gson also returns null for
            // null input.
            result = gson1.fromJson(request.getParams(), ChooseImageResult.class);
        }catch (Exception ex){
        }

        message.setStatus(10);
        message.setHandlerName(request.getCallbackId());
        return result;
    }

    /**
     * Gson fills these fields from request JSON keys of the same names. There are only getters, so
     * native code reads these values but cannot change them.
     */
    public static class ChooseImageResult {
        private String filePath;
        private int width;
        private boolean original;
        private String mimeType;
        private int size;
        private int height;
        private int count;
        private int index;
        private int total;

        public String getFilePath() {
            return filePath;
        }

        public int getWidth() {
            return width;
        }

        public boolean isOriginal() {
            return original;
        }

        public String getMimeType() {
            return mimeType;
        }

        public int getSize() {
            return size;
        }

        public int getHeight() {
            return height;
        }

        public int getCount() {
            return count;
        }

        public int getIndex() {
            return index;
        }

        public int getTotal() {
            return total;
        }
    }

    public static class ImageInfo  {
        private String path;
        private int width;
        private int height;
        private String format;

        public void setPath(String path) {
            this.path = path;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public void setFormat(String format) {
            this.format = format;
        }
    }
    public static class ChooseImageData {
        private List<ImageInfo> images;

        public void setImages(List<ImageInfo> images) {
            this.images = images;
        }
    }

    /**
     * Built by native code and passed to ChooseImageCallback.onResult, which sends it back to the
     * page as the message data.
     */
    public static class ChooseImageResponse {

        int code;
        String message;
        ChooseImageData data;

        public void setCode(int code) {
            this.code = code;
        }

        public void setData(ChooseImageData data) {
            this.data = data;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }

    public static interface ChooseImageListener {
        void onChoose(ChooseImageResult request, ChooseImageCallback callback);
    }
    public static interface ChooseImageCallback {
        void onResult(ChooseImageResponse response);
    }
}
