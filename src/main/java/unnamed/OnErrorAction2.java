/*
 * Wraps a Subscriber as a Consumer that reports a received value to it as an error through
 * Observer onError. The create factory is the only way to build one, and both it and call first
 * offer the invocation to PatchProxy, which may replace the body entirely.
 */
package unnamed;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Action shim for {@link Observer#onError(Throwable)}.
 */
public final class OnErrorAction2 implements Consumer {
    public static ChangeQuickRedirect patchRedirect;
    private final Subscriber subscriber;

    private OnErrorAction2(Subscriber subscriber) {
        this.subscriber = subscriber;
    }

    public static Consumer create(Subscriber subscriber) {
        if (PatchProxy.isSupport(new Object[]{subscriber}, null, patchRedirect, true, 31653, new Class[]{Subscriber.class}, Consumer.class)) {
            return (Consumer) PatchProxy.accessDispatch(new Object[]{subscriber}, null, patchRedirect, true, 31653, new Class[]{Subscriber.class}, Consumer.class);
        } else {
            return new OnErrorAction2(subscriber);
        }
    }

    /**
     * The argument must be a Throwable and the subscriber an Observer, or the casts throw
     * ClassCastException before onError runs.
     */
    public void call(Object e) {
        if (PatchProxy.isSupport(new Object[]{e}, this, patchRedirect, false, 31652, new Class[]{Object.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{e}, this, patchRedirect, false, 31652, new Class[]{Object.class}, void.class);
            return;
        }
        ((Observer) subscriber).onError((Throwable) e);
    }
}
