package unnamed;

/**
 * A cart line could not be changed as asked; the message says why, for the user.
 */
public class CartItemException extends Exception {
    public CartItemException(String message) {
        super(message);
    }
}
