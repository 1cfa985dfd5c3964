package unnamed;

import android.text.TextUtils;
import android.util.Log;

/**
 * The SDK's statistics calls.
 */
public final class Analytics {

    private static final String TAG = "Analytics";

    /**
     * Logs an event given by its fields, e.g. a class, a method and a message.
     */
    public static void logEvent(String[] fields) {
        Log.i(TAG, TextUtils.join(" ", fields));
    }
}
