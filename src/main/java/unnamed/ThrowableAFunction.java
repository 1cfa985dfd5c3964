package unnamed;

import com.meituan.passport.LoginFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Each instance keeps the fragment and listener it was created with and passes both to every
 * handleLoginError call.
 */
public final class ThrowableAFunction implements Function {
    public static ChangeQuickRedirect quickRedirect;

    private final LoginFragment fragment;
    private final LoginFragment.Listener listener;

    private ThrowableAFunction(LoginFragment fragment, LoginFragment.Listener listener) {
        this.fragment = fragment;

        this.listener = listener;
    }

    public static Function create(LoginFragment fragment, LoginFragment.Listener listener) {
        // Because create is static, the patch check passes null as the target and true as the
        // static flag, with id 31788. The type array follows parameter order.
        if (PatchProxy.isSupport(new Object[]{fragment, listener}, null, quickRedirect, true, 31788, new Class[]{LoginFragment.class, LoginFragment.Listener.class}, Function.class)) {
            return (Function) PatchProxy.accessDispatch(new Object[]{fragment, listener}, null, quickRedirect, true, 31788, new Class[]{LoginFragment.class, LoginFragment.Listener.class}, Function.class);
        } else {
            return new ThrowableAFunction(fragment, listener);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public Object call(Object x) {
        // This instance check passes this and false. The argument must be a Throwable or the cast
        // throws ClassCastException.
        if (PatchProxy.isSupport(new Object[]{x}, this, quickRedirect, false, 31787, new Class[]{Object.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{x}, this, quickRedirect, false, 31787, new Class[]{Object.class}, Object.class);
        } else {
            return LoginFragment.handleLoginError(fragment, listener, (Throwable) x);
        }
    }
}
