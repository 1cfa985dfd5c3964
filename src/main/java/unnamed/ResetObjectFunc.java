/*
 * Function bound to one ResetPasswordFragment. Each call hands that fragment and the untyped input
 * to ResetPasswordFragment.handleResult and returns its result. Because no cast is made here,
 * input of any type reaches handleResult unchanged.
 */
package unnamed;

import com.meituan.passport.ResetPasswordFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ResetObjectFunc implements Function {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final ResetPasswordFragment fragment;

    private ResetObjectFunc(ResetPasswordFragment fragment) {
        this.fragment = fragment;
    }

    public static Function create(ResetPasswordFragment fragment) {
        // create is static, so its hook check runs with null for the instance; a patch can return
        // a different Function.
        if (PatchProxy.isSupport(new Object[]{fragment}, null, changeQuickRedirect, true, 30749, new Class[]{ResetPasswordFragment.class},
                Function.class)) {
            return (Function) PatchProxy.accessDispatch(new Object[]{fragment}, null, changeQuickRedirect, true, 30749,
                    new Class[]{ResetPasswordFragment.class}, Function.class);
        }
        return new ResetObjectFunc(fragment);
    }

    @Override
    public Object call(Object o) {
        if (PatchProxy.isSupport(new Object[]{o}, this, changeQuickRedirect, false, 30748, new Class[]{Object.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{o}, this, changeQuickRedirect, false, 30748, new Class[]{Object.class},
                    Object.class);
        }
        // fragment is the instance that was given to create, reused for every call.
        return ResetPasswordFragment.handleResult(fragment, o);
    }
}
