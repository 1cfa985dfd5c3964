/*
 * A stateless singleton Function that casts its input to Integer and returns
 * BindPhoneActivity.mapInteger of it.
 */
package unnamed;

import com.meituan.passport.BindPhoneActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class IntegerMapper implements Function {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final IntegerMapper INSTANCE = new IntegerMapper();

    private IntegerMapper() {
    }

    public static Function instance() {
        return INSTANCE;
    }

    public Object call(Object t) {
        if (PatchProxy.isSupport(new Object[]{t}, this, changeQuickRedirect, false, 31875, new Class[]{Object.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{t}, this, changeQuickRedirect, false, 31875, new Class[]{Object.class}, Object.class);
        }
        // This line runs only when PatchProxy.isSupport returns false, and it throws
        // ClassCastException for a non-Integer input.
        return BindPhoneActivity.mapInteger((Integer) t);
    }
}
