package unnamed;

import android.content.Context;

/**
 * Resolves services as RPC proxies on the gateway whose URL the holder carries.
 */
public final class ServiceProviderImpl extends ServiceFactory {
    public ServiceProviderImpl(Context context) {
    }

    @Override
    public <T> T getService(Class<T> cls, ResponseHolder responseHolder) {
        return new ServiceProxyFactory(new ServiceHost(responseHolder.getContent())).create(cls);
    }
}
