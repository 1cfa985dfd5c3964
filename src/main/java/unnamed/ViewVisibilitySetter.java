/*
 * Action1 that applies each incoming value, cast to Integer, as the visibility of one View
 * captured by of().
 */
package unnamed;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ViewVisibilitySetter implements Action1 {
    /**
     * Patch hook read by PatchProxy; never assigned in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private final View view;

    private ViewVisibilitySetter(View view) {
        this.view = view;
    }

    public static Action1 of(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, null, changeQuickRedirect, true, 30733, new Class[]{View.class}, Action1.class)) {
            return (Action1) PatchProxy.accessDispatch(new Object[]{view}, null, changeQuickRedirect, true, 30733, new Class[]{View.class}, Action1.class);
        }
        return new ViewVisibilitySetter(view);
    }

    public void call(Object value) {
        if (PatchProxy.isSupport(new Object[]{value}, this, changeQuickRedirect, false, 30732, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{value}, this, changeQuickRedirect, false, 30732, new Class[]{Object.class}, Void.TYPE);
            // Ends the call once the patch has handled it, so setVisibility is not also applied.
            return;
        }
        // The Integer is unboxed for setVisibility(int), so null throws NullPointerException;
        // values are expected to be View.VISIBLE, INVISIBLE or GONE.
        view.setVisibility((Integer) value);
    }
}
