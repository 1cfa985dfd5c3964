/*
 * A shared, stateless Function that casts its input to CharSequence and returns
 * BindPhoneActivity.checkCharSequence of it. The result type is whatever that helper returns.
 */
package unnamed;

import com.meituan.passport.BindPhoneActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CharSequenceValidator implements Function {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final CharSequenceValidator INSTANCE = new CharSequenceValidator();

    private CharSequenceValidator() {
    }

    public static Function instance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object t) {
        if (PatchProxy.isSupport(new Object[]{t}, this, changeQuickRedirect, false, 31321, new Class[]{Object.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{t}, this, changeQuickRedirect, false, 31321, new Class[]{Object.class}, Object.class);
        }
        // String, StringBuilder and Editable all pass this cast because they implement
        // CharSequence; anything else throws ClassCastException.
        return BindPhoneActivity.checkCharSequence((CharSequence) t);
    }
}
