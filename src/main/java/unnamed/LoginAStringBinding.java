package unnamed;

import com.meituan.passport.LoginFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * This is a two-argument function. Each instance keeps the fragment and listener it was created
 * with and passes both to every combineInput call.
 */
public final class LoginAStringBinding implements BiFunction {
    public static ChangeQuickRedirect quickRedirect;

    private final LoginFragment fragment;
    private final LoginFragment.Listener listener;

    private LoginAStringBinding(LoginFragment fragment, LoginFragment.Listener listener) {
        this.fragment = fragment;

        this.listener = listener;
    }

    public static BiFunction create(LoginFragment fragment, LoginFragment.Listener listener) {
        // Because create is static, the patch check passes null as the target and true as the
        // static flag. The type array lists both parameters in constructor order.
        if (PatchProxy.isSupport(new Object[]{fragment, listener}, null, quickRedirect, true, 30545, new Class[]{LoginFragment.class, LoginFragment.Listener.class}, BiFunction.class)) {
            return (BiFunction) PatchProxy.accessDispatch(new Object[]{fragment, listener}, null, quickRedirect, true, 30545, new Class[]{LoginFragment.class, LoginFragment.Listener.class}, BiFunction.class);
        } else {
            return new LoginAStringBinding(fragment, listener);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public Object apply(Object t, Object u) {
        // Both arguments must be Strings. t is passed before u, so swapping them at the caller
        // changes what combineInput receives.
        if (PatchProxy.isSupport(new Object[]{t, u}, this, quickRedirect, false, 30544, new Class[]{Object.class, Object.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{t, u}, this, quickRedirect, false, 30544, new Class[]{Object.class, Object.class}, Object.class);
        } else {
            return LoginFragment.combineInput(fragment, listener, (String) t, (String) u);
        }
    }
}
