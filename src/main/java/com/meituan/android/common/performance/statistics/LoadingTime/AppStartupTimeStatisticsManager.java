/*
 * A lazily created singleton that measures start-up once: init records the wall-clock start,
 * statisticsEnd subtracts the paused total kept by PeriodsTimes, and release drops the instance so
 * the next getInstance starts fresh.
 */
package com.meituan.android.common.performance.statistics.LoadingTime;

/**
 * The app's start-up time: from the manager's init to the end mark, less the paused periods.
 */
public class AppStartupTimeStatisticsManager {
    private static AppStartupTimeStatisticsManager instance;
    private boolean init;
    private long startTime;
    /**
     * -1 means not yet measured, so only the first statisticsEnd sets it.
     */
    private long startupTime = -1;

    public static synchronized AppStartupTimeStatisticsManager getInstance() {
        if (instance == null) {
            instance = new AppStartupTimeStatisticsManager();
        }
        return instance;
    }

    public static synchronized void release() {
        instance = null;
    }

    public void init() {
        init = true;
        startTime = System.currentTimeMillis();
    }

    public boolean isInit() {
        return init;
    }

    public void statisticsEnd() {
        if (startupTime < 0) {
            // Example: start at 1000 ms, end at 4000 ms and 500 ms paused give 2500. init must run
            // first, since startTime otherwise stays 0.
            startupTime = System.currentTimeMillis() - startTime - PeriodsTimes.getPausedTime();
        }
    }
}
