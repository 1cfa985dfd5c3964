package unnamed;

/**
 * Hears the number of units in all carts whenever ShopCartManager3 changes it.
 */
public interface CartListener {
    void onCountChanged(int count);
}
