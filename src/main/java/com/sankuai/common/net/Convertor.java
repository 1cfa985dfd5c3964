package com.sankuai.common.net;

import java.io.InputStream;

/**
 * Turns a response body into a task's result.
 */
public interface Convertor<T> {
    T convert(InputStream body) throws Exception;
}
