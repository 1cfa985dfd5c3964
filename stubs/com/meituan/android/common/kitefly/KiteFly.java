// Stand-in for the maker's KiteFly log SDK (com.meituan.android.common.kitefly, not served by any registry).
package com.meituan.android.common.kitefly;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Sends logs that the report strategy lets through, at once, as JSON in the form field "log" of a
 * POST to {@link #LOG_URL}. Horn (the maker's remote switches) is not part of the stand-in.
 */
public class KiteFly {

    /** The host is reserved and never resolves; the backend stand-in answers the path. */
    static final String LOG_URL = "http://kitefly.invalid/kitefly/log";

    private final ReportStrategy reportStrategy;
    private final EnvTracker envTracker;

    private KiteFly(Builder builder) {
        this.reportStrategy = builder.reportStrategy;
        this.envTracker = builder.envTracker;
    }

    /**
     * The code the strategy is asked about is the log's numeric optional entry "type" (0 without
     * one). A log that cannot be sent is dropped: reporting never fails the caller.
     */
    public void report(Log log) {
        Object code = log.optional == null ? null : log.optional.get("type");
        if (reportStrategy != null && !reportStrategy.needToReport(log.type, code instanceof Number ? ((Number) code).intValue() : 0)) {
            return;
        }
        JsonObject json = new JsonObject();
        json.addProperty("type", log.type);
        if (envTracker != null) {
            json.addProperty("token", envTracker.obtainToken());
            json.addProperty("deviceId", envTracker.obtainDeviceId());
        }
        json.add("optional", new Gson().toJsonTree(log.optional));
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(LOG_URL).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(("log=" + URLEncoder.encode(json.toString(), "UTF-8")).getBytes(StandardCharsets.UTF_8));
            }
            connection.getResponseCode();
            connection.disconnect();
        } catch (IOException e) {
            // dropped
        }
    }

    public static class Builder {

        private ReportStrategy reportStrategy;
        private EnvTracker envTracker;

        public Builder(Context context) {
        }

        public Builder reportStrategy(ReportStrategy reportStrategy) {
            this.reportStrategy = reportStrategy;
            return this;
        }

        public Builder envTracker(EnvTracker envTracker) {
            this.envTracker = envTracker;
            return this;
        }

        public Builder needHorn(boolean needHorn) {
            return this;
        }

        public KiteFly build() {
            return new KiteFly(this);
        }
    }
}
