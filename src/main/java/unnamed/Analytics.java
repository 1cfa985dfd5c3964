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

    /**
     * Logs an error given by its fields, e.g. what failed and on which device.
     */
    public static void reportError(String[] fields) {
        Log.e(TAG, TextUtils.join(" ", fields));
    }
}
