package unnamed;

import android.text.TextUtils;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * The SDK's statistics calls.
 */
public final class Analytics {

    private static final String TAG = "Analytics";
    private static String tradeNo;

    /**
     * Logs an event given by its fields, e.g. a class, a method and a message.
     */
    public static void logEvent(String... fields) {
        Log.i(TAG, TextUtils.join(" ", fields));
    }

    /**
     * Logs an error given by its fields, e.g. what failed and on which device.
     */
    public static void reportError(String[] fields) {
        Log.e(TAG, TextUtils.join(" ", fields));
    }

    /** Lines of a log message, one per value. */
    public static String joinLines(String... lines) {
        return TextUtils.join("\n", lines);
    }

    /** Writes a page event: the page (cid) and what happened on it (act). */
    public static void reportMge(String... fields) {
        MgeReporter.reportEvent(null, fields[0], fields[1], null);
    }

    /** The trade number of the payment under way, added to every report's defaults. */
    public static void setTradeNo(String tradeNo) {
        Analytics.tradeNo = tradeNo;
    }

    /** Writes a pay event: its bid, its action and its values. */
    public static void report(String bid, String action, Map<String, Object> values) {
        MgeReporter.reportEvent(bid, null, action, values);
    }

    /** Kinds of pay event. */
    public enum AnalyticsEventType {
        VIEW
    }

    /** Writes a pay event of a page (cid, may be null): its bid, its action and its values. */
    public static void report(String bid, String action, Map<String, Object> values, AnalyticsEventType type, String cid) {
        MgeReporter.reportEvent(bid, cid, action, values);
    }

    /** Builds the values of a report. */
    public static final class StatParamsBuilder {
        private final Map<String, Object> values = new HashMap<>();

        /** The trade number, when a payment is under way. */
        public StatParamsBuilder withDefaults() {
            if (tradeNo != null) {
                values.put("tradeNo", tradeNo);
            }
            return this;
        }

        public StatParamsBuilder put(String key, Object value) {
            values.put(key, value);
            return this;
        }

        public Map<String, Object> build() {
            return values;
        }
    }
}
