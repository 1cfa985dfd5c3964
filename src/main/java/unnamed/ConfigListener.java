package unnamed;

/**
 * Hears the end of a switch-config fetch (RemoteConfigFetcher.fetchConfig).
 */
public interface ConfigListener {
    /** The fetched "hertz" array as JSON text, or null when the fetch failed. */
    void onConfigFetched(String config);
}
