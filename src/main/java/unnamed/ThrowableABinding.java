package unnamed;

import com.meituan.passport.LoginFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Each instance holds the fragment it was created with, and each create call builds a new
 * instance.
 */
public final class ThrowableABinding implements Function {
    public static ChangeQuickRedirect quickRedirect;

    private final LoginFragment fragment;

    private ThrowableABinding(LoginFragment fragment) {
        this.fragment = fragment;
    }

    public static Function create(LoginFragment fragment) {
        // Because create is static, the patch check passes null as the target and true as the
        // static flag, with id 30924.
        if (PatchProxy.isSupport(new Object[]{fragment}, null, quickRedirect, true, 30924, new Class[]{LoginFragment.class}, Function.class)) {
            return (Function) PatchProxy.accessDispatch(new Object[]{fragment}, null, quickRedirect, true, 30924, new Class[]{LoginFragment.class}, Function.class);
        } else {
            return new ThrowableABinding(fragment);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public Object call(Object x) {
        // This instance check passes this and false. The argument must be a Throwable or the cast
        // throws.
        if (PatchProxy.isSupport(new Object[]{x}, this, quickRedirect, false, 30923, new Class[]{Object.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{x}, this, quickRedirect, false, 30923, new Class[]{Object.class}, Object.class);
        } else {
            return LoginFragment.handleError(fragment, (Throwable) x);
        }
    }
}
