/*
 * Hands each String it receives to LoginFragment.handleString, along with the LoginFragment and
 * Callback bound at creation, wrapping that call as a Function. The constructor is private, so
 * only create builds instances. Create and call each check PatchProxy first and return a patch's
 * result when one applies.
 */
package unnamed;

import com.meituan.passport.LoginFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class StringFunction implements Function {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Both fields are fixed at construction and reused on each call, which ties one instance to
     * one fragment and callback.
     */
    private final LoginFragment fragment;
    private final LoginFragment.Callback callback;

    public static Function create(LoginFragment fragment, LoginFragment.Callback callback) {
        if (PatchProxy.isSupport(new Object[]{fragment, callback}, null, changeQuickRedirect, true, 30341, new Class[]{LoginFragment.class, LoginFragment.Callback.class}, Function.class)) {
            return (Function) PatchProxy.accessDispatch(new Object[]{fragment, callback}, null, changeQuickRedirect, true, 30341, new Class[]{LoginFragment.class, LoginFragment.Callback.class}, Function.class);
        } else {
            return new StringFunction(fragment, callback);
        }
    }

    private StringFunction(LoginFragment fragment, LoginFragment.Callback callback) {
        this.fragment = fragment;
        this.callback = callback;
    }

    @Override
    public Object call(Object string) {
        if (PatchProxy.isSupport(new Object[]{string}, this, changeQuickRedirect, false, 30340, new Class[]{Object.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{string}, this, changeQuickRedirect, false, 30340, new Class[]{Object.class}, Object.class);
        } else {
            // The input must be a String or null.
            return LoginFragment.handleString(fragment, callback, (String) string);
        }
    }
}
