/*
 * Consumer bound to one View that applies each Integer it receives as that view's visibility.
 */
package unnamed;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ViewVisibilityAction implements Consumer {
    public static ChangeQuickRedirect patchRedirect;
    private final View view;

    private ViewVisibilityAction(View view) {
        this.view = view;
    }

    public static Consumer of(View view) {
        // A new instance is built per view unless PatchProxy.isSupport accepts the call and
        // accessDispatch supplies one.
        return (!PatchProxy.isSupport(new Object[]{view}, null, patchRedirect, true, 31272, new Class[]{View.class}, Consumer.class)) ? new ViewVisibilityAction(view) : (Consumer) PatchProxy.accessDispatch(new Object[]{view}, null, patchRedirect, true, 31272, new Class[]{View.class}, Consumer.class);
    }

    @Override
    public void call(Object o) {
        if (!PatchProxy.isSupport(new Object[]{o}, this, patchRedirect, false, 31271, new Class[]{Object.class}, Void.TYPE)) {
            // A null input throws NullPointerException on unboxing and a non-Integer one
            // ClassCastException; an Integer 8, View.GONE, hides the view and frees its layout
            // space.
            view.setVisibility(((Integer) o).intValue());
        } else {
            PatchProxy.accessDispatch(new Object[]{o}, this, patchRedirect, false, 31271, new Class[]{Object.class}, Void.TYPE);
        }
    }
}
