/*
 * Resolves hostnames through an HTTP DNS service: it reads a shared cache first and posts a JSON
 * query to the server on a miss. The OkHttp client's connect timeout follows the network type. It
 * is set once in the constructor and again on each network change, which also empties the cache.
 * resolve is the entry point, and queryRemote and the timeout setters serve it.
 */
package unnamed;

import com.meituan.android.httpdns.DnsRecord;
import com.meituan.android.httpdns.DnsResult;
import com.meituan.android.httpdns.NetworkStateReceiver;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class RemoteDnsFetcher implements NetworkChangeListener {
  public static ChangeQuickRedirect changeQuickRedirect;

  private static final MediaType JSON_TYPE = MediaType.parse("application/json; charset=utf-8");

  private Logger logger;

  private OkHttpClient httpClient;

  private DnsCache cache;

  RemoteDnsFetcher(Logger logger, NetworkUtils.NetworkType networkType,
      DnsCache cache, OkHttpClient httpClient) {
    this.logger = logger;
    this.httpClient = httpClient;
    applyNetworkType(networkType);
    this.cache = cache;
    // Registering last means any network-change callback finds the cache already assigned.
    NetworkStateReceiver.addListener(this);
  }

  /**
   * Replaces the client with a copy whose connect timeout is the given number of seconds; later
   * calls to getHttpClient return the new copy.
   */
  private void scheduleRefresh(int second) {
    // When a patch redirect is installed, the call goes to it and the body below is skipped; the
    // same guard opens the other methods.
    if (PatchProxy.isSupport(new Object[]{second}, this, changeQuickRedirect, false, 29377, new Class[]{int.class}, void.class)) {
      PatchProxy.accessDispatch(new Object[]{second}, this, changeQuickRedirect, false, 29377, new Class[]{int.class}, void.class);
      return;
    }
    httpClient = getHttpClient().newBuilder().connectTimeout(second, TimeUnit.SECONDS).build();
  }

  private List<DnsRecord> queryRemote(String hostname) {
    if (PatchProxy.isSupport(new Object[]{hostname}, this, changeQuickRedirect, false, 29374, new Class[]{String.class}, List.class)) {
      return (List<DnsRecord>) PatchProxy.accessDispatch(new Object[]{hostname}, this, changeQuickRedirect, false, 29374, new Class[]{String.class}, List.class);
    }
    OkHttpClient httpClient = getHttpClient();
    // For "example.com" the body is {"version":1,"name":"example.com"}; the hostname is inserted
    // as is.
    String jsonBody = String.format("{\"version\":1,\"name\":\"%s\"}", hostname);
    RequestBody rb = RequestBody.create(JSON_TYPE, jsonBody);
    // The endpoint comes from the httpdns.url system property, falling back to the built-in
    // address.
    Request req = new Request.Builder().url(System.getProperty("httpdns.url", "http://203.0.113.15/query")).post(
        rb).build();
    try {
    Response resp = httpClient.newCall(req).execute();

      // A non-200 reply, a missing body, an unparsable payload or an IOException each yield null,
      // which resolve treats as a miss.
      if (resp.code() != 200) {
        if (resp.body() != null) resp.body().close();
        return null;
      }
      if (resp.body() == null) {
        return null;
      }
      String json = resp.body().string();
      DnsResult result2 = DnsResponseParser.parseResponse(json);
      if (result2 == null) return null;
      return DnsResponseParser.filterRecords(hostname, result2);
    } catch (IOException e) {
      e.printStackTrace();
      return null;
    }
  }

  private void applyNetworkType(NetworkUtils.NetworkType networkType) {
    if (PatchProxy.isSupport(new Object[]{networkType}, this, changeQuickRedirect, false, 29376, new Class[]{NetworkUtils.NetworkType.class}, void.class)) {
      PatchProxy.accessDispatch(new Object[]{networkType}, this, changeQuickRedirect, false, 29376, new Class[]{NetworkUtils.NetworkType.class}, void.class);
      return;
    }
    // Wi-Fi and 4G get a 1-second connect timeout, and 2G, 3G and unknown get 10 seconds; any
    // other value leaves the client unchanged.
    switch (networkType) {
      case NET_WIFI:
      case NET_4G:
        scheduleRefresh(1);
        break;
      case NET_2G:
      case NET_3G:
      case NET_UNKNOWN:
        scheduleRefresh(10);
        break;
    }
  }

  OkHttpClient getHttpClient() {
    return httpClient;
  }

  List<DnsRecord> resolve(String hostname) {
    if (PatchProxy.isSupport(new Object[]{hostname}, this, changeQuickRedirect, false, 29373, new Class[]{String.class}, List.class)) {
      return (List<DnsRecord>) PatchProxy.accessDispatch(new Object[]{hostname}, this, changeQuickRedirect, false, 29373, new Class[]{String.class}, List.class);
    }
    // check cache
    List<DnsRecord> records = cache.get(hostname);
    if (records != null) {
      return records;
    }
    records = queryRemote(hostname);

    // Failed or empty lookups are not cached, so the next call for that hostname queries the
    // server again.
    if (records == null || records.isEmpty()) return null;
    cache.put(hostname, records);
    return records;
  }

  @Override
  public void onNetworkChanged(NetworkUtils.NetworkType networkType) {
    if (PatchProxy.isSupport(new Object[]{networkType}, this, changeQuickRedirect, false, 29375, new Class[]{NetworkUtils.NetworkType.class}, void.class)) {
      PatchProxy.accessDispatch(new Object[]{networkType}, this, changeQuickRedirect, false, 29375, new Class[]{NetworkUtils.NetworkType.class}, void.class);
      return;
    }
    // Clearing first means no record cached under the previous network is served after the switch.
    cache.clear();
    applyNetworkType(networkType);
  }
}
