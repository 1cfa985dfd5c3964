package unnamed;

/**
 * Timeout and retries of the queue's requests.
 */
public class RequestConfig {
    public int timeoutMs = 15000;
    public int maxRetries = 0;
    public float backoffMultiplier = 1f;
}
