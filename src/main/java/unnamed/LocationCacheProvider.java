/*
 * Builds one process-wide LocationCache on first request, tied to the shared MasterLocator, and
 * starts LocationInitializer with the app context and that same locator. The first call therefore
 * pulls in the whole chain: MasterLocatorProvider, then HttpClientProvider, then the primary
 * client in ClientRegistry.
 */
package unnamed;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.android.spawn.locate.LocationCache;

public class LocationCacheProvider {
    public static ChangeQuickRedirect patchRedirect;
    private static final LazyHolder<LocationCache> locationCacheHolder = new LazyHolder<LocationCache>() {
        public static ChangeQuickRedirect patchRedirect;

        public final LocationCache create() {
            if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 25589, new Class[0], LocationCache.class)) {
                return (LocationCache) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 25589, new Class[0], LocationCache.class);
            }
            LocationCache locationCache = new LocationCache(MasterLocatorProvider.masterLocator()) {
            };
            // masterLocator() returns the cached instance, so the cache and the initializer share
            // one locator; init runs once, since create() runs only on the first get.
            LocationInitializer.init(AppContextHolder.getContext(), MasterLocatorProvider.masterLocator());
            return locationCache;
        }
    };

    public static LocationCache locationCache() {
        if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, 25608, new Class[0], LocationCache.class)) {
            return (LocationCache) PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, 25608, new Class[0], LocationCache.class);
        }
        return locationCacheHolder.get();
    }
}
