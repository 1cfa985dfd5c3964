package com.sankuai.common.net;

/**
 * Where a cached task's result came from: nothing yet, a fresh cache entry, the network, or an
 * expired entry after the network failed.
 */
public enum CachedResultStatus {
    NONE, VALID_CACHE, NET, INVALID_CACHE
}
