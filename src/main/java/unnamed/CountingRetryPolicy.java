package unnamed;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Tries HTTP DNS for the given hosts (every host when none are given) until a host's remote
 * query has failed {@link #MAX_FAILURES} times; from then on it goes to local DNS.
 */
public class CountingRetryPolicy implements RetryPolicy {
    static final int MAX_FAILURES = 3;

    private final List<String> hosts;
    private final Map<String, Integer> failures = new ConcurrentHashMap<>();

    public CountingRetryPolicy(List<String> hosts) {
        this.hosts = hosts;
    }

    @Override
    public boolean shouldRetry(String host) {
        if (hosts != null && !hosts.contains(host)) {
            return false;
        }
        Integer count = failures.get(host);
        return count == null || count < MAX_FAILURES;
    }

    @Override
    public void recordFailure(String host) {
        failures.merge(host, 1, Integer::sum);
    }
}
