package unnamed;

import com.sankuai.meituan.takeoutnew.AppApplication;
import com.sankuai.meituan.takeoutnew.model.NavigateItem.Bubble;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Decides which bubbles of the navigation grid show: each at most its maximum number of times
 * (the counts are kept in the prefs), the highest priority first, and no more than three at once.
 */
public final class BubbleVisibilityHelper {
    private static final String KEY = "navigate_bubble_records";

    private BubbleVisibilityHelper() {
    }

    public static int getMaxBubbleCount() {
        return 3;
    }

    /** Higher priority first. */
    public static int compareBubbles(Bubble a, Bubble b) {
        return b.priority - a.priority;
    }

    /** True when the bubble has shown fewer times than allowed; a true answer counts one showing. */
    public static boolean shouldShowBubble(Bubble bubble, Map<String, Bubble> records) {
        if (bubble == null) {
            return false;
        }
        Bubble record = records.get(bubble.id);
        int shown = record == null ? 0 : record.shownTimes;
        if (shown >= bubble.maxShowTimes) {
            return false;
        }
        bubble.shownTimes = shown + 1;
        records.put(bubble.id, bubble);
        return true;
    }

    public static Map<String, Bubble> loadBubbleRecords() {
        Map<String, Bubble> records = new HashMap<>();
        try {
            JSONObject saved = new JSONObject(TakeoutPrefs.getString(AppApplication.instance, KEY, "{}"));
            for (java.util.Iterator<String> it = saved.keys(); it.hasNext(); ) {
                String id = it.next();
                Bubble record = new Bubble(id, "", 0, 0);
                record.shownTimes = saved.getInt(id);
                records.put(id, record);
            }
        } catch (JSONException ignored) {
        }
        return records;
    }

    public static void saveBubbleRecords(Map<String, Bubble> records) {
        JSONObject saved = new JSONObject();
        try {
            for (Map.Entry<String, Bubble> entry : records.entrySet()) {
                saved.put(entry.getKey(), entry.getValue().shownTimes);
            }
        } catch (JSONException ignored) {
        }
        TakeoutPrefs.putValue(AppApplication.instance, KEY, saved.toString());
    }
}
