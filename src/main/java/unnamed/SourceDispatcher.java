/*
 * Captures a CachedStringSource and two ListenerSource values so that, when invoked with a
 * subscriber, it starts a cached subscription through subscribeWithCache. The three references are
 * fixed at creation, and the object only forwards them, keeping first and second in the order they
 * were given.
 */
package unnamed;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SourceDispatcher implements ObjectAction {
    public static ChangeQuickRedirect patchRedirect;
    private final CachedStringSource source;
    private final ListenerSource first;
    private final ListenerSource second;

    private SourceDispatcher(CachedStringSource source, ListenerSource first, ListenerSource second) {
        this.source = source;
        this.first = first;
        this.second = second;
    }

    /**
     * The checker argument becomes the source field; PatchProxy may return a replacement object
     * instead of a new dispatcher.
     */
    public static ObjectAction create(CachedStringSource checker, ListenerSource first, ListenerSource second) {
        if (PatchProxy.isSupport(new Object[]{checker, first, second}, null, patchRedirect, true, 31596, new Class[]{CachedStringSource.class, ListenerSource.class, ListenerSource.class}, ObjectAction.class)) {
            return (ObjectAction) PatchProxy.accessDispatch(new Object[]{checker, first, second}, null, patchRedirect, true, 31596, new Class[]{CachedStringSource.class, ListenerSource.class, ListenerSource.class}, ObjectAction.class);
        } else {
            return new SourceDispatcher(checker, first, second);
        }
    }

    /**
     * The argument must be a Subscriber; the call returns once subscribeWithCache returns.
     */
    public void call(Object subscriber) {
        if (PatchProxy.isSupport(new Object[]{subscriber}, this, patchRedirect, false, 31595, new Class[]{Object.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{subscriber}, this, patchRedirect, false, 31595, new Class[]{Object.class}, void.class);
            return;
        }
        source.subscribeWithCache(first, second, (Subscriber) subscriber);
    }
}
