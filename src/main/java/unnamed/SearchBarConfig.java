package unnamed;

/**
 * Search-bar settings a page sends through the bridge.
 */
public class SearchBarConfig {

    /**
     * The host that shows the page's search bar.
     */
    public interface SearchListener {
    }
}
