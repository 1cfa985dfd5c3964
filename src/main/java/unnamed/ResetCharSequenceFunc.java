/*
 * Stateless singleton Function that casts its input to CharSequence and returns whatever
 * ResetPasswordFragment.mapText makes of it. Input of any other type throws ClassCastException;
 * null passes the cast.
 */
package unnamed;

import com.meituan.passport.ResetPasswordFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ResetCharSequenceFunc implements Function {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final ResetCharSequenceFunc INSTANCE = new ResetCharSequenceFunc();

    private ResetCharSequenceFunc() {
    }

    public static Function getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        // A patch registered on changeQuickRedirect answers in place of the body.
        if (PatchProxy.isSupport(new Object[]{o}, this, changeQuickRedirect, false, 30719, new Class[]{Object.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{o}, this, changeQuickRedirect, false, 30719, new Class[]{Object.class},
                    Object.class);
        }
        return ResetPasswordFragment.mapText((CharSequence) o);
    }
}
