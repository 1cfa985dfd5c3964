/*
 * Binds a LoginFragment and its Callback into a Function that routes a Throwable to
 * LoginFragment.handleError, so error handling can be plugged into a function chain. The
 * constructor is private, so create builds every instance. Both create and call check PatchProxy
 * first and defer to a patch when one is present.
 */
package unnamed;

import com.meituan.passport.LoginFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ErrorHandlerFunction implements Function {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Kept together with callback for the object's lifetime and passed on every call, so one
     * instance serves one fragment and callback pair.
     */
    private final LoginFragment fragment;
    private final LoginFragment.Callback callback;

    private ErrorHandlerFunction(LoginFragment fragment, LoginFragment.Callback callback) {
        this.fragment = fragment;
        this.callback = callback;
    }

    public static Function create(LoginFragment fragment, LoginFragment.Callback callback) {
        if (PatchProxy.isSupport(new Object[]{fragment, callback}, null, changeQuickRedirect, true, 31310, new Class[]{LoginFragment.class, LoginFragment.Callback.class}, Function.class)) {
            return (Function) PatchProxy.accessDispatch(new Object[]{fragment, callback}, null, changeQuickRedirect, true, 31310, new Class[]{LoginFragment.class, LoginFragment.Callback.class}, Function.class);
        } else {
            return new ErrorHandlerFunction(fragment, callback);
        }
    }

    @Override
    public Object call(Object error) {
        if (PatchProxy.isSupport(new Object[]{error}, this, changeQuickRedirect, false, 31309, new Class[]{Object.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{error}, this, changeQuickRedirect, false, 31309, new Class[]{Object.class}, Object.class);
        } else {
            // The input must be a Throwable or null.
            return LoginFragment.handleError(fragment, callback, (Throwable) error);
        }
    }
}
