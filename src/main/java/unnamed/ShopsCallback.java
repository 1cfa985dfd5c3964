package unnamed;

import java.util.List;

/**
 * Told how ShopCartManager3.syncShops went for the shops it sent.
 */
public interface ShopsCallback {
    void onShopsSynced(List<ShopCart> shopCarts);

    void onShopsSyncFailed(List<ShopCart> shopCarts);
}
