package unnamed;

/**
 * A page host the bridge may show short messages over.
 */
public interface ToastHost {
}
