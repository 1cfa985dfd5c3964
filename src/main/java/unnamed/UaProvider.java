/*
 * Hands out the UaComponent from a lazily filled holder that startup code installs. Unlike
 * ClientRegistry's getters, getUa() returns null instead of throwing while no holder has been set.
 */
package unnamed;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class UaProvider {
    public static ChangeQuickRedirect patchRedirect;
    private static LazyHolder<UaComponent> uaHolder;

    public static UaComponent getUa() {
        if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, 25564, new Class[0], UaComponent.class)) {
            return (UaComponent) PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, 25564, new Class[0], UaComponent.class);
        } else if (uaHolder == null) {
            return null;
        } else {
            return uaHolder.get();
        }
    }

    public static void setUaHolder(LazyHolder<UaComponent> lazyHolder) {
        uaHolder = lazyHolder;
    }
}
