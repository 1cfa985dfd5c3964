/*
 * Wraps a Subscriber as a Consumer that forwards each value it receives to that subscriber's
 * onError, so the subscriber can serve as an error callback.
 */
package unnamed;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class OnErrorAction implements Consumer {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final Subscriber subscriber;

    private OnErrorAction(Subscriber subscriber) {
        this.subscriber = subscriber;
    }

    public static Consumer create(Subscriber subscriber) {
        if (PatchProxy.isSupport(new Object[]{subscriber}, null, changeQuickRedirect, true, 30322, new Class[]{Subscriber.class}, Consumer.class)) {
            return (Consumer) PatchProxy.accessDispatch(new Object[]{subscriber}, null, changeQuickRedirect, true, 30322, new Class[]{Subscriber.class}, Consumer.class);
        }
        return new OnErrorAction(subscriber);
    }

    /**
     * Both casts are unchecked at compile time: the subscriber must also implement Observer and
     * the argument must be a Throwable, or a ClassCastException is thrown.
     */
    public void call(Object error) {
        if (PatchProxy.isSupport(new Object[]{error}, this, changeQuickRedirect, false, 30321, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{error}, this, changeQuickRedirect, false, 30321, new Class[]{Object.class}, Void.TYPE);
        } else {
            ((Observer) this.subscriber).onError((Throwable) error);
        }
    }
}
