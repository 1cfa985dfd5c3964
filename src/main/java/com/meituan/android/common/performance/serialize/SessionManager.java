package com.meituan.android.common.performance.serialize;

import com.meituan.android.common.performance.ReportStrategy2;

/**
 * Holds the session of the current start and the strategy its session record is posted under.
 */
public class SessionManager {
    private static SessionManager instance;
    private ReportStrategy2 strategy;

    public static synchronized SessionManager getInstance() {
        if (instance == null) {
            instance = new SessionManager();
        }
        return instance;
    }

    public void post(ReportStrategy2 strategy) {
        this.strategy = strategy;
    }

    public void realease() {
        synchronized (SessionManager.class) {
            instance = null;
        }
    }
}
