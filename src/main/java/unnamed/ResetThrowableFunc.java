/*
 * Function bound to one ResetPasswordFragment. It treats its input as a Throwable and returns what
 * ResetPasswordFragment.handleError gives for that fragment and error.
 */
package unnamed;

import com.meituan.passport.ResetPasswordFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ResetThrowableFunc implements Function {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final ResetPasswordFragment fragment;

    private ResetThrowableFunc(ResetPasswordFragment fragment) {
        this.fragment = fragment;
    }

    public static Function create(ResetPasswordFragment fragment) {
        // A static factory: the hook check has no instance to pass, and a patch may return its own
        // Function.
        if (PatchProxy.isSupport(new Object[]{fragment}, null, changeQuickRedirect, true, 31345, new Class[]{ResetPasswordFragment.class},
                Function.class)) {
            return (Function) PatchProxy.accessDispatch(new Object[]{fragment}, null, changeQuickRedirect, true, 31345,
                    new Class[]{ResetPasswordFragment.class}, Function.class);
        }
        return new ResetThrowableFunc(fragment);
    }

    @Override
    public Object call(Object o) {
        if (PatchProxy.isSupport(new Object[]{o}, this, changeQuickRedirect, false, 31344, new Class[]{Object.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{o}, this, changeQuickRedirect, false, 31344, new Class[]{Object.class},
                    Object.class);
        }
        // Input of any type other than Throwable throws ClassCastException; null passes the cast
        // and reaches handleError.
        return ResetPasswordFragment.handleError(fragment, (Throwable) o);
    }
}
