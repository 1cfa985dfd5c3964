/*
 * Wraps NetworkClient instances from ClientRegistry as Apache HttpClient objects through
 * HttpClientAdapter, each adapter built lazily and then cached for the life of the process. Only
 * httpClient() is public, and it hands out the adapter around ClientRegistry.primaryClient(), so
 * the registry's primary holder must be installed before its first call. Because these holders
 * cache, a holder set in ClientRegistry after an adapter exists is not picked up here.
 */
package unnamed;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.apache.http.client.HttpClient;

public class HttpClientProvider {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Wraps the registry's primary client, not its default one; httpClient() returns this adapter.
     */
    private static final LazyHolder<HttpClient> defaultClientHolder = new LazyHolder<HttpClient>() {
        public static ChangeQuickRedirect patchRedirect;

        public final HttpClient create() {
            if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 25555, new Class[0], HttpClient.class)) {
                return (HttpClient) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 25555, new Class[0], HttpClient.class);
            }
            return new HttpClientAdapter(ClientRegistry.primaryClient());
        }
    };
    /**
     * Wraps the client that ClientRegistry.clientByKey("okdefault") resolves, so it throws the
     * same way if that holder is unset.
     */
    private static final LazyHolder<HttpClient> okClientHolder = new LazyHolder<HttpClient>() {
        public static ChangeQuickRedirect patchRedirect;

        public final HttpClient create() {
            if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 25615, new Class[0], HttpClient.class)) {
                return (HttpClient) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 25615, new Class[0], HttpClient.class);
            }
            return new HttpClientAdapter(ClientRegistry.clientByKey("okdefault"));
        }
    };
    /**
     * Wraps ClientRegistry.defaultClient(), not primaryClient().
     */
    private static final LazyHolder<HttpClient> primaryClientHolder = new LazyHolder<HttpClient>() {
        public static ChangeQuickRedirect patchRedirect;

        public final HttpClient create() {
            if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 25568, new Class[0], HttpClient.class)) {
                return (HttpClient) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 25568, new Class[0], HttpClient.class);
            }
            return new HttpClientAdapter(ClientRegistry.defaultClient());
        }
    };
    /**
     * Wraps ClientRegistry.secondaryClient().
     */
    private static final LazyHolder<HttpClient> secondaryClientHolder = new LazyHolder<HttpClient>() {
        public static ChangeQuickRedirect patchRedirect;

        public final HttpClient create() {
            if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 25617, new Class[0], HttpClient.class)) {
                return (HttpClient) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 25617, new Class[0], HttpClient.class);
            }
            return new HttpClientAdapter(ClientRegistry.secondaryClient());
        }
    };

    /**
     * Returns the same adapter on every call after the first; the first call also builds the
     * primary NetworkClient if it has not been built yet.
     */
    public static HttpClient httpClient() {
        if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, 25574, new Class[0], HttpClient.class)) {
            return (HttpClient) PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, 25574, new Class[0], HttpClient.class);
        }
        return defaultClientHolder.get();
    }
}
