package unnamed;

/**
 * Told of each {@link CartChangeEvent} that the cart went through.
 */
public interface CartChangeListener {
    void onCartChanged(CartChangeEvent event);
}
