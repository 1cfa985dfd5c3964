/*
 * Runs on the IntentService worker thread. onHandleIntent claims the shared LogDataUtil.uploading
 * flag; upload turns every stored row into JSON and compresses the batch; post sends it as a form
 * along with the flag. Rows are deleted only after an HTTP 200, and any other outcome leaves them
 * for the next run.
 */
package com.sankuai.meituan.takeoutnew.log;

import android.app.IntentService;
import android.content.Intent;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sankuai.meituan.takeoutnew.db.Db;
import com.sankuai.meituan.takeoutnew.db.dao.LogData;
import com.sankuai.meituan.takeoutnew.db.dao.LogDataDao;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

import unnamed.AppLogger;

/**
 * Uploads the rows of the log table: LogDataUtil starts it with flag_log 258 when the table reaches
 * its cache limit, and the base screens with 257 when the app goes to the background. All rows are
 * sent in one gzip+Base64 batch and deleted once the log server has taken them. Only one upload
 * runs at a time (LogDataUtil.uploading).
 */
public class LogDataIntentService extends IntentService {
    static final String UPLOAD_URL = "http://log.shop.example/api/v1/log/upload";

    public LogDataIntentService() {
        super("LogDataIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // A null intent or a missing extra gives flag 0, which is still sent.
        int flag = intent == null ? 0 : intent.getIntExtra("flag_log", 0);
        // The check and the set happen under one lock on LogDataUtil.class, so two runs cannot
        // both see false and upload the same rows.
        synchronized (LogDataUtil.class) {
            if (LogDataUtil.uploading) {
                return;
            }
            LogDataUtil.uploading = true;
        }
        try {
            upload(flag);
        } finally {
            // Runs from finally, so the flag is cleared even when upload throws and later uploads
            // are not blocked.
            synchronized (LogDataUtil.class) {
                LogDataUtil.uploading = false;
            }
        }
    }

    private void upload(int flag) {
        LogDataDao dao = Db.getLogDataDao();
        if (dao == null) {
            return;
        }
        // Only the rows loaded here are deleted later; rows saved while the post is running stay
        // for the next upload.
        List<LogData> rows = dao.loadAll();
        JsonArray logs = new JsonArray();
        for (LogData row : rows) {
            JsonObject json = LogDataUtil.buildLogJson(row, this);
            if (json != null) {
                logs.add(json);
            }
        }
        // With nothing to send, no request is made.
        if (logs.size() == 0) {
            return;
        }
        try {
            if (post(LogDataUtil.gzipBase64(logs.toString(), "UTF-8"), flag)) {
                for (LogData row : rows) {
                    dao.delete(row);
                }
            }
        } catch (IOException e) {
            // The error is only logged; the rows stay in the table and are sent again next time.
            AppLogger.logWarning("LogDataIntentService", "upload failed: " + e.getMessage());
        }
    }

    private static boolean post(String logs, int flag) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(UPLOAD_URL).openConnection();
        try {
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            // The Base64 text is URL-encoded because its + signs would be decoded as spaces in a
            // form body; encode turns + into %2B, / into %2F and = into %3D.
            byte[] body = ("flag=" + flag + "&logs=" + URLEncoder.encode(logs, "UTF-8")).getBytes("UTF-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body);
            }
            // Any other code, other 2xx codes included, returns false and keeps the rows.
            return connection.getResponseCode() == 200;
        } finally {
            connection.disconnect();
        }
    }
}
