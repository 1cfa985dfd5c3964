/*
 * Stateless singleton Function that casts each incoming value to CharSequence and returns what
 * DynamicLoginFragment.mapCodeText makes of it.
 */
package unnamed;

import com.meituan.passport.DynamicLoginFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DynamicLoginFragmentCodeTextFunction implements Function {
    /**
     * Hook that PatchProxy reads on every call; nothing in this class assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final DynamicLoginFragmentCodeTextFunction INSTANCE = new DynamicLoginFragmentCodeTextFunction();

    private DynamicLoginFragmentCodeTextFunction() {
    }

    public static Function getInstance() {
        return INSTANCE;
    }

    public Object call(Object value) {
        // If a patch supports this method, accessDispatch runs it and its value is returned, so
        // the body below never executes.
        if (PatchProxy.isSupport(new Object[]{value}, this, changeQuickRedirect, false, 31173, new Class[]{Object.class}, Object.class)) {
            return (Object) PatchProxy.accessDispatch(new Object[]{value}, this, changeQuickRedirect, false, 31173, new Class[]{Object.class}, Object.class);
        }
        return DynamicLoginFragment.mapCodeText((CharSequence) value);
    }
}
