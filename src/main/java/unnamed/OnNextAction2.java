/*
 * Wraps a Subscriber as a Consumer that hands each received value to the subscriber's Observer
 * onNext. It is built only through create, and both create and call let PatchProxy take over the
 * call when a replacement is registered.
 */
package unnamed;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Action shim for {@link Observer#onNext(Object)}.
 */
public final class OnNextAction2 implements Consumer {
    public static ChangeQuickRedirect patchRedirect;
    private final Subscriber subscriber;

    private OnNextAction2(Subscriber subscriber) {
        this.subscriber = subscriber;
    }

    public static Consumer create(Subscriber subscriber) {
        if (PatchProxy.isSupport(new Object[]{subscriber}, null, patchRedirect, true, 31603, new Class[]{Subscriber.class}, Consumer.class)) {
            return (Consumer) PatchProxy.accessDispatch(new Object[]{subscriber}, null, patchRedirect, true, 31603, new Class[]{Subscriber.class}, Consumer.class);
        } else {
            return new OnNextAction2(subscriber);
        }
    }

    /**
     * Only String values get through: any other non-null type fails the String cast with
     * ClassCastException before onNext runs.
     */
    public void call(Object data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, patchRedirect, false, 31602, new Class[]{Object.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, patchRedirect, false, 31602, new Class[]{Object.class}, void.class);
            return;
        }
        ((Observer) subscriber).onNext((String) data);
    }
}
