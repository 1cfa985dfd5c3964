package unnamed;

/**
 * Told where the user's carts stand, as ShopCartManager3.fetchShopInfo or fetchShopExtra learnt it.
 */
public interface ShopInfoCallback {
    void onCartStatus(CartStatusInfo info);

    void onCartStatusFailed();
}
