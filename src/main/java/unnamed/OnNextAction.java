/*
 * Wraps a Subscriber as a Consumer whose call passes the received value to the subscriber's
 * onNext, so the subscriber can act as a success callback.
 */
package unnamed;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class OnNextAction implements Consumer {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final Subscriber subscriber;

    private OnNextAction(Subscriber subscriber) {
        this.subscriber = subscriber;
    }

    public static Consumer create(Subscriber subscriber) {
        if (PatchProxy.isSupport(new Object[]{subscriber}, null, changeQuickRedirect, true, 30344, new Class[]{Subscriber.class}, Consumer.class)) {
            return (Consumer) PatchProxy.accessDispatch(new Object[]{subscriber}, null, changeQuickRedirect, true, 30344, new Class[]{Subscriber.class}, Consumer.class);
        }
        return new OnNextAction(subscriber);
    }

    /**
     * The value is cast to String and the subscriber to Observer; any other runtime type makes the
     * call throw ClassCastException instead of delivering the value.
     */
    public void call(Object value) {
        if (PatchProxy.isSupport(new Object[]{value}, this, changeQuickRedirect, false, 30343, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{value}, this, changeQuickRedirect, false, 30343, new Class[]{Object.class}, Void.TYPE);
        } else {
            ((Observer) this.subscriber).onNext((String) value);
        }
    }
}
