package unnamed;

/**
 * Ends ShopCartManager3.fetchShopExtra: the same answer handling as {@link ShopInfoListener}, the
 * cart status reported to the statistics and handed to the callback.
 */
public class ShopExtraListener extends ShopInfoListener {

    public ShopExtraListener(ShopCartManager3 manager, ShopInfoCallback callback) {
        super(manager, callback);
    }
}
