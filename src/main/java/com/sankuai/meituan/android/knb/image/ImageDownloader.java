/*
 * Downloads one picture off the UI thread and reports where it landed. downloadImage starts an
 * AsyncTask whose background step streams the URL's bytes into a file in the app's external
 * pictures folder, or the internal files folder when that is unavailable. It then builds a
 * response with code 0 and the file path, or code 1 and the exception message. The listener
 * receives that response on the UI thread.
 */
package com.sankuai.meituan.android.knb.image;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import unnamed.DownloadImageHandler2;

/**
 * Saves a picture of the page into the app's pictures folder and tells the page where it is.
 */
public class ImageDownloader {
    private final Context context;

    public ImageDownloader(Context context) {
        this.context = context;
    }

    /**
     * Each call starts a fresh task, so concurrent calls download in parallel and each reports to
     * its own listener.
     */
    public void downloadImage(final String url, final String fileName, final DownloadImageHandler2.DownloadResultListener listener) {
        new AsyncTask<Void, Void, DownloadImageHandler2.DownloadResponse>() {
            @Override
            protected DownloadImageHandler2.DownloadResponse doInBackground(Void... voids) {
                DownloadImageHandler2.DownloadResponse response = new DownloadImageHandler2.DownloadResponse();
                try {
                    String name = TextUtils.isEmpty(fileName) ? Uri.parse(url).getLastPathSegment() : fileName;
                    // getExternalFilesDir returns null when external storage is not available,
                    // hence the fallback to getFilesDir on the next line.
                    File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                    File file = new File(dir != null ? dir : context.getFilesDir(), name);
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    // FileOutputStream truncates an existing file of the same name, so a repeated
                    // download overwrites it; try-with-resources closes both streams even when a
                    // read fails.
                    try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        for (int n; (n = in.read(buffer)) != -1; ) {
                            out.write(buffer, 0, n);
                        }
                    } finally {
                        connection.disconnect();
                    }
                    DownloadImageHandler2.DownloadData data = new DownloadImageHandler2.DownloadData();
                    data.filePath = file.getPath();
                    response.setCode(0);
                    response.setData(data);
                } catch (Exception e) {
                    response.setCode(1);
                    // String.valueOf turns a null exception message into the text "null", so the
                    // message is never null.
                    response.setMessage(String.valueOf(e.getMessage()));
                }
                return response;
            }

            @Override
            protected void onPostExecute(DownloadImageHandler2.DownloadResponse response) {
                if (listener != null) {
                    listener.onResult(response);
                }
            }
        }.execute();
    }
}
