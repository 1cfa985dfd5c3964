/*
 * Defines the download request and response types and the listener contracts used by the
 * dispatcher, plus a handler that parses a request from the bridge's raw params. buildResult sets
 * status 11 first and raises it to 10 only when Gson yields a non-null request. Any parsing
 * exception is swallowed, so the request stays null.
 */
package unnamed;

import com.google.gson.Gson;

public class DownloadImageHandler2 extends AbstractBridgeHandler {
    public DownloadImageHandler2(){

    }
    /**
     * Unlike chooseImage, a parse failure leaves status 11 with null data; the callback id is
     * used as handler name.
     */
    @Override
    public Object buildResult(JsMessage message) {
        message.setStatus(11);
        DownloadRequest dr = null;
        try {
            Gson gson1 = new Gson();
            // Gson also returns null for null or empty input, which keeps status 11.
            dr = gson1.fromJson(request.getParams(), DownloadRequest.class);
        }catch (Exception ex){
        }

        message.setHandlerName(request.getCallbackId());
        if (dr != null) {
            message.setStatus(10);
        }
        return dr;
    }
    /**
     * The implementer receives the parsed request and reports back through the given callback.
     */
    public static interface  DownloadListener2 {
        void download(DownloadRequest request, DownloadResultListener callback);
    }


    public static interface DownloadResultListener {

        /**
         * The dispatcher's adapter turns a null result into status 11 with an error text.
         */
        void onResult(DownloadResponse result);

    }
        public static final class DownloadData{
            public String filePath;


        }
    /**
     * code and message have setters but no getters here, so only data can be read back from Java.
     */
    public static class DownloadResponse {
        private int code;
        private String message;
        private DownloadData data;

        public DownloadData getData() {
            return data;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public void setData(DownloadData data) {
            this.data = data;
        }

        public void setMessage(String message) {
            this.message = message;
        }


    }


    /**
     * Filled only by Gson from the params' count, url and fileName keys, since it has no setters.
     */
    public static class DownloadRequest {
        private int count;
        private String url;
        private String fileName;
        public int getCount() {
            return count;
        }

        public String getUrl() {
            return url;
        }

        public String getFileName() {
            return fileName;
        }

    }


}
