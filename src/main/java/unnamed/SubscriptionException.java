package unnamed;

/**
 * Thrown when a subscriber fails while an error is delivered to it.
 */
public class SubscriptionException extends RuntimeException {

    public SubscriptionException(Throwable cause) {
        super(cause);
    }
}
