package com.sankuai.common.net;

import java.io.IOException;
import java.io.InputStream;

/**
 * A stored response body under one key. setKey and setValidity return the cache itself, so a
 * caller can set both in one chain before reading or writing.
 */
public interface Cache {

    Cache setKey(String key);

    /** Milliseconds an entry stays fresh after it was saved; 0 or less means it never expires. */
    Cache setValidity(long validity);

    boolean hasCache();

    boolean isExpired();

    /** Time the entry was last saved, in epoch milliseconds; 0 when there is none. */
    long getLastModified();

    InputStream get() throws IOException;

    void save(InputStream inputStream) throws IOException;

    void removeCache();
}
