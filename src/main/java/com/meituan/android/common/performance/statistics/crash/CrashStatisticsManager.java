package com.meituan.android.common.performance.statistics.crash;

import java.util.ArrayList;
import java.util.List;

/**
 * Crashes stored for the next report: the throwable, its kind, its tag and whether it is fatal.
 */
public class CrashStatisticsManager {
    private static CrashStatisticsManager instance;
    private final List<Object[]> crashes = new ArrayList<>();
    private boolean started;

    public static synchronized CrashStatisticsManager getInstance() {
        if (instance == null) {
            instance = new CrashStatisticsManager();
        }
        return instance;
    }

    public void init() {
    }

    public void start() {
        started = true;
    }

    public synchronized void storeCrash(Throwable throwable, int type, String tag, boolean fatal) {
        crashes.add(new Object[]{throwable, type, tag, fatal});
    }

    public synchronized void release() {
        started = false;
        crashes.clear();
    }
}
