package unnamed;

/**
 * Thrown by the cart store when goods cannot be put in or taken out: off sale or out of stock.
 */
public class CartException extends CartItemException {
    public CartException(String message) {
        super(message);
    }
}
