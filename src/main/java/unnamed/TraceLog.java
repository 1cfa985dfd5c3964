package unnamed;

import android.util.Log;

/**
 * Trace lines of the push channel's requests (command, code, response time).
 */
public class TraceLog {

    public static void log(String message) {
        Log.i("trace", message);
    }
}
