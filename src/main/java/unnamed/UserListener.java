package unnamed;

/**
 * Where a login or a checkout was started from, so the page can go on once the user is back.
 * UserController keeps the last one; CheckoutLauncher and OrderRouter take it as the order source.
 */
public enum UserListener {
    FROM_ORDER_LIST,
    FROM_ORDER_LIST_PREORDER,
    FROM_PRODUCT_LIST_PREORDER
}
