/*
 * Creates the process-wide MasterLocator once, through the locator factory, with the application
 * context and the shared HttpClient, and hands the same instance to every caller. The first call
 * reads AppContextHolder.getContext() and, by building HttpClientProvider's adapter, needs
 * ClientRegistry's primary holder installed.
 */
package unnamed;

import com.meituan.android.common.locate.MasterLocator;
import com.meituan.android.common.locate.MasterLocatorFactory;
import com.meituan.android.common.locate.MasterLocatorFactoryImpl;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MasterLocatorProvider {
    public static ChangeQuickRedirect patchRedirect;
    private static final LazyHolder<MasterLocator> masterLocatorHolder = new LazyHolder<MasterLocator>() {
        public static ChangeQuickRedirect patchRedirect;

        public final MasterLocator create() {
            if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 25558, new Class[0], MasterLocator.class)) {
                return (MasterLocator) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 25558, new Class[0], MasterLocator.class);
            }
            // The cast to the factory interface only selects the interface method; the call runs
            // on a new implementation instance that is made for this one use and then dropped.
            return ((MasterLocatorFactory) new MasterLocatorFactoryImpl()).createMasterLocator(AppContextHolder.getContext(), HttpClientProvider.httpClient(), "YOUR_LOCATOR_AUTH_KEY");
        }
    };

    public static MasterLocator masterLocator() {
        if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, 25569, new Class[0], MasterLocator.class)) {
            return (MasterLocator) PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, 25569, new Class[0], MasterLocator.class);
        }
        return masterLocatorHolder.get();
    }
}
