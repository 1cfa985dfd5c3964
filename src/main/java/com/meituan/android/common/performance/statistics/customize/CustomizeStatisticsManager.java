package com.meituan.android.common.performance.statistics.customize;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Custom performance records posted by the host, kept until they are reported.
 */
public class CustomizeStatisticsManager {
    private static CustomizeStatisticsManager instance;
    private final List<Object[]> records = new ArrayList<>();
    private boolean init;

    public static synchronized CustomizeStatisticsManager getInstance() {
        if (instance == null) {
            instance = new CustomizeStatisticsManager();
        }
        return instance;
    }

    public static synchronized void release() {
        instance = null;
    }

    public void init() {
        init = true;
    }

    public boolean isInit() {
        return init;
    }

    public synchronized void post(String name, Map<String, Object> metrics, Map<String, Object> tags) {
        records.add(new Object[]{name, metrics, tags});
    }
}
