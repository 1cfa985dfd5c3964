package unnamed;

/**
 * Switches of the paged file cache.
 */
public final class CacheFlags {

    /**
     * While set, CacheFileManager leaves the cache file as it is and reads nothing from it.
     */
    public static boolean cacheDisabled = false;
}
