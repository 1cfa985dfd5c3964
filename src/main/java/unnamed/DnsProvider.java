package unnamed;

import android.content.Context;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * Looks host names up for the request queue's HTTP DNS.
 */
public class DnsProvider {

    public static DnsHandler createHandler(Context context, String biz) {
        return new DnsHandler(new DnsProvider(), biz);
    }

    /**
     * The host's addresses, or null when it cannot be resolved.
     */
    public String lookup(String host) {
        try {
            return InetAddress.getByName(host).getHostAddress();
        } catch (UnknownHostException e) {
            AppLogger.logErrorFormat("httpdns", "lookup failed: " + host);
            return null;
        }
    }
}
