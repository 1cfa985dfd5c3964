package com.meituan.android.common.performance.statistics.LoadingTime;

/**
 * The periods during start-up that do not count as loading (a start and an end mark each), summed.
 */
public class PeriodsTimes {
    private static String startupKey;
    private static long periodStart = -1;
    private static long pausedTime;

    public static synchronized void setStartupKey(String key) {
        startupKey = key;
    }

    public static synchronized void flagPeriodsTimeStart(long time) {
        periodStart = time;
    }

    public static synchronized void flagPeriodsTimeEnd(long time) {
        if (periodStart >= 0) {
            pausedTime += time - periodStart;
            periodStart = -1;
        }
    }

    static synchronized long getPausedTime() {
        return pausedTime;
    }

    public static synchronized void release() {
        startupKey = null;
        periodStart = -1;
        pausedTime = 0;
    }
}
