/*
 * Action1 bound to a fragment that forwards each value, cast to Void, to
 * DynamicLoginFragment.handleClick together with the fragment; it returns nothing. Created through
 * of(), where a patch may step in.
 */
package unnamed;

import com.meituan.passport.DynamicLoginFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DynamicLoginFragmentVoidAction implements Action1 {
    /**
     * Patch hook read by PatchProxy; never assigned in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private final DynamicLoginFragment fragment;

    private DynamicLoginFragmentVoidAction(DynamicLoginFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 of(DynamicLoginFragment fragment) {
        // Static factory, so PatchProxy sees a null receiver.
        if (PatchProxy.isSupport(new Object[]{fragment}, null, changeQuickRedirect, true, 31172, new Class[]{DynamicLoginFragment.class}, Action1.class)) {
            return (Action1) PatchProxy.accessDispatch(new Object[]{fragment}, null, changeQuickRedirect, true, 31172, new Class[]{DynamicLoginFragment.class}, Action1.class);
        }
        return new DynamicLoginFragmentVoidAction(fragment);
    }

    public void call(Object value) {
        if (PatchProxy.isSupport(new Object[]{value}, this, changeQuickRedirect, false, 31171, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{value}, this, changeQuickRedirect, false, 31171, new Class[]{Object.class}, Void.TYPE);
            // Needed because call returns void: without it the original handleClick would run as
            // well as the patch.
            return;
        }
        DynamicLoginFragment.handleClick(fragment, (Void) value);
    }
}
