package unnamed;

import android.os.HandlerThread;
import android.os.Looper;

/**
 * The thread on which the push service does all its work (timeouts, heartbeat, reconnects).
 */
public class PushThread {
    private static HandlerThread thread;

    public static synchronized Looper looper() {
        if (thread == null) {
            thread = new HandlerThread("sharkpush");
            thread.start();
        }
        return thread.getLooper();
    }
}
