package com.sankuai.common.net;

/**
 * Hears a network task on the main thread: before it runs, its result or failure, and its end.
 */
public interface TaskListener<T> {
    void onPreExcute();

    void onSuccess(T result) throws Exception;

    void onException(Exception e);

    void onInterrupted(Exception e);

    void onFinally();
}
