package unnamed;

/**
 * Hears the cart store of ShopCartManager2: every change of a shop's cart marks it for the next
 * upload and tells the count listeners. ShopCartManager3 is reached through its singleton, which
 * wraps the same manager.
 */
public class CartStoreListener implements ShopCartManager.CartListener {

    public CartStoreListener(ShopCartManager2 manager) {
    }

    @Override
    public void onCartChanged(long shopId) {
        ShopCartManager3.getInstance().markDirty(shopId);
    }
}
