package unnamed;

import com.meituan.android.httpdns.DnsRecord;

import java.util.List;

/**
 * What an HTTP DNS lookup tells its listener: the host, whether the remote query answered, and
 * the records it gave.
 */
public class DnsResult2 {
    public static final int DNSSUCCESSFUL = 1;
    public static final int DNSERROR = 2;

    private int eventId;
    private String hostName;
    private List<DnsRecord> dnsRecords;

    public int getEventId() {
        return eventId;
    }

    public void setEventId(int eventId) {
        this.eventId = eventId;
    }

    public String getHostName() {
        return hostName;
    }

    public void setHostName(String hostName) {
        this.hostName = hostName;
    }

    public void setDnsRecords(List<DnsRecord> dnsRecords) {
        this.dnsRecords = dnsRecords;
    }
}
