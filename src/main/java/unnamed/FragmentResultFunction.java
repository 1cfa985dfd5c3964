/*
 * Feeds each LoginFragment.LoginInfo, along with the bound fragment, to
 * LoginFragment.requestLogin. Whatever requestLogin produces is returned as this function's
 * output.
 */
package unnamed;

import com.meituan.passport.LoginFragment;
import com.meituan.passport.LoginFragment.LoginInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FragmentResultFunction implements ValueFunction {
    public static ChangeQuickRedirect patchRedirect;
    private final LoginFragment fragment;

    private FragmentResultFunction(LoginFragment loginFragment) {
        this.fragment = loginFragment;
    }

    /**
     * A new function is built on each call to create, and the fragment reference is its only
     * state.
     */
    public static ValueFunction create(LoginFragment loginFragment) {
        if (PatchProxy.isSupport(new Object[]{loginFragment}, null, patchRedirect, true, 30705, new Class[]{LoginFragment.class}, ValueFunction.class)) {
            return (ValueFunction) PatchProxy.accessDispatch(new Object[]{loginFragment}, null, patchRedirect, true, 30705, new Class[]{LoginFragment.class}, ValueFunction.class);
        }
        return new FragmentResultFunction(loginFragment);
    }

    /**
     * When a patch covers this method, its return value replaces the result of requestLogin.
     * Otherwise, a value that is not a LoginInfo throws ClassCastException.
     */
    public Object call(Object info) {
        if (PatchProxy.isSupport(new Object[]{info}, this, patchRedirect, false, 30704, new Class[]{Object.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{info}, this, patchRedirect, false, 30704, new Class[]{Object.class}, Object.class);
        }
        return LoginFragment.requestLogin(this.fragment, (LoginFragment.LoginInfo) info);
    }
}
