/*
 * Wraps one Subscriber as an Action0 whose call signals completion by invoking onCompleted on it.
 * Instances come only from create.
 */
package unnamed;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class OnCompletedAction implements Action0 {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final Subscriber subscriber;

    private OnCompletedAction(Subscriber subscriber) {
        this.subscriber = subscriber;
    }

    public static Action0 create(Subscriber subscriber) {
        if (PatchProxy.isSupport(new Object[]{subscriber}, null, changeQuickRedirect, true, 31932, new Class[]{Subscriber.class}, Action0.class)) {
            return (Action0) PatchProxy.accessDispatch(new Object[]{subscriber}, null, changeQuickRedirect, true, 31932, new Class[]{Subscriber.class}, Action0.class);
        }
        return new OnCompletedAction(subscriber);
    }

    public void call() {
        // Unless PatchProxy redirects this call, the held subscriber is cast to Observer, which
        // throws ClassCastException if it does not implement that interface.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 31931, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 31931, new Class[0], Void.TYPE);
        } else {
            ((Observer) this.subscriber).onCompleted();
        }
    }
}
