// Stand-in for the maker's HTTP DNS SDK's record (com.meituan.android.httpdns, not served): one
// address of a host name as the DNS server's JSON answer gives it, and when it expires.
package com.meituan.android.httpdns;

public class DnsRecord {
    private String name;
    private String address;
    /** Seconds the record may be kept. */
    private long ttl;
    private transient long expireTime;

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public long getTtl() {
        return ttl;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }
}
