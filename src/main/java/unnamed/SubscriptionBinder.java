/*
 * Holds one CachedStringSource and, when run with a subscriber, passes both to
 * CachedStringSource.access$2700 to attach the subscriber to that source. It is built only via
 * create, and both create and call give PatchProxy the first chance to handle the call.
 */
package unnamed;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SubscriptionBinder implements ObjectAction {
    public static ChangeQuickRedirect patchRedirect;
    private final CachedStringSource source;

    private SubscriptionBinder(CachedStringSource source) {
        this.source = source;
    }

    public static ObjectAction create(CachedStringSource checker) {
        if (PatchProxy.isSupport(new Object[]{checker}, null, patchRedirect, true, 31613, new Class[]{CachedStringSource.class}, ObjectAction.class)) {
            return (ObjectAction) PatchProxy.accessDispatch(new Object[]{checker}, null, patchRedirect, true, 31613, new Class[]{CachedStringSource.class}, ObjectAction.class);
        } else {
            return new SubscriptionBinder(checker);
        }
    }

    /**
     * The argument is cast to Subscriber, so any other type throws ClassCastException here.
     */
    public void call(Object subscriber) {
        if (PatchProxy.isSupport(new Object[]{subscriber}, this, patchRedirect, false, 31612, new Class[]{Object.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{subscriber}, this, patchRedirect, false, 31612, new Class[]{Object.class}, void.class);
            return;
        }
        CachedStringSource.access$2700(source, (Subscriber) subscriber);
    }
}
