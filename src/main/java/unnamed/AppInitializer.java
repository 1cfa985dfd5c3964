package unnamed;

import android.os.SystemClock;

/**
 * The app's clock. init() anchors it, once per process, to the wall clock and the time since boot;
 * from then on it runs on the time since boot, so a change of the device clock while the app runs
 * does not move the times the app stamps on its logs, carts and requests. Before init it is the
 * wall clock.
 */
public final class AppInitializer {
    private static boolean initialized;
    private static long anchorWallTime;
    private static long anchorElapsedTime;

    private AppInitializer() {
    }

    /**
     * Anchors the clock; later calls (every screen start calls it) keep the first anchor.
     */
    public static synchronized void init() {
        if (!initialized) {
            anchorWallTime = System.currentTimeMillis();
            anchorElapsedTime = SystemClock.elapsedRealtime();
            initialized = true;
        }
    }

    public static synchronized long currentTimeMillis() {
        if (!initialized) {
            return System.currentTimeMillis();
        }
        return anchorWallTime + (SystemClock.elapsedRealtime() - anchorElapsedTime);
    }

    public static long getCurrentTime() {
        return currentTimeMillis();
    }

    public static long currentTime() {
        return currentTimeMillis();
    }

    public static long getTimestamp() {
        return currentTimeMillis();
    }

    /** The time that statistics events are stamped with. */
    public static long getStatisticsParams() {
        return currentTimeMillis();
    }
}
