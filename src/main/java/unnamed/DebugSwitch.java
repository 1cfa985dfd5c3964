package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;

/**
 * Whether the app was built debuggable, which turns on HttpManager's statistics line.
 */
public final class DebugSwitch {
    private DebugSwitch() {
    }

    public static boolean isEnabled(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
