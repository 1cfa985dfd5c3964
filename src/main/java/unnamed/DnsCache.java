package unnamed;

import com.meituan.android.httpdns.DnsRecord;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The HTTP DNS answers by host; a host's records are kept until the first of them expires.
 */
public class DnsCache {
    private final Map<String, List<DnsRecord>> records = new ConcurrentHashMap<>();

    /**
     * The host's records, or null when none are kept or one has expired.
     */
    public List<DnsRecord> get(String host) {
        List<DnsRecord> kept = records.get(host);
        if (kept == null) {
            return null;
        }
        long now = System.currentTimeMillis();
        for (DnsRecord record : kept) {
            if (record.getExpireTime() <= now) {
                records.remove(host);
                return null;
            }
        }
        return kept;
    }

    public void put(String host, List<DnsRecord> hostRecords) {
        records.put(host, new ArrayList<>(hostRecords));
    }

    public void clear() {
        records.clear();
    }
}
