package com.meituan.android.common.performance.statistics.LoadingTime;

import java.util.HashMap;
import java.util.Map;

/**
 * Page loading times, keyed by page name: from the start mark to the first GUI mark, to the total
 * mark and to the end mark, in milliseconds.
 */
public class LoadingTimeStatisticsManager {
    private static LoadingTimeStatisticsManager instance;
    private final Map<String, Long> starts = new HashMap<>();
    private final Map<String, Map<String, Long>> times = new HashMap<>();
    private boolean init;

    public static synchronized LoadingTimeStatisticsManager getInstance() {
        if (instance == null) {
            instance = new LoadingTimeStatisticsManager();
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

    public synchronized void statisticsStart(String page) {
        starts.put(page, System.currentTimeMillis());
        times.remove(page);
    }

    public void statisticsFlagGuiLoadTime(String page) {
        mark(page, "gui");
    }

    public void statisticsFlagTotalLoadTime(String page) {
        mark(page, "total");
    }

    public void statisticsFlagTotalLoadTime(String page, String name) {
        mark(page, name);
    }

    public void statisticsEnd(String page) {
        mark(page, "end");
    }

    /** The times marked for the page since its start, by mark name; empty if it never started. */
    public synchronized Map<String, Long> getTimes(String page) {
        Map<String, Long> marks = times.get(page);
        return marks == null ? new HashMap<String, Long>() : new HashMap<>(marks);
    }

    private synchronized void mark(String page, String name) {
        Long start = starts.get(page);
        if (start == null) {
            return;
        }
        Map<String, Long> marks = times.get(page);
        if (marks == null) {
            marks = new HashMap<>();
            times.put(page, marks);
        }
        marks.put(name, System.currentTimeMillis() - start);
    }
}
