/*
 * Writes debug-level logcat lines, under the sharkpush tag unless a tag is given.
 */
package unnamed;

import android.util.Log;

/**
 * The push channel's log.
 */
public class PushLog {

    public static void log(String message) {
        Log.d("sharkpush", message);
    }

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }
}
