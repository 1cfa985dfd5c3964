/*
 * A lazily created singleton that appends each posted record to the shared "custom" cache of
 * CacheManagerFactory.
 */
package com.meituan.android.common.performance.statistics.customize;

import com.meituan.android.common.performance.cache.CacheManagerFactory;

import java.util.Map;

/**
 * Custom performance records posted by the host, kept in the "custom" cache until they are reported.
 */
public class CustomizeStatisticsManager {
    private static CustomizeStatisticsManager instance;
    /**
     * Set by init, read by isInit, and gone only when release drops the instance.
     */
    private boolean init;

    public static synchronized CustomizeStatisticsManager getInstance() {
        if (instance == null) {
            instance = new CustomizeStatisticsManager();
        }
        return instance;
    }

    public static synchronized void release() {
        // Drops the instance but not the "custom" cache, so earlier records stay there until
        // CacheManagerFactory.release.
        instance = null;
    }

    public void init() {
        init = true;
    }

    public boolean isInit() {
        return init;
    }

    public synchronized void post(String name, Map<String, Object> metrics, Map<String, Object> tags) {
        // Each record is an Object array of name, metrics and tags in that order; the maps go in
        // by reference, not as copies.
        CacheManagerFactory.getCache("custom").add(new Object[]{name, metrics, tags});
    }
}
