/*
 * Binds a LoginFragment into a one-argument function. Each Boolean passed to call goes, along with
 * the fragment, to LoginFragment.onEnabledChanged, and that method's result is returned.
 */
package unnamed;

import com.meituan.passport.LoginFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FragmentBooleanFunction implements ValueFunction {
    public static ChangeQuickRedirect patchRedirect;
    private final LoginFragment fragment;

    private FragmentBooleanFunction(LoginFragment loginFragment) {
        this.fragment = loginFragment;
    }

    /**
     * Unlike the shared singletons, each fragment gets its own instance, because the fragment is
     * state the function must carry.
     */
    public static ValueFunction create(LoginFragment loginFragment) {
        if (PatchProxy.isSupport(new Object[]{loginFragment}, null, patchRedirect, true, 30647, new Class[]{LoginFragment.class}, ValueFunction.class)) {
            return (ValueFunction) PatchProxy.accessDispatch(new Object[]{loginFragment}, null, patchRedirect, true, 30647, new Class[]{LoginFragment.class}, ValueFunction.class);
        }
        return new FragmentBooleanFunction(loginFragment);
    }

    /**
     * A patch may supply the return value. Otherwise, a non-Boolean input throws
     * ClassCastException.
     */
    public Object call(Object ready) {
        if (PatchProxy.isSupport(new Object[]{ready}, this, patchRedirect, false, 30646, new Class[]{Object.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{ready}, this, patchRedirect, false, 30646, new Class[]{Object.class}, Object.class);
        }
        return LoginFragment.onEnabledChanged(this.fragment, (Boolean) ready);
    }
}
