/*
 * Uploads the files in the first request one at a time, on a background thread. Each file is read
 * fully into memory and sent through the service's synchronous execute with the token and the file
 * name. An upload counts only if the HTTP call succeeded and the body's "code" is 0. The first
 * failure or exception ends the task with code 1, and the entries already gathered are discarded.
 * When every upload succeeds the result is code 0 with one entry per file, in path order; the
 * listener gets it on the UI thread.
 */
package com.sankuai.meituan.android.knb.image;

import android.os.AsyncTask;

import com.google.gson.JsonObject;
import com.sankuai.meituan.retrofit2.RequestBodyBuilder;
import com.sankuai.meituan.retrofit2.Response;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import unnamed.FileUtils;
import unnamed.UploadImageHandler;

/**
 * Uploads the page's chosen pictures (their file paths) one by one and tells the page each one's
 * address; the first failure ends the task with its message.
 */
public class UploadImageTask extends AsyncTask<UploadImageHandler.UploadRequest, Void, UploadImageHandler.UploadResultData> {
    private final String token;
    private final BridgeImageRetrofitService service;
    private final UploadImageHandler.UploadResultListener listener;

    public UploadImageTask(String token, BridgeImageRetrofitService service, UploadImageHandler.UploadResultListener listener) {
        this.token = token;
        this.service = service;
        this.listener = listener;
    }

    @Override
    protected UploadImageHandler.UploadResultData doInBackground(UploadImageHandler.UploadRequest... requests) {
        UploadImageHandler.UploadResultData result = new UploadImageHandler.UploadResultData();
        List<UploadImageHandler.UploadFileInfo> files = new ArrayList<>();
        try {
            List<String> paths = requests[0].getFilePaths();
            // A null path list counts as empty, which yields code 0 with no files.
            for (String path : paths == null ? new ArrayList<String>() : paths) {
                File file = new File(path);
                byte[] bytes;
                try (InputStream in = new FileInputStream(file)) {
                    bytes = FileUtils.readBytes(in);
                }
                // execute blocks this background thread until the server answers, so the files go
                // up strictly in sequence.
                Response<JsonObject> response = service.upload(token, file.getName(), RequestBodyBuilder.build(bytes, "image/jpeg")).execute();
                JsonObject answer = response.body();
                // A body lacking "code" makes get return null and the call throw; the catch below
                // turns that into code 1 with the exception text.
                if (!response.isSuccessful() || answer == null || answer.get("code").getAsInt() != 0) {
                    result.setCode(1);
                    // The server's "msg" is preferred; without a body or that field the message is
                    // "upload failed".
                    result.setMessage(answer != null && answer.has("msg") ? answer.get("msg").getAsString() : "upload failed");
                    return result;
                }
                UploadImageHandler.UploadFileInfo info = new UploadImageHandler.UploadFileInfo();
                info.setFileName(file.getName());
                // The size is the number of bytes read from disk and sent, not anything reported
                // by the server.
                info.setSize(bytes.length);
                // Progress is always 100 because an entry is recorded only after its upload has
                // finished.
                info.setProgress(100);
                info.setUrl(answer.getAsJsonObject("data").get("url").getAsString());
                files.add(info);
            }
        } catch (Exception e) {
            result.setCode(1);
            result.setMessage(String.valueOf(e.getMessage()));
            return result;
        }
        UploadImageHandler.UploadResponse data = new UploadImageHandler.UploadResponse();
        data.setFiles(files);
        result.setCode(0);
        result.setData(data);
        return result;
    }

    @Override
    protected void onPostExecute(UploadImageHandler.UploadResultData result) {
        if (listener != null) {
            listener.onResult(result);
        }
    }
}
