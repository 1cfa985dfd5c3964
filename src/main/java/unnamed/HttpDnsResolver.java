/*
 * Resolves hostnames for OkHttp, trying a remote HTTP DNS service first and falling back to the
 * system resolver. RetryPolicy decides per host whether the remote service is tried at all, and
 * each remote failure is reported back to it. Remote answers pass through RemoteDnsFetcher, which
 * caches them, and each outcome is reported to an optional DnsEventListener. Instances come only
 * from Builder.build, which fills in a default for every collaborator that was not set.
 */
package unnamed;

import com.meituan.android.httpdns.DnsRecord;
import com.meituan.android.httpdns.NetworkStateReceiver;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Dns;
import okhttp3.OkHttpClient;

public class HttpDnsResolver implements Dns {
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * May be null, in which case success and error events are simply not sent.
   */
  private DnsEventListener listener;

  public interface DnsEventListener {
    void onDnsEvent(DnsResult2 dnsResult2);
  }

  /**
   * Consulted before every remote query and told about every remote failure, so it controls when a
   * host skips straight to local DNS.
   */
  private RetryPolicy hostStatus;

  private Logger logger;

  private RemoteDnsFetcher remoteResolver;

  private LocalDnsResolver localResolver;

  private HttpDnsResolver(Logger logger, List<String> backupHosts, LocalDnsResolver localDns,
      RemoteDnsFetcher remoteDns, RetryPolicy hostStatus, DnsEventListener listener) {
    this.logger = logger;
    this.remoteResolver = remoteDns;
    this.localResolver = localDns;
    this.hostStatus = hostStatus;
    this.listener = listener;
  }

  /**
   * Records whose address makes InetAddress.getByName throw are dropped, so the list can be
   * shorter than the records or even empty.
   */
  private List<InetAddress> toInetAddresses(List<DnsRecord> dnsRecords) {
    if (PatchProxy.isSupport(new Object[]{dnsRecords}, this, changeQuickRedirect, false, 29381, new Class[]{List.class}, List.class)) {
      return (List<InetAddress>) PatchProxy.accessDispatch(new Object[]{dnsRecords}, this, changeQuickRedirect, false, 29381, new Class[]{List.class}, List.class);
    }
    List<InetAddress> inetAddresses = new ArrayList<>();
    for (DnsRecord dnsRecord : dnsRecords) {
      try {
        inetAddresses.add(InetAddress.getByName(dnsRecord.getAddress()));
      } catch (UnknownHostException e) {
        // records with an unresolvable address are skipped
      }
    }
    return inetAddresses;
  }

  /**
   * Reports the full record list, including any records that toInetAddresses dropped.
   */
  private void notifySuccess(List<DnsRecord> dnsRecords, String hostname) {
    if (PatchProxy.isSupport(new Object[]{dnsRecords, hostname}, this, changeQuickRedirect, false, 29379, new Class[]{List.class, String.class}, void.class)) {
      PatchProxy.accessDispatch(new Object[]{dnsRecords, hostname}, this, changeQuickRedirect, false, 29379, new Class[]{List.class, String.class}, void.class);
      return;
    }
    if (listener != null) {
      DnsResult2 dnsResult2 = new DnsResult2();
      dnsResult2.setEventId(DnsResult2.DNSSUCCESSFUL);
      dnsResult2.setDnsRecords(dnsRecords);
      dnsResult2.setHostName(hostname);
      listener.onDnsEvent(dnsResult2);
    }
  }

  /**
   * Error events carry only the hostname and no records.
   */
  private void notifyError(String hostname) {
    if (PatchProxy.isSupport(new Object[]{hostname}, this, changeQuickRedirect, false, 29380, new Class[]{String.class}, void.class)) {
      PatchProxy.accessDispatch(new Object[]{hostname}, this, changeQuickRedirect, false, 29380, new Class[]{String.class}, void.class);
      return;
    }
    if (listener != null) {
      DnsResult2 dnsResult2 = new DnsResult2();
      dnsResult2.setEventId(DnsResult2.DNSERROR);
      dnsResult2.setHostName(hostname);
      listener.onDnsEvent(dnsResult2);
    }
  }

