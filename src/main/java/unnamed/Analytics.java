package unnamed;

import android.text.TextUtils;
import android.util.Log;

import com.meituan.android.common.statistics.Statistics;
import com.meituan.android.common.statistics.entity.EventInfo;
import com.meituan.android.common.statistics.entity.EventName;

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
        EventInfo event = new EventInfo();
        event.nm = EventName.MGE;
        event.val_cid = fields[0];
        event.val_act = fields[1];
        Statistics.getChannel().writeEvent(event);
    }

    /** The trade number of the payment under way, added to every report's defaults. */
    public static void setTradeNo(String tradeNo) {
        Analytics.tradeNo = tradeNo;
    }

    /** Writes a pay event (its bid, its action and its values) to the statistics SDK. */
    public static void report(String bid, String action, Map<String, Object> values) {
        EventInfo event = new EventInfo();
        event.nm = EventName.MGE;
        event.val_bid = bid;
        event.val_act = action;
        event.val_lab = values;
        Statistics.getChannel().writeEvent(event);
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
