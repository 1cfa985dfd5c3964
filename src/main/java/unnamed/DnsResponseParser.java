/*
 * Turns the JSON body of a remote DNS answer into a DnsResult and picks out the records for one
 * hostname. RemoteDnsFetcher calls parseResponse first and filterRecords only when that result is
 * non-null. Each kept record is stamped with an absolute expiry time.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.meituan.android.httpdns.DnsRecord;
import com.meituan.android.httpdns.DnsResult;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public class DnsResponseParser {
  public static ChangeQuickRedirect changeQuickRedirect;

  static DnsResult parseResponse(String json) {
    // When a patch is registered for this method, PatchProxy handles the call and its result is
    // returned in place of the body below.
    if (PatchProxy.isSupport(new Object[]{json}, null, changeQuickRedirect, true, 29369, new Class[]{String.class}, DnsResult.class)) {
      return (DnsResult) PatchProxy.accessDispatch(new Object[]{json}, null, changeQuickRedirect, true, 29369, new Class[]{String.class}, DnsResult.class);
    }
    try {
      DnsResult result = new Gson().fromJson(json, DnsResult.class);
      // Gson yields null for an empty body, so a missing object and an object without a record
      // list both count as no answer.
      if (result==null||result.getDnsrecords()==null) return null;
      for (DnsRecord record : result.getDnsrecords()) {
        // Converts the relative TTL in seconds into an absolute epoch-millisecond expiry, for
        // example ttl 60 at time T gives T+60000. The 1000L keeps the product in long arithmetic.
        record.setExpireTime(System.currentTimeMillis() + 1000L * record.getTtl());
      }
      return result;
    } catch (JsonSyntaxException e) {
      // a malformed response yields no result
    }
    return null;
  }

  static List<DnsRecord> filterRecords(String hostname, DnsResult r) {
    if (PatchProxy.isSupport(new Object[]{hostname, r}, null, changeQuickRedirect, true, 29370, new Class[]{String.class, DnsResult.class}, List.class)) {
      return (List<DnsRecord>) PatchProxy.accessDispatch(new Object[]{hostname, r}, null, changeQuickRedirect, true, 29370, new Class[]{String.class, DnsResult.class}, List.class);
    }
    List<DnsRecord> results = new ArrayList<>();
    if (r.getDnsrecords() != null) {
      for (DnsRecord dnsRecord : r.getDnsrecords()) {
        // Matching is exact and case-sensitive, so records for other names in the same answer are
        // dropped and the list may come back empty.
        if (dnsRecord.getName().equals(hostname)) {
          results.add(dnsRecord);
        }
      }
    }
    return results;
  }
}
