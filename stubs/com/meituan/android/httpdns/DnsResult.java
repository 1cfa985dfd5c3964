// Stand-in for the maker's HTTP DNS SDK's answer (com.meituan.android.httpdns, not served): the DNS
// server's JSON answer, {"dnsrecords": [{"name", "address", "ttl"}, ...]}.
package com.meituan.android.httpdns;

import java.util.List;

public class DnsResult {
    private List<DnsRecord> dnsrecords;

    public List<DnsRecord> getDnsrecords() {
        return dnsrecords;
    }
}
