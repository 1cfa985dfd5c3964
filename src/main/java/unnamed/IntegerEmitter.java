/*
 * Forwards each Integer it receives to the onNext method of the ListenerSource captured by create,
 * so the listener sees values in the order the Consumer is called.
 */
package unnamed;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class IntegerEmitter implements Consumer {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Held for the object's lifetime and shared by every call.
     */
    private final ListenerSource observer;

    private IntegerEmitter(ListenerSource observer) {
        this.observer = observer;
    }

    public static Consumer create(ListenerSource observer) {
        if (PatchProxy.isSupport(new Object[]{observer}, null, changeQuickRedirect, true, 30941, new Class[]{ListenerSource.class}, Consumer.class)) {
            return (Consumer) PatchProxy.accessDispatch(new Object[]{observer}, null, changeQuickRedirect, true, 30941, new Class[]{ListenerSource.class}, Consumer.class);
        }
        return new IntegerEmitter(observer);
    }

    @Override
    public void call(Object t) {
        if (PatchProxy.isSupport(new Object[]{t}, this, changeQuickRedirect, false, 30940, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{t}, this, changeQuickRedirect, false, 30940, new Class[]{Object.class}, Void.TYPE);
            return;
        }
        // The input is cast to Integer before onNext runs; a value of another type throws
        // ClassCastException and is not forwarded.
        observer.onNext((Integer) t);
    }
}
