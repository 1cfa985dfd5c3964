package com.meituan.android.common.analyse;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs committed analyse tasks one at a time, in commit order, on one background thread.
 */
public class AnalyseBus {
    private static final AnalyseBus sInstance = new AnalyseBus();
    private final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "analyse-bus");
        thread.setDaemon(true);
        return thread;
    });

    public static AnalyseBus getInstance() {
        return sInstance;
    }

    public void commit(Runnable task) {
        executor.execute(task);
    }
}
