/*
 * A lazily created singleton with no state of its own; getInstance creates it and release clears
 * the static reference.
 */
package com.meituan.android.common.performance.statistics.anr;

/**
 * Application-not-responding watch; released with the crash handling.
 */
public class AnrStatisticsManager {
    private static AnrStatisticsManager instance;

    public static synchronized AnrStatisticsManager getInstance() {
        if (instance == null) {
            instance = new AnrStatisticsManager();
        }
        return instance;
    }

    /**
     * Locks the class, the same lock the static synchronized getInstance takes, so clearing and
     * creating never interleave.
     */
    public void release() {
        synchronized (AnrStatisticsManager.class) {
            instance = null;
        }
    }
}
