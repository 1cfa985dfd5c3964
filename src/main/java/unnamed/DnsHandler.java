package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Resolves the API hosts of one business through a {@link DnsProvider} and keeps each answer for
 * a minute.
 */
public class DnsHandler {
    private static final long TTL_MS = 60 * 1000;

    private final DnsProvider provider;
    private final String biz;
    private final Map<String, String> addresses = new HashMap<>();
    private final Map<String, Long> expiry = new HashMap<>();

    public DnsHandler(DnsProvider provider, String biz) {
        this.provider = provider;
        this.biz = biz;
    }

    /**
     * The host's address, or null to keep the host name.
     */
    public synchronized String resolve(String host) {
        Long until = expiry.get(host);
        if (until == null || until < System.currentTimeMillis()) {
            addresses.put(host, provider.lookup(host));
            expiry.put(host, System.currentTimeMillis() + TTL_MS);
            AppLogger.logInfo("httpdns", biz + ": " + host + " -> " + addresses.get(host));
        }
        return addresses.get(host);
    }
}
