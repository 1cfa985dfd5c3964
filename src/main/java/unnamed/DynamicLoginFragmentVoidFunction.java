/*
 * Function bound to a fragment that casts each value to Void and returns
 * DynamicLoginFragment.mapClick for the fragment and that value. Differs from the void action only
 * in returning mapClick's result rather than discarding it.
 */
package unnamed;

import com.meituan.passport.DynamicLoginFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DynamicLoginFragmentVoidFunction implements Function {
    /**
     * Patch hook read by PatchProxy; never assigned in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private final DynamicLoginFragment fragment;

    private DynamicLoginFragmentVoidFunction(DynamicLoginFragment fragment) {
        this.fragment = fragment;
    }

    public static Function of(DynamicLoginFragment fragment) {
        // Static factory, so PatchProxy is given a null receiver.
        if (PatchProxy.isSupport(new Object[]{fragment}, null, changeQuickRedirect, true, 31188, new Class[]{DynamicLoginFragment.class}, Function.class)) {
            return (Function) PatchProxy.accessDispatch(new Object[]{fragment}, null, changeQuickRedirect, true, 31188, new Class[]{DynamicLoginFragment.class}, Function.class);
        }
        return new DynamicLoginFragmentVoidFunction(fragment);
    }

    public Object call(Object value) {
        if (PatchProxy.isSupport(new Object[]{value}, this, changeQuickRedirect, false, 31187, new Class[]{Object.class}, Object.class)) {
            // A supported patch supplies the returned value and mapClick is skipped.
            return (Object) PatchProxy.accessDispatch(new Object[]{value}, this, changeQuickRedirect, false, 31187, new Class[]{Object.class}, Object.class);
        }
        return DynamicLoginFragment.mapClick(fragment, (Void) value);
    }
}
