package unnamed;

import com.meituan.passport.LoginFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Each instance holds the fragment it was created with, and each create call builds a new
 * instance.
 */
public final class LoginCBinding implements Function {
    public static ChangeQuickRedirect quickRedirect;

    private final LoginFragment fragment;

    private LoginCBinding(LoginFragment fragment) {
        this.fragment = fragment;
    }

    public static Function create(LoginFragment fragment) {
        // Because create is static, the patch check passes null as the target and true as the
        // static flag, with id 31239.
        if (PatchProxy.isSupport(new Object[]{fragment}, null, quickRedirect, true, 31239, new Class[]{LoginFragment.class}, Function.class)) {
            return (Function) PatchProxy.accessDispatch(new Object[]{fragment}, null, quickRedirect, true, 31239, new Class[]{LoginFragment.class}, Function.class);
        } else {
            return new LoginCBinding(fragment);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public Object call(Object x) {
        // This instance check passes this and false. The argument must be a BindPhoneRequest.
        if (PatchProxy.isSupport(new Object[]{x}, this, quickRedirect, false, 31238, new Class[]{Object.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{x}, this, quickRedirect, false, 31238, new Class[]{Object.class}, Object.class);
        } else {
            return LoginFragment.processRequest(fragment, (BindPhoneRequest) x);
        }
    }
}
