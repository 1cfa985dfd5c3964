/*
 * Records app log entries in a local database table and starts an upload service once the table
 * reaches a set number of rows. The save and log methods build a LogData stamped with the current
 * time and pass it to enqueueLogData. enqueueLogData posts the insert and the threshold check to
 * one background thread, so these steps run one after another. insertLogData keeps the table
 * bounded before each insert, and checkUploadThreshold decides when to call startLogService.
 * buildLogJson, gzipBase64 and mapToJson turn records and maps into JSON and compressed Base64
 * text. Many methods first ask PatchProxy whether a patch replaces them; if so, they return the
 * patched result and skip their own body.
 */
package com.sankuai.meituan.takeoutnew.log;

import android.content.Context;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Base64;

import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.takeoutnew.AppApplication;
import com.sankuai.meituan.takeoutnew.db.Db;
import com.sankuai.meituan.takeoutnew.db.dao.LogData;
import com.sankuai.meituan.takeoutnew.model.AppInfo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppInitializer;
import unnamed.AppLogger;
import unnamed.TakeoutPrefs;

public class LogDataUtil {
    /**
     * Read by PatchProxy on every patchable call; when no patch is set, each method runs its own
     * body.
     */
    public static ChangeQuickRedirect redirect;
    public static boolean uploading = false;

    @NonNull
    private static final Handler workHandler;

    static {
        // Started once in the static initializer, before any post, because the Handler needs the
        // thread's Looper to exist.
        final HandlerThread handlerThread = new HandlerThread("work_thread");
        handlerThread.start();
        workHandler = new Handler(handlerThread.getLooper());
    }

