/*
 * Wraps a ListenerSource as a LoginHandler.LoginCallback through a static factory that PatchProxy
 * can override. The instance only stores the source it was built from.
 */
package unnamed;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SourceListenerFactory implements LoginHandler.LoginCallback {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Set once by the constructor and never replaced.
     */
    private final ListenerSource source;

    private SourceListenerFactory(ListenerSource source) {
        this.source = source;
    }

    public static LoginHandler.LoginCallback create(ListenerSource source) {
        if (PatchProxy.isSupport(new Object[]{source}, null, quickRedirect, true, 30268, new Class[]{ListenerSource.class}, LoginHandler.LoginCallback.class)) {
            return (LoginHandler.LoginCallback) PatchProxy.accessDispatch(new Object[]{source}, null, quickRedirect, true, 30268, new Class[]{ListenerSource.class}, LoginHandler.LoginCallback.class);
        }
        return new SourceListenerFactory(source);
    }
}
