/*
 * Stateless singleton Function that casts its input to BindPhoneRequest and returns the result of
 * ResetPasswordFragment.mapRequest for it. Input of any other type throws ClassCastException.
 */
package unnamed;

import com.meituan.passport.ResetPasswordFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ResetErrorFunc implements Function {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final ResetErrorFunc INSTANCE = new ResetErrorFunc();

    private ResetErrorFunc() {
    }

    public static Function getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        // When the hook supports this method, the patch's result is returned instead of running
        // the body.
        if (PatchProxy.isSupport(new Object[]{o}, this, changeQuickRedirect, false, 30948, new Class[]{Object.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{o}, this, changeQuickRedirect, false, 30948, new Class[]{Object.class},
                    Object.class);
        }
        return ResetPasswordFragment.mapRequest((BindPhoneRequest) o);
    }
}
