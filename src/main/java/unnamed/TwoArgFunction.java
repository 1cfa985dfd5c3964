/*
 * Combines two Strings supplied at call time with a LoginFragment, Callback and String fixed at
 * creation, passing all five to LoginFragment.handleStrings as a BiFunction. The constructor is
 * private, so create is the only factory, and both create and apply defer to a PatchProxy patch
 * when one exists.
 */
package unnamed;

import com.meituan.passport.LoginFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class TwoArgFunction implements BiFunction {

    public static ChangeQuickRedirect changeQuickRedirect;
    private final LoginFragment fragment;
    private final LoginFragment.Callback callback;
    /**
     * Captured once by create and given to handleStrings ahead of the two call-time strings.
     */
    private final String value;

    private TwoArgFunction(LoginFragment fragment, LoginFragment.Callback callback, String value) {
        this.fragment = fragment;
        this.callback = callback;
        this.value = value;
    }

    public static BiFunction create(LoginFragment fragment, LoginFragment.Callback callback, String value) {
        if (PatchProxy.isSupport(new Object[]{fragment, callback, value}, null, changeQuickRedirect, true, 31738, new Class[]{LoginFragment.class, LoginFragment.Callback.class, String.class}, BiFunction.class)) {
            return (BiFunction) PatchProxy.accessDispatch(new Object[]{fragment, callback, value}, null, changeQuickRedirect, true, 31738, new Class[]{LoginFragment.class, LoginFragment.Callback.class, String.class}, BiFunction.class);
        } else {
            return new TwoArgFunction(fragment, callback, value);
        }
    }

    @Override
    public Object apply(Object input, Object openIdString) {
        if (PatchProxy.isSupport(new Object[]{input, openIdString}, this, changeQuickRedirect, false, 31737, new Class[]{Object.class, Object.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{input, openIdString}, this, changeQuickRedirect, false, 31737, new Class[]{Object.class, Object.class}, Object.class);
        } else {
            // Argument order matters: the stored value goes third, then input, then openIdString.
            // Both call-time arguments must be Strings or null.
            return LoginFragment.handleStrings(fragment, callback, value, (String) input, (String) openIdString);
        }
    }
}
