/*
 * Adapts a Subscriber into a no-argument Action0 whose call forwards to the subscriber's Observer
 * onCompleted. Instances come only from create, and each public method first asks PatchProxy
 * whether a replacement is registered.
 */
package unnamed;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Action shim for {@link Observer#onCompleted()}.
 */
public final class OnCompletedAction2 implements Action0 {
    /**
     * Hook consulted by PatchProxy before each method body; when isSupport answers true,
     * accessDispatch runs instead and the local body is skipped.
     */
    public static ChangeQuickRedirect patchRedirect;
    private final Subscriber subscriber;

    private OnCompletedAction2(Subscriber subscriber) {
        this.subscriber = subscriber;
    }

    public static Action0 create(Subscriber subscriber) {
        if (PatchProxy.isSupport(new Object[]{subscriber}, null, patchRedirect, true, 31589, new Class[]{Subscriber.class}, Action0.class)) {
            return (Action0) PatchProxy.accessDispatch(new Object[]{subscriber}, null, patchRedirect, true, 31589, new Class[]{Subscriber.class}, Action0.class);
        } else {
            return new OnCompletedAction2(subscriber);
        }
    }

    public void call() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 31588, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 31588, new Class[0], void.class);
            return;
        }
        ((Observer) subscriber).onCompleted();
    }
}
