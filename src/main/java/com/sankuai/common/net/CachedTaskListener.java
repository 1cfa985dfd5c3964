package com.sankuai.common.net;

/**
 * A task listener that is also told where a cached task's result came from. Returning false from
 * the two-argument onSuccess passes the result on to the plain onSuccess as well.
 */
public interface CachedTaskListener<T> extends TaskListener<T> {
    boolean onSuccess(T result, CachedResultStatus status) throws Exception;
}
