/*
 * Function bound to one DynamicLoginFragment that casts each value to String and returns
 * DynamicLoginFragment.mapString for that fragment and value. Instances come from of(), which a
 * patch may override.
 */
package unnamed;

import com.meituan.passport.DynamicLoginFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DynamicLoginFragmentStringFunction implements Function {
    /**
     * Hook that PatchProxy reads; nothing in this class assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set once in the constructor and supplied to every mapString call.
     */
    private final DynamicLoginFragment fragment;

    private DynamicLoginFragmentStringFunction(DynamicLoginFragment fragment) {
        this.fragment = fragment;
    }

    public static Function of(DynamicLoginFragment fragment) {
        // Static factory, so PatchProxy is given null for the receiver.
        if (PatchProxy.isSupport(new Object[]{fragment}, null, changeQuickRedirect, true, 30367, new Class[]{DynamicLoginFragment.class}, Function.class)) {
            return (Function) PatchProxy.accessDispatch(new Object[]{fragment}, null, changeQuickRedirect, true, 30367, new Class[]{DynamicLoginFragment.class}, Function.class);
        }
        return new DynamicLoginFragmentStringFunction(fragment);
    }

    public Object call(Object value) {
        if (PatchProxy.isSupport(new Object[]{value}, this, changeQuickRedirect, false, 30366, new Class[]{Object.class}, Object.class)) {
            return (Object) PatchProxy.accessDispatch(new Object[]{value}, this, changeQuickRedirect, false, 30366, new Class[]{Object.class}, Object.class);
        }
        // A non-String value raises ClassCastException.
        return DynamicLoginFragment.mapString(fragment, (String) value);
    }
}
