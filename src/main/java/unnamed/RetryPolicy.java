package unnamed;

/**
 * Decides per host whether HTTP DNS is still tried, from the failures recorded for it.
 */
public interface RetryPolicy {
    boolean shouldRetry(String host);

    void recordFailure(String host);
}
