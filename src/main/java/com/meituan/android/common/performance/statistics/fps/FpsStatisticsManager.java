package com.meituan.android.common.performance.statistics.fps;

/**
 * Frame-rate statistics; only their switch is kept here (the public fps calls are deprecated no-ops).
 */
public class FpsStatisticsManager {
    private static FpsStatisticsManager instance;
    private boolean init;

    public static synchronized FpsStatisticsManager getInstance() {
        if (instance == null) {
            instance = new FpsStatisticsManager();
        }
        return instance;
    }

    public static synchronized void release() {
        instance = null;
    }

    public void init() {
        init = true;
    }
}
