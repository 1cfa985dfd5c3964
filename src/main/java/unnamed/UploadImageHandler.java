/*
 * Parses the request params JSON into an UploadRequest of file paths with Gson. It marks the
 * message with status 10 and the callback id for the dispatcher to route. Native code implements
 * UploadListener to perform the upload. It answers through UploadResultListener with an
 * UploadResultData that wraps per-file information.
 */
package unnamed;

import com.google.gson.Gson;

import java.util.List;

public class UploadImageHandler extends AbstractBridgeHandler {

    public UploadImageHandler() {
        super();
    }




    @Override
    public Object buildResult(JsMessage message) {
        // Replaced by 10 below whether or not the parse succeeds, so bad input reaches the
        // dispatcher as status 10 with null data.
        message.setStatus(11);
        UploadRequest dr = null;
        try {
            Gson gson1 = new Gson();
            // Exceptions from Gson are caught and ignored, leaving dr null.
            dr = gson1.fromJson(request.getParams(), UploadRequest.class);
        }catch (Exception ex){
        }

        message.setStatus(10);
        message.setHandlerName(request.getCallbackId());
        return dr;
    }


   public static class UploadRequest {
        private List<String> filePaths;

        public List<String> getFilePaths() {
            return filePaths;
        }
    }
    /**
     * Per-file entry with name, size, progress and url, set by native code; it has no getters.
     */
    public static class UploadFileInfo {
        private String fileName;
        private int size;
        private int progress;
        private String url;

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        public void setSize(int size) {
            this.size = size;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setProgress(int progress) {
            this.progress = progress;
        }
    }
    public static class UploadResponse  {

        public List<UploadFileInfo> getFiles() {
            return files;
        }

        public void setFiles(List<UploadFileInfo> files) {
            this.files = files;
        }

        private List<UploadFileInfo> files;
    }

    public static class UploadResultData {

        private int code;
        private String message;
        private UploadResponse data;
        public void setCode(int code) {
            this.code = code;
        }

        public void setData(UploadResponse data) {
            this.data = data;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }

    public static interface UploadResultListener {
        void onResult(UploadResultData result);
    }

    public static interface UploadListener {
        void upload(UploadRequest request, UploadResultListener callback);
    }
}
