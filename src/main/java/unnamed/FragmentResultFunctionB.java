/*
 * Hands each LoginFragment.LoginInfo, with the bound fragment, to LoginFragment.submitLoginInfo
 * and returns that result. It is shaped like FragmentResultFunction but routed to submitLoginInfo.
 */
package unnamed;

import com.meituan.passport.LoginFragment;
import com.meituan.passport.LoginFragment.LoginInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FragmentResultFunctionB implements ValueFunction {
    public static ChangeQuickRedirect patchRedirect;
    private final LoginFragment fragment;

    private FragmentResultFunctionB(LoginFragment loginFragment) {
        this.fragment = loginFragment;
    }

    /**
     * Returns a fresh instance per fragment. A patch for this factory may return a different
     * ValueFunction.
     */
    public static ValueFunction create(LoginFragment loginFragment) {
        if (PatchProxy.isSupport(new Object[]{loginFragment}, null, patchRedirect, true, 31228, new Class[]{LoginFragment.class}, ValueFunction.class)) {
            return (ValueFunction) PatchProxy.accessDispatch(new Object[]{loginFragment}, null, patchRedirect, true, 31228, new Class[]{LoginFragment.class}, ValueFunction.class);
        }
        return new FragmentResultFunctionB(loginFragment);
    }

    /**
     * The cast lets null through, so a null info reaches submitLoginInfo. A value of another type
     * throws ClassCastException first.
     */
    public Object call(Object info) {
        if (PatchProxy.isSupport(new Object[]{info}, this, patchRedirect, false, 31227, new Class[]{Object.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{info}, this, patchRedirect, false, 31227, new Class[]{Object.class}, Object.class);
        }
        return LoginFragment.submitLoginInfo(this.fragment, (LoginFragment.LoginInfo) info);
    }
}