    /**
     * Builds one JSON record from device, user and app info plus the given log; on any exception
     * it returns null rather than a partial object.
     */
    public static JsonObject buildLogJson(LogData log, Context context) {
        if (PatchProxy.isSupport(new Object[]{log, context}, null, redirect, true, 8081, new Class[]{LogData.class, Context.class}, JsonObject.class)) {
            return (JsonObject) PatchProxy.accessDispatch(new Object[]{log, context}, null, redirect, true, 8081, new Class[]{LogData.class, Context.class}, JsonObject.class);
        }
        // These defaults are sent when no location is stored, giving latitude 0, longitude 0 and
        // an empty address.
        String address = "";
        double latitude = 0;
        double longitude = 0;
        try {
            String location;
            JsonObject m = new JsonObject();
            m.addProperty("dType", Build.MODEL);
            m.addProperty("dId", AppInfo.getDeviceId());
            m.addProperty("dVersion", Build.VERSION.SDK + "_" + Build.VERSION.RELEASE);
            m.addProperty("appName", AppInfo.getAppName(context));
            m.addProperty("customerId", AppInfo.getUserID(context));
            m.addProperty("uuid", AppInfo.getUUid());
            // With a null log, logId is written as a JSON null, and the log-specific fields below
            // are left out entirely.
            m.addProperty("logId", log != null ? log.getId() : null);
            if (log != null) {
                m.addProperty("code", log.getCode());
                m.addProperty("result", log.getResult());
                m.addProperty("action", log.getAction());
                m.addProperty("category", log.getCategory());
                // Log time is in milliseconds but is sent in seconds; for example, 90500 becomes
                // 90. A time of zero or less falls back to the current clock.
                if (log.getTime() > 0) {
                    m.addProperty("time", log.getTime() / 1000);
                } else {
                    m.addProperty("time", AppInitializer.currentTimeMillis() / 1000);
                }
                // A null info is sent as an empty string, so the field is always present for a
                // non-null log.
                m.addProperty("info", log.getInfo() == null ? "" : log.getInfo());
                m.addProperty("appCode", log.getAppCode());
                m.addProperty("appVersion", log.getAppVersion());
            } else {
                // Without a log, the app code and version come from the running app rather than
                // from the stored record.
                m.addProperty("appCode", AppInfo.sAppVersionCode);
                m.addProperty("appVersion", AppInfo.sAppVersion);
            }
            m.addProperty("logType", AppInfo.getLogType());
            m.addProperty("cType", AppInfo.getCType());
            m.addProperty("city", String.valueOf(AppInfo.getCityID()));
            m.addProperty("channel", AppInfo.getChannel());
            // Reads the cached location string; null or empty leaves the zero defaults in place.
            location = (String) TakeoutPrefs.get(context, "location", String.class, null);
            // stored as "latitude-_-longitude-_-address"
            if (!TextUtils.isEmpty(location)) {
                // The string must have at least three parts with numeric first two; otherwise the
                // parse or index throws, and the whole method returns null.
                String[] locationSplit = location.split("-_-");
                latitude = Double.valueOf(locationSplit[0]);
                longitude = Double.valueOf(locationSplit[1]);
                address = locationSplit[2];
            }
            // Coordinates are scaled to millionths of a degree, so 39.9 is sent as 39900000.0.
            m.addProperty("latitude", latitude * 1000000);
            m.addProperty("longitude", longitude * 1000000);
            m.addProperty("address", address);
            return m;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Compresses the text with gzip and returns it as Base64; returns null for null or empty data,
     * or when compression fails.
     */
    public static String gzipBase64(String data, String charset) {
        if (PatchProxy.isSupport(new Object[]{data, charset}, null, redirect, true, 8082, new Class[]{String.class, String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{data, charset}, null, redirect, true, 8082, new Class[]{String.class, String.class}, String.class);
        } else if (TextUtils.isEmpty(data)) {
            return null;
        } else {
            // An empty or null charset falls back to UTF-8. An unknown charset throws
            // UnsupportedEncodingException, an IOException, so the result is null.
            if (TextUtils.isEmpty(charset)) {
                charset = "UTF-8";
            }
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            GZIPOutputStream gzipOutputStream = null;
            byte[] dataGzip = null;
            try {
                // The stream is filled and closed before toByteArray so that the gzip trailer is
                // already written into the buffer.
                gzipOutputStream = new GZIPOutputStream(outputStream);
                gzipOutputStream.write(data.getBytes(charset));
                gzipOutputStream.flush();
                outputStream.close();
                gzipOutputStream.close();
                dataGzip = outputStream.toByteArray();
                // The repeated close calls have their IOException ignored; dataGzip is already
                // set, so the result stands.
                try {
                    if (outputStream != null) {
                        outputStream.close();
                    }
                    if (gzipOutputStream != null) {
                        gzipOutputStream.close();
                    }
                } catch (IOException e) {
                }
            } catch (IOException e2) {
                e2.printStackTrace();
                try {
                    if (outputStream != null) {
                        outputStream.close();
                    }
                    if (gzipOutputStream != null) {
                        gzipOutputStream.close();
                    }
                } catch (IOException e3) {
                }
            } catch (Throwable th) {
                try {
                    if (outputStream != null) {
                        outputStream.close();
                    }
                    if (gzipOutputStream != null) {
                        gzipOutputStream.close();
                    }
                } catch (IOException e4) {
                }
            }
            if (dataGzip != null) {
                // Flag 0 is Base64.DEFAULT, which inserts line breaks into long output.
                return Base64.encodeToString(dataGzip, 0);
            }
            return null;
        }
    }

    /**
     * Turns a string map into a JSON object string; params must be non-null, since only
     * JSONException is caught, and that case yields an empty string.
     */
    public static String mapToJson(Map<String, String> params) {
        if (PatchProxy.isSupport(new Object[]{params}, null, redirect, true, 8083, new Class[]{Map.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{params}, null, redirect, true, 8083, new Class[]{Map.class}, String.class);
        }
        String json_params = "";
        try {
            JSONObject jsonObject = new JSONObject();
            for (String key : params.keySet()) {
                // In org.json, putting a null value removes the key, so entries with null values
                // are left out of the output.
                jsonObject.put(key, params.get(key));
            }
            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return json_params;
        }
    }

    /**
     * Deletes the first currentRecordCount × percent rows in the order loadAll returns them. For
     * 5000 rows at 0.3, that is 1500 rows. The cast truncates, so 3 rows at 0.3 gives 0 deletions.
     */
    private static void trimOldLogs(int currentRecordCount, float percent) {
        if (PatchProxy.isSupport(new Object[]{new Integer(currentRecordCount), new Float(percent)}, null, redirect, true, 8078, new Class[]{Integer.TYPE, Float.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(currentRecordCount), new Float(percent)}, null, redirect, true, 8078, new Class[]{Integer.TYPE, Float.TYPE}, Void.TYPE);
            return;
        }
        int amountToTrim = (int) (((float) currentRecordCount) * percent);
        // Loads every row into memory to choose which to delete, so the cost grows with table
        // size.
        List<LogData> loadAll = Db.getLogDataDao().loadAll();
        for (int i = 0; i < amountToTrim; i++) {
            AppLogger.logDebug("log-data-loop", "[DELETE logs in DB] id: " + loadAll.get(i).getId(), new Object[0]);
            Db.getLogDataDao().delete(loadAll.get(i));
        }
    }

    public static void saveLogByCode(int flag, @LogContants.Category String category) {
        if (PatchProxy.isSupport(new Object[]{new Integer(flag), category}, null, redirect, true, 8072, new Class[]{Integer.TYPE, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(flag), category}, null, redirect, true, 8072, new Class[]{Integer.TYPE, String.class}, Void.TYPE);
            return;
        }
        // Saves only the code and category; info, action and result are empty strings and the time
        // is now.
        enqueueLogData(new LogData(null, Integer.valueOf(flag), "", category, "", Long.valueOf(AppInitializer.currentTimeMillis()), "", "", ""));
    }

    /**
     * Same as saveLogByCode but with caller-supplied info; there is no patch check here.
     */
    public static void saveLogWithInfo(int flag, String info, @LogContants.Category String category) {
        enqueueLogData(new LogData(null, Integer.valueOf(flag), info, category, "", Long.valueOf(AppInitializer.currentTimeMillis()), "", "", ""));
    }

    public static void saveLogWithDetail(int flag, String info, @LogContants.Category String category, String action) {
        enqueueLogData(new LogData(null, Integer.valueOf(flag), info, category, action, Long.valueOf(AppInitializer.currentTimeMillis()), "", "", ""));
    }

    public static void saveLogWithExtra(int flag, String info, @LogContants.Category String category, String action, String result) {
        enqueueLogData(new LogData(null, Integer.valueOf(flag), info, category, action, Long.valueOf(AppInitializer.currentTimeMillis()), result, "", ""));
    }

    /**
     * The logEvent, logEventWithValue and log overloads below only forward to the save methods, so
     * they share the same queueing and threshold behavior.
     */
    public static void logEvent(int flag, String info, @LogContants.Category String category) {
        saveLogWithInfo(flag, info, category);
    }

    public static void logEvent(int flag, String info, @LogContants.Category String category, String action) {
        saveLogWithDetail(flag, info, category, action);
    }

    public static void logEventWithValue(int flag, String info, @LogContants.Category String category, String action) {
        saveLogWithDetail(flag, info, category, action);
    }

    public static void log(int flag, String info, @LogContants.Category String category, String action) {
        saveLogWithDetail(flag, info, category, action);
    }

    /**
     * Unlike the other logEvent overloads, this one writes nothing to the database and starts the
     * upload service directly with the given flag.
     */
    public static void logEvent(Context context, int flag) {
        startLogService(context, flag);
    }

    public static String toJsonString(Map<String, String> params) {
        return mapToJson(params);
    }

    /**
     * Turns alternating key/value arguments into a JSON object and stores it as the action. For
     * example, ("a","1","b") gives {"a":"1"}: a trailing unpaired key is dropped and null keys are
     * skipped.
     */
    public static void saveLogWithParams(int flag, @LogContants.Category String category, String... params) {
        if (PatchProxy.isSupport(new Object[]{new Integer(flag), category, params}, null, redirect, true, 8075, new Class[]{Integer.TYPE, String.class, String[].class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(flag), category, params}, null, redirect, true, 8075, new Class[]{Integer.TYPE, String.class, String[].class}, Void.TYPE);
            return;
        }
        String json = "";
        // With fewer than two params, or if JSON building fails, the action stored is an empty
        // string.
        if (params != null && params.length >= 2) {
            try {
                JSONObject jsonObject = new JSONObject();
                for (int i = 0; i < params.length - 1; i += 2) {
                    String key = params[i];
                    if (key != null) {
                        jsonObject.put(key, params[i + 1]);
                    }
                }
                json = jsonObject.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        saveLogRecord(flag, category, json);
    }

    /**
     * Asks LogDataIntentService to run with the flag as extra "flag_log". Failures such as the
     * service not being allowed to start are logged and ignored.
     */
    public static void startLogService(Context context, int flag) {
        if (PatchProxy.isSupport(new Object[]{context, new Integer(flag)}, null, redirect, true, 8071, new Class[]{Context.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, new Integer(flag)}, null, redirect, true, 8071, new Class[]{Context.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        try {
            Intent intent = new Intent(context, LogDataIntentService.class);
            intent.putExtra("flag_log", flag);
            context.startService(intent);
        } catch (Throwable e) {
            AppLogger.logDebug("LogDataUtil", "" + e.getMessage());
        }
    }

    /**
     * Returns at once; the database insert and the upload check run later on the work thread, in
     * the order calls were made.
     */
    public static void enqueueLogData(final LogData logData) {
        if (PatchProxy.isSupport(new Object[]{logData}, null, redirect, true, 8076, new Class[]{LogData.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{logData}, null, redirect, true, 8076, new Class[]{LogData.class}, Void.TYPE);
            return;
        }
        synchronized (LogDataUtil.class) {
            boolean isUploading = uploading;
        }
        // Insert comes first so that the row count seen by checkUploadThreshold includes this
        // record.
        postTask(new Runnable() {
            public void run() {
                LogDataUtil.insertLogData(logData);
                LogDataUtil.checkUploadThreshold();
            }
        });
    }

    /**
     * All database work in this class goes through here, onto the single work thread.
     */
    public static void postTask(Runnable runnable) {
        if (PatchProxy.isSupport(new Object[]{runnable}, null, redirect, true, 8070, new Class[]{Runnable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{runnable}, null, redirect, true, 8070, new Class[]{Runnable.class}, Void.TYPE);
        } else {
            workHandler.post(runnable);
        }
    }

    /**
     * Stores a record whose action field carries the given text; saveLogWithParams relies on this
     * to store its JSON.
     */
    public static void saveLogRecord(int flag, @LogContants.Category String category, String action) {
        if (PatchProxy.isSupport(new Object[]{new Integer(flag), category, action}, null, redirect, true, 8073, new Class[]{Integer.TYPE, String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(flag), category, action}, null, redirect, true, 8073, new Class[]{Integer.TYPE, String.class, String.class}, Void.TYPE);
            return;
        }
        enqueueLogData(new LogData(null, Integer.valueOf(flag), "", category, action, Long.valueOf(AppInitializer.currentTimeMillis()), "", "", ""));
    }

    /**
     * Like saveLogRecord but also fills in the result field.
     */
    public static void saveLogRecordDetail(int flag, @LogContants.Category String category, String action, String result) {
        if (PatchProxy.isSupport(new Object[]{new Integer(flag), category, action, result}, null, redirect, true, 8074, new Class[]{Integer.TYPE, String.class, String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(flag), category, action, result}, null, redirect, true, 8074, new Class[]{Integer.TYPE, String.class, String.class, String.class}, Void.TYPE);
            return;
        }
        enqueueLogData(new LogData(null, Integer.valueOf(flag), "", category, action, Long.valueOf(AppInitializer.currentTimeMillis()), result, "", ""));
    }

    private static int getLogCount() {
        if (PatchProxy.isSupport(new Object[0], null, redirect, true, 8079, new Class[0], Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], null, redirect, true, 8079, new Class[0], Integer.TYPE)).intValue();
        }
        // Counts rows in the LOG_DATA table directly rather than loading them.
        return (int) DatabaseUtils.queryNumEntries(Db.getLogDataDao().getDatabase(), "LOG_DATA");
    }

    /**
     * Returns the id from the DAO insert. It runs on the work thread, so the count and trim cannot
     * race with another insert from this class.
     */
    private static long insertLogData(LogData data) {
        if (PatchProxy.isSupport(new Object[]{data}, null, redirect, true, 8077, new Class[]{LogData.class}, Long.TYPE)) {
            return ((Long) PatchProxy.accessDispatch(new Object[]{data}, null, redirect, true, 8077, new Class[]{LogData.class}, Long.TYPE)).longValue();
        }
        int amount = getLogCount();
        // drop the oldest 30% once the table is full
        if (amount >= 5000) {
            trimOldLogs(amount, 0.3f);
        }
        return Db.getLogDataDao().insert(data);
    }

    /**
     * Starts an upload when the row count is a positive multiple of the limit stored under
     * "log_cache_limit" (default 30). It does nothing before the application instance exists.
     */
    private static void checkUploadThreshold() {
        if (PatchProxy.isSupport(new Object[0], null, redirect, true, 8080, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, redirect, true, 8080, new Class[0], Void.TYPE);
        } else if (AppApplication.instance != null) {
            int threshold = TakeoutPrefs.getInt(AppApplication.instance, "log_cache_limit", 30);
            AppLogger.logDebug("log-data-loop", "log-cache-limit from SP: " + threshold, new Object[0]);
            // Limits below 30 are raised to 30. A stored limit above 1000 stops the check
            // entirely, so no upload is started from here.
            if (threshold < 30) {
                threshold = 30;
            } else if (threshold > 1000) {
                return;
            }
            int rowCount = getLogCount();
            // With a limit of 30, counts of 30 and 60 start an upload, while 31 or 0 do not.
            // Because this is an exact multiple, a count pushed past a multiple by trimming waits
            // for the next one.
            if (rowCount <= 0 || rowCount % threshold != 0) {
                AppLogger.logDebug("log-data-loop", "[NOT-UPLOADING] log-cache-limit: " + threshold + " current-log-row-count: " + rowCount, new Object[0]);
                return;
            }
            // The flag passed here is the same value LogDataIntentService reads from "flag_log".
            startLogService(AppApplication.instance, 258);
            AppLogger.logDebug("log-data-loop", "[UPLOADING] ... log-cache-limit: " + threshold + " current-log-row-count: " + rowCount, new Object[0]);
        }
    }
}
