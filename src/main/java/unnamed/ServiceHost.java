package unnamed;

/**
 * The RPC gateway a ServiceProxyFactory's proxies talk to: its URL and the cookie it last set.
 */
public final class ServiceHost {
    private final String url;
    String cookie;

    public ServiceHost(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
