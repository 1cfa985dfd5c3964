package com.meituan.android.common.performance.statistics.crash;

import com.meituan.android.common.performance.cache.CacheManagerFactory;

/**
 * Crashes stored for the next report in the "crash" cache while the module runs: the throwable,
 * its kind, its tag and whether it is fatal.
 */
public class CrashStatisticsManager {
    private static CrashStatisticsManager instance;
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
        if (started) {
            CacheManagerFactory.getCache("crash").add(new Object[]{throwable, type, tag, fatal});
        }
    }

    public synchronized void release() {
        started = false;
        CacheManagerFactory.getCache("crash").clear();
    }
}
