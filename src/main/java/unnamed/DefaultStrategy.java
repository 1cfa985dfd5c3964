/*
 * Limits crash reports per handler, keeping for each handler a preferences file named after it
 * that holds a window start time and one count per crash type. Within a one-day window up to five
 * reports of each type pass, and the first crash after the window ends resets all three counts.
 * Each call also writes a summary of type, elapsed time, count and handler into the handler's
 * reportInfo, including calls that decline.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class DefaultStrategy implements ReportStrategy2 {
    public static ChangeQuickRedirect changeQuickRedirect;

    public DefaultStrategy() {
        super();
    }

    /**
     * Type 3 has a key here but not in CrashReporter's counter keys; any other type yields null,
     * which makes shouldReport decline.
     */
    private static String getCountKey(int type) {
        String key;
        switch(type) {
            case 1: {
                key = "java_crash_report_count";
                break;
            }
            case 2: {
                key = "jni_crash_report_count";
                break;
            }
            case 3: {
                key = "anr_crash_report_count";
                break;
            }
            default: {
                return null;
            }
        }

        return key;
    }

    /**
     * Synchronized per instance; an allowed report returns the commit result, so a failed
     * preferences write also suppresses the report.
     */
    @Override
    public synchronized boolean shouldReport(int type, Thread thread, Throwable throwable, @NonNull SnareHandler handler) {
        if(PatchProxy.isSupport(new Object[]{Integer.valueOf(type), thread, throwable, handler}, this, DefaultStrategy.changeQuickRedirect, false, 29565, new Class[]{Integer.TYPE, Thread.class, Throwable.class, SnareHandler.class}, Boolean.TYPE)) {
            return ((Boolean)PatchProxy.accessDispatch(new Object[]{Integer.valueOf(type), thread, throwable, handler}, this, DefaultStrategy.changeQuickRedirect, false, 29565, new Class[]{Integer.TYPE, Thread.class, Throwable.class, SnareHandler.class}, Boolean.TYPE)).booleanValue();
        }

        StringBuilder builder = new StringBuilder();
        try {
            builder.append("type:");
            builder.append(type);
            builder.append(";");
            SharedPreferences preferences = handler.getContext().getSharedPreferences("snareStrategy_" + handler.getName(), Context.MODE_PRIVATE);
            String countKey = DefaultStrategy.getCountKey(type);
            // An unknown type declines, leaving only "type:N;" as the summary through the finally
            // block.
            if(TextUtils.isEmpty(countKey)) {
                return false;
            }

            long now = System.currentTimeMillis();
            // A missing start time reads as 0, so on the first call elapsed equals the current
            // time, far more than a day, and a fresh window begins.
            long elapsed = now - preferences.getLong("baseCrashReportTime", 0);
            int count = preferences.getInt(countKey, 0);
            SharedPreferences.Editor editor = preferences.edit();
            builder.append("time:");
            builder.append(elapsed);
            builder.append(";");
            builder.append("count:");
            builder.append(count);
            builder.append(";");
            builder.append("handler:");
            builder.append(handler.getName());
            builder.append("[");
            builder.append(handler);
            builder.append("]");
            builder.append(";");
            // Start a new one-day window when the last one has expired or the clock went back
            if(elapsed <= 0 || elapsed >= 86400000) {
                // This crash counts as the window's first report, so its own type is set to 1
                // after all three counts are cleared.
                editor.putLong("baseCrashReportTime", now);
                editor.putInt("java_crash_report_count", 0);
                editor.putInt("jni_crash_report_count", 0);
                editor.putInt("anr_crash_report_count", 0);
                editor.putInt(countKey, 1);
                return editor.commit();
            }

            // At most five reports of each type per window
            if(count >= 5) {
                return false;
            }

            // A count of 4 becomes 5 and the report passes; the next call sees 5 and declines
            // until the window expires.
            editor.putInt(countKey, count + 1);
            return editor.commit();
        }
        finally {
            // Runs on every return path, including both early false returns, so reportInfo always
            // reflects this call's decision.
            handler.reportInfo.set(builder.toString());
        }
    }
}
