/*
 * Action1 that passes each value, cast to Boolean, to the onStateChanged method of one
 * DynamicLoginFragment.StateListener captured by of(). It lets a listener be used where an Action1
 * is expected.
 */
package unnamed;

import com.meituan.passport.DynamicLoginFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ListenerBooleanAction implements Action1 {
    /**
     * Patch hook read by PatchProxy; never assigned in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private final DynamicLoginFragment.StateListener listener;

    private ListenerBooleanAction(DynamicLoginFragment.StateListener listener) {
        this.listener = listener;
    }

    public static Action1 of(DynamicLoginFragment.StateListener listener) {
        // Static factory, so PatchProxy receives a null receiver.
        if (PatchProxy.isSupport(new Object[]{listener}, null, changeQuickRedirect, true, 30811, new Class[]{DynamicLoginFragment.StateListener.class}, Action1.class)) {
            return (Action1) PatchProxy.accessDispatch(new Object[]{listener}, null, changeQuickRedirect, true, 30811, new Class[]{DynamicLoginFragment.StateListener.class}, Action1.class);
        }
        return new ListenerBooleanAction(listener);
    }

    public void call(Object value) {
        if (PatchProxy.isSupport(new Object[]{value}, this, changeQuickRedirect, false, 30810, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{value}, this, changeQuickRedirect, false, 30810, new Class[]{Object.class}, Void.TYPE);
            // Without this return the listener would be notified as well as the patch running.
            return;
        }
        // Non-Boolean input fails the cast with ClassCastException.
        listener.onStateChanged((Boolean) value);
    }
}
