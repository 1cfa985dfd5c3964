package unnamed;

import android.content.Context;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Dns;

/**
 * Looks host names up for the request queue's HTTP DNS.
 */
public class DnsProvider {
    /** Where DnsReporter posts the hosts whose HTTP DNS query failed (it appends "v=2"). */
    static final String DNS_REPORT_URL = "http://report.example/dnsreport?";

    private final Dns dns;

    /** Looks hosts up in local DNS only. */
    public DnsProvider() {
        this(Dns.SYSTEM);
    }

    DnsProvider(Dns dns) {
        this.dns = dns;
    }

    /**
     * The business's handler: hosts go through HTTP DNS, with local DNS as the fallback; each
     * host whose remote query fails is reported with its local addresses.
     */
    public static DnsHandler createHandler(final Context context, String biz) {
        HttpDnsResolver resolver = new HttpDnsResolver.Builder().setListener(new HttpDnsResolver.DnsEventListener() {
            @Override
            public void onDnsEvent(DnsResult2 result) {
                if (result.getEventId() == DnsResult2.DNSERROR) {
                    DnsReporter.getInstance(context, 1, DNS_REPORT_URL).recordReport(result.getHostName(), localAddresses(result.getHostName()));
                }
            }
        }).build(context);
        return new DnsHandler(new DnsProvider(resolver), biz);
    }

    private static List<String> localAddresses(String host) {
        List<String> addresses = new ArrayList<>();
        try {
            for (InetAddress address : Dns.SYSTEM.lookup(host)) {
                addresses.add(address.getHostAddress());
            }
        } catch (UnknownHostException e) {
            // reported without addresses, which the reporter drops
        }
        return addresses;
    }

    /**
     * The host's first address, or null when it cannot be resolved.
     */
    public String lookup(String host) {
        try {
            List<InetAddress> addresses = dns.lookup(host);
            return addresses.isEmpty() ? null : addresses.get(0).getHostAddress();
        } catch (UnknownHostException e) {
            AppLogger.logErrorFormat("httpdns", "lookup failed: " + host);
            return null;
        }
    }
}
