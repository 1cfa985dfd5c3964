package unnamed;

/**
 * The bridge's page host (its callback), told how far the page has scrolled and how high its title is.
 */
public interface PageLifecycleListener extends BridgeListener {

    void onPageScroll(int pageScroll);

    void onTitleHeight(int height);
}
