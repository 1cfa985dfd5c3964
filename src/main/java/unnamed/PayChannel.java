package unnamed;

/**
 * The channel a {@link PayRequest} came in on, its source.
 */
public class PayChannel {
}
