/*
 * Keeps three lazily built RawCall.Factory instances in static holders that startup code installs
 * through the setters, and resolves them by key. The default is the "nvnetwork" holder, so
 * defaultFactory(), factoryByKey(null) and factoryByKey("nvnetwork") all return one instance.
 * Resolving a holder that was never set throws NullPointerException.
 */
package unnamed;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.raw.RawCall;

public class RawCallFactoryRegistry {
    public static ChangeQuickRedirect patchRedirect;
    private static LazyHolder<RawCall.Factory> nvnetworkHolder;
    private static LazyHolder<RawCall.Factory> okhttpHolder;
    private static LazyHolder<RawCall.Factory> oknvHolder;

    public static RawCall.Factory defaultFactory() {
        if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, 25579, new Class[0], RawCall.Factory.class)) {
            return (RawCall.Factory) PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, 25579, new Class[0], RawCall.Factory.class);
        }
        return nvnetworkHolder.get();
    }

    /**
     * Accepts null, "okhttp", "nvnetwork" and "oknv", compared case-sensitively; any other key,
     * such as "OkHttp", throws IllegalArgumentException.
     */
    public static RawCall.Factory factoryByKey(String key) {
        if (PatchProxy.isSupport(new Object[]{key}, null, patchRedirect, true, 25580, new Class[]{String.class}, RawCall.Factory.class)) {
            return (RawCall.Factory) PatchProxy.accessDispatch(new Object[]{key}, null, patchRedirect, true, 25580, new Class[]{String.class}, RawCall.Factory.class);
        } else if (key == null) {
            return defaultFactory();
        } else {
            if (key.equals("okhttp")) {
                return okhttpHolder.get();
            }
            if (key.equals("nvnetwork")) {
                return nvnetworkHolder.get();
            }
            if (key.equals("oknv")) {
                return oknvHolder.get();
            }
            throw new IllegalArgumentException("key:" + key + "not supported");
        }
    }

    /**
     * Later lookups use the new holder, so a factory cached by the old one is no longer returned
     * here.
     */
    public static void setOkhttpHolder(LazyHolder<RawCall.Factory> lazyHolder) {
        okhttpHolder = lazyHolder;
    }

    public static void setNvnetworkHolder(LazyHolder<RawCall.Factory> lazyHolder) {
        nvnetworkHolder = lazyHolder;
    }

    public static void setOknvHolder(LazyHolder<RawCall.Factory> lazyHolder) {
        oknvHolder = lazyHolder;
    }
}
