/*
 * Sets a View's visibility from each Integer it consumes, using the View bound through create,
 * which is the only factory behind the private constructor. PatchProxy can replace either method.
 */
package unnamed;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ViewVisibilityAction2 implements Consumer {

    public static ChangeQuickRedirect changeQuickRedirect;
    private final View view;

    private ViewVisibilityAction2(View view) {
        this.view = view;
    }

    public static Consumer create(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, null, changeQuickRedirect, true, 31361, new Class[]{View.class}, Consumer.class)) {
            return (Consumer) PatchProxy.accessDispatch(new Object[]{view}, null, changeQuickRedirect, true, 31361, new Class[]{View.class}, Consumer.class);
        } else {
            return new ViewVisibilityAction2(view);
        }
    }

    @Override
    public void call(Object integer) {
        if (PatchProxy.isSupport(new Object[]{integer}, this, changeQuickRedirect, false, 31360, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{integer}, this, changeQuickRedirect, false, 31360, new Class[]{Object.class}, Void.TYPE);
        } else {
            // The Integer is unboxed for setVisibility, so null throws NullPointerException.
            // Android accepts View.VISIBLE, INVISIBLE or GONE here and requires the call on the
            // view's UI thread.
            view.setVisibility((Integer) integer);
        }
    }
}
