package unnamed;

/**
 * Told by ShopCartManager2 after the cart has changed, to redraw what shows it.
 */
public interface RefreshListener {
    void onRefresh();
}
