package com.sankuai.common.net.interceptor;

/**
 * Hears a request's progress.
 */
public interface ProgressListener {
    void updateProgress(ProgressEvent event);
}