  @Override
  public List<InetAddress> lookup(String hostname) throws UnknownHostException {
    // The same patch hook as in the other methods; OkHttp calls lookup for each connection that
    // needs an address.
    if (PatchProxy.isSupport(new Object[]{hostname}, this, changeQuickRedirect, false, 29378, new Class[]{String.class}, List.class)) {
      return (List<InetAddress>) PatchProxy.accessDispatch(new Object[]{hostname}, this, changeQuickRedirect, false, 29378, new Class[]{String.class}, List.class);
    }
    // OkHttp's Dns contract expects an UnknownHostException rather than a NullPointerException for
    // an unresolvable input.
    if (hostname == null) throw new UnknownHostException("hostname == null");

    long millis = System.currentTimeMillis();
    // When the policy says no, the remote service is skipped entirely and no event is sent or
    // failure recorded.
    if (!hostStatus.shouldRetry(hostname)) {
      // local dns
      List<InetAddress> inetAddresses = localResolver.resolveLocal(hostname);
      Logger logger = this.logger;
      logger.log("[httpdns]从localDns 得到 host 地址:"+hostname+" 耗时:"+(System.currentTimeMillis()-millis)+"ms");
      return inetAddresses;
    }
    List<DnsRecord> dnsRecords = remoteResolver.resolve(hostname);

    // A null list means the remote path produced no usable records, whether from a transport
    // error, a non-200 status, a parse failure or no matching names.
    if (dnsRecords != null) {
      List<InetAddress> inetAddresses = toInetAddresses(dnsRecords);
      Logger logger = this.logger;
      logger.log("[httpdns]从httpDns 服务得到 host 地址:"+hostname+" 耗时:"+(System.currentTimeMillis()-millis)+"ms");
      notifySuccess(dnsRecords, hostname);
      return inetAddresses;
    }
    // The failure is reported and recorded before the local fallback, so it is kept even if the
    // system resolver then throws UnknownHostException.
    notifyError(hostname);
    hostStatus.recordFailure(hostname);
    // fallback
    List<InetAddress> inetAddresses = localResolver.resolveLocal(hostname);
    Logger logger = this.logger;
    logger.log("[httpdns]从localDns 得到 host 地址:"+hostname+" 耗时:"+(System.currentTimeMillis()-millis)+"ms");
    return inetAddresses;
  }

  /**
   * Lets callers adjust a fresh OkHttpClient.Builder, such as timeouts or interceptors, before the
   * client used for remote queries is built.
   */
  public interface ClientConfigurer {
    void configure(OkHttpClient.Builder client);
  }


  /**
   * Collects optional collaborators; any left unset get defaults in build.
   */
  public static final class Builder {
    public static ChangeQuickRedirect changeQuickRedirect;

    private Logger logger;

    private List<String> hosts;

    private OkHttpClient httpClient;

    private RemoteDnsFetcher remoteResolver;

    private LocalDnsResolver localResolver;

    private RetryPolicy hostStatus;

    private DnsEventListener listener;

    public Builder setHostStatus(RetryPolicy retryPolicy) {
      hostStatus = retryPolicy;
      return this;
    }

    public Builder setListener(DnsEventListener listener) {
      this.listener = listener;
      return this;
    }

    /**
     * Each call builds a new client, so only the last configurer applied is kept. The client is
     * used only when build creates the RemoteDnsFetcher.
     */
    public Builder setClientConfigurer(ClientConfigurer configurer) {
      if (PatchProxy.isSupport(new Object[]{configurer}, this, changeQuickRedirect, false, 29333, new Class[]{ClientConfigurer.class}, Builder.class)) {
        return (Builder) PatchProxy.accessDispatch(new Object[]{configurer}, this, changeQuickRedirect, false, 29333, new Class[]{ClientConfigurer.class}, Builder.class);
      }
      OkHttpClient.Builder builder = new OkHttpClient.Builder();
      configurer.configure(builder);
      httpClient = builder.build();
      return this;
    }

    public Builder setLogger(Logger logger) {
      this.logger = logger;
      return this;
    }

    /**
     * Context may be null, in which case the network-state receiver is not initialised.
     */
    public HttpDnsResolver build(android.content.Context context) {
      if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, 29334, new Class[]{android.content.Context.class}, HttpDnsResolver.class)) {
        return (HttpDnsResolver) PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, 29334, new Class[]{android.content.Context.class}, HttpDnsResolver.class);
      }
      // The no-op logger keeps later logger.log calls free of null checks.
      if (logger == null) logger = Logger.NOOP;

      if (httpClient == null) {
        httpClient = new OkHttpClient();
      }

      if (localResolver == null) {
        localResolver = new LocalDnsResolver();
      }

      // The network type is read once here and sets the initial connect timeout of the remote
      // fetcher.
      NetworkUtils.NetworkType networkType = NetworkUtils.getNetworkType(context);
      if (context != null) {
        NetworkStateReceiver.initNetworkStateReceiver(context);
      }

      // The new fetcher registers itself with NetworkStateReceiver for network changes.
      if (remoteResolver == null) {
        remoteResolver =
            new RemoteDnsFetcher(logger, networkType, new DnsCache(), httpClient);
      }
      if (hostStatus == null) {
        // The hosts field has no setter here, so the value passed in is whatever the field holds.
        hostStatus = new CountingRetryPolicy(hosts);
      }
      return new HttpDnsResolver(logger, hosts, localResolver, remoteResolver, hostStatus,
          this.listener);
    }
  }
}
