/*
 * Builds the KiteFly reporting pieces for update errors. buildKiteFly creates a client whose
 * strategy uploads only "meituan-update" logs with an error code of at least 1, and that client
 * reports the given device id. buildLog wraps arbitrary extra fields in a Log of that same type.
 * buildReportParams produces a map of error fields in the shape buildLog accepts. Each method, and
 * the anonymous strategy, first defers to PatchProxy when a patch is set.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.meituan.android.common.kitefly.EnvTracker;
import com.meituan.android.common.kitefly.KiteFly;
import com.meituan.android.common.kitefly.Log;
import com.meituan.android.common.kitefly.ReportStrategy;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

public class UpdateReporter {

    public static KiteFly buildKiteFly(@NonNull Context context, String deviceId) {
        if (PatchProxy.isSupport(new Object[]{context, deviceId}, null, changeQuickRedirect, true, 25682, new Class[]{Context.class, String.class}, KiteFly.class)) {
            return (KiteFly) PatchProxy.accessDispatch(new Object[]{context, deviceId}, null, changeQuickRedirect, true, 25682, new Class[]{Context.class, String.class}, KiteFly.class);
        }
        KiteFly.Builder builder = new KiteFly.Builder(context);
        builder.reportStrategy(new ReportStrategy() {

            // The anonymous strategy has its own redirect field and dispatches as an instance
            // method, passing this rather than null.
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean needToReport(String logType, int errorCode) {
                if (PatchProxy.isSupport(new Object[]{logType, new Integer(errorCode)}, this, changeQuickRedirect, false, 25685, new Class[]{String.class, int.class}, boolean.class)) {
                    return (boolean) PatchProxy.accessDispatch(new Object[]{logType, new Integer(errorCode)}, this, changeQuickRedirect, false, 25685, new Class[]{String.class, int.class}, boolean.class);
                }
                // For example, type "meituan-update" with code 3 is reported, code 0 is not, and
                // any other type is dropped whatever its code.
                if ("meituan-update".equals(logType) && errorCode >= 1) {
                    return true;
                }
                return false;
            }
        }).envTracker(new EnvTracker() {
            @NonNull
            @Override
            public String obtainType() {
                // Matches the type checked by the strategy and set by buildLog, so logs built here
                // pass the type filter.
                return "meituan-update";
            }

            @Override
            public String obtainToken() {
                return "YOUR_KITEFLY_TOKEN";
            }

            @Override
            public String obtainDeviceId() {
                // Returns the deviceId argument captured when the client was built.
                return deviceId;
            }
        }).needHorn(true);
        return builder.build();
    }

    public static Log buildLog(@Nullable Map<String, Object> map) {
        if (PatchProxy.isSupport(new Object[]{map}, null, changeQuickRedirect, true, 25683, new Class[]{Map.class}, Log.class)) {
            return (Log) PatchProxy.accessDispatch(new Object[]{map}, null, changeQuickRedirect, true, 25683, new Class[]{Map.class}, Log.class);
        }
        Log.Builder builder = new Log.Builder();
        // Copying into a new map leaves the caller's map untouched and turns a null argument into
        // an empty map.
        Map<String, Object> reportMap = new HashMap<>();
        if (map != null) {
            reportMap.putAll(map);
        }
        return builder.type("meituan-update").optional(reportMap).build();
    }

    public static Map<String, Object> buildReportParams(String cause, int errorCode, String title) {
        if (PatchProxy.isSupport(new Object[]{cause, new Integer(errorCode), title}, null, changeQuickRedirect, true, 25684, new Class[]{String.class, int.class, String.class}, Map.class)) {
            return (Map) PatchProxy.accessDispatch(new Object[]{cause, new Integer(errorCode), title}, null, changeQuickRedirect, true, 25684, new Class[]{String.class, int.class, String.class}, Map.class);
        }
        Map<String, Object> map = new HashMap<>();
        // "type" holds the numeric error code, while the Log's own type stays "meituan-update";
        // title is stored under "reportType".
        map.put("type", errorCode);
        map.put("cause", cause);
        map.put("reportType", title);
        return map;
    }

    public static ChangeQuickRedirect changeQuickRedirect;

}
