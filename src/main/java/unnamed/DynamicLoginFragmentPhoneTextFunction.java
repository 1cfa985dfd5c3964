/*
 * Stateless singleton Function that casts each value to CharSequence and returns
 * DynamicLoginFragment.mapPhoneText of it; same form as the code-text function, with a different
 * mapper.
 */
package unnamed;

import com.meituan.passport.DynamicLoginFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DynamicLoginFragmentPhoneTextFunction implements Function {
    /**
     * Patch hook read by PatchProxy; never assigned in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final DynamicLoginFragmentPhoneTextFunction INSTANCE = new DynamicLoginFragmentPhoneTextFunction();

    private DynamicLoginFragmentPhoneTextFunction() {
    }

    public static Function getInstance() {
        return INSTANCE;
    }

    public Object call(Object value) {
        if (PatchProxy.isSupport(new Object[]{value}, this, changeQuickRedirect, false, 30815, new Class[]{Object.class}, Object.class)) {
            // A supported patch answers instead of mapPhoneText.
            return (Object) PatchProxy.accessDispatch(new Object[]{value}, this, changeQuickRedirect, false, 30815, new Class[]{Object.class}, Object.class);
        }
        return DynamicLoginFragment.mapPhoneText((CharSequence) value);
    }
}
