/*
 * A lazily created singleton whose getCurrentUseMemorySize reads the Java heap from Runtime on
 * each call.
 */
package com.meituan.android.common.performance.statistics.memory;

/**
 * The memory the app's heap uses.
 */
public class MemoryStatisticsManager {
    private static MemoryStatisticsManager instance;
    /**
     * Set by start and cleared by release.
     */
    private boolean started;

    public static synchronized MemoryStatisticsManager getInstance() {
        if (instance == null) {
            instance = new MemoryStatisticsManager();
        }
        return instance;
    }

    public void init() {
    }

    public void start() {
        started = true;
    }

    public void release() {
        started = false;
    }

    /** Bytes of heap in use now. */
    public long getCurrentUseMemorySize() {
        Runtime runtime = Runtime.getRuntime();
        // Heap the runtime has claimed minus its free part, e.g. 64 MB total and 20 MB free give
        // 44 MB; native memory is not counted.
        return runtime.totalMemory() - runtime.freeMemory();
    }
}
