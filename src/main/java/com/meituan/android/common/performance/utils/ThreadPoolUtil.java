/*
 * Lazily creates one shared single-thread executor and shuts it down on release; both methods lock
 * the class, so creation and release never interleave.
 */
package com.meituan.android.common.performance.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The single background thread the SDK's reports run on.
 */
public class ThreadPoolUtil {
    private static ExecutorService executor;

    public static synchronized ExecutorService get() {
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor();
        }
        return executor;
    }

    /**
     * After release, the next get builds a fresh executor.
     */
    public static synchronized void release() {
        if (executor != null) {
            executor.shutdown();
            executor = null;
        }
    }
}
