package unnamed;

/**
 * Told when ShopCartManager3.fetchFoodDetail has brought the carts' stock up to date, or failed.
 */
public interface FoodDetailCallback {
    void onFoodDetailLoaded();

    void onFoodDetailFailed();
}
