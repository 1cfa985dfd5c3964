package unnamed;

/**
 * Reloads the page when the container is asked to refresh.
 */
public interface RefreshHandler {
    void onRefresh();
}
