package com.meituan.android.common.performance.cache;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The caches that hold records until they are reported, one per record type.
 */
public class CacheManagerFactory {
    private static final Map<String, List<Object>> caches = new HashMap<>();

    public static synchronized List<Object> getCache(String type) {
        List<Object> cache = caches.get(type);
        if (cache == null) {
            cache = new ArrayList<>();
            caches.put(type, cache);
        }
        return cache;
    }

    public static synchronized void release() {
        caches.clear();
    }
}
