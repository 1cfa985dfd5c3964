package com.meituan.android.common.performance.statistics.cpu;

import android.os.Process;
import android.os.SystemClock;

/**
 * The share of time the process has spent on the CPU since the manager started.
 */
public class CpuStatisticsManager {
    private static CpuStatisticsManager instance;
    private long startCpu;
    private long startTime;

    public static synchronized CpuStatisticsManager getInstance() {
        if (instance == null) {
            instance = new CpuStatisticsManager();
        }
        return instance;
    }

    public void init() {
    }

    public void start() {
        startCpu = Process.getElapsedCpuTime();
        startTime = SystemClock.elapsedRealtime();
    }

    public void release() {
        startTime = 0;
    }

    /** CPU time over wall time since start, 0 when not started. */
    public double getCpuRate() {
        long wall = SystemClock.elapsedRealtime() - startTime;
        if (startTime == 0 || wall <= 0) {
            return 0;
        }
        return (double) (Process.getElapsedCpuTime() - startCpu) / wall;
    }
}
