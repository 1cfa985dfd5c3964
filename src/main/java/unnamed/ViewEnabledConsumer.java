/*
 * Consumer that enables or disables one View according to each Boolean it receives, so a stream of
 * flags can drive the view's enabled state.
 */
package unnamed;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ViewEnabledConsumer implements Consumer {
    public static ChangeQuickRedirect patchRedirect;
    private final View view;

    private ViewEnabledConsumer(View view) {
        this.view = view;
    }

    /**
     * The view is not checked for null; a null view fails only when call reaches setEnabled.
     */
    public static Consumer create(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, null, patchRedirect, true, 31504, new Class[]{View.class}, Consumer.class)) {
            return (Consumer) PatchProxy.accessDispatch(new Object[]{view}, null, patchRedirect, true, 31504, new Class[]{View.class}, Consumer.class);
        }
        return new ViewEnabledConsumer(view);
    }

    public void call(Object enabled) {
        if (PatchProxy.isSupport(new Object[]{enabled}, this, patchRedirect, false, 31503, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{enabled}, this, patchRedirect, false, 31503, new Class[]{Object.class}, Void.TYPE);
            return;
        }
        // Unboxing means a null input throws NullPointerException and a non-Boolean throws
        // ClassCastException; true enables the view and false disables it.
        this.view.setEnabled(((Boolean) enabled).booleanValue());
    }
}
