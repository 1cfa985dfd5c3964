/*
 * Routes a Throwable to LoginFragment.handleThrowable for the LoginFragment captured at creation,
 * packaged as a Function. The private constructor makes create the sole factory, and both create
 * and call give a PatchProxy patch the first chance to produce the result.
 */
package unnamed;

import com.meituan.passport.LoginFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ThrowableFunction implements Function {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Supplied to handleThrowable on every call; the same fragment is used for the life of the
     * instance.
     */
    private final LoginFragment fragment;

    private ThrowableFunction(LoginFragment fragment) {
        this.fragment = fragment;
    }

    public static Function create(LoginFragment fragment) {
        if (PatchProxy.isSupport(new Object[]{fragment}, null, changeQuickRedirect, true, 31349, new Class[]{LoginFragment.class}, Function.class)) {
            return (Function) PatchProxy.accessDispatch(new Object[]{fragment}, null, changeQuickRedirect, true, 31349, new Class[]{LoginFragment.class}, Function.class);
        } else {
            return new ThrowableFunction(fragment);
        }
    }

    @Override
    public Object call(Object throwable) {
        if (PatchProxy.isSupport(new Object[]{throwable}, this, changeQuickRedirect, false, 31348, new Class[]{Object.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{throwable}, this, changeQuickRedirect, false, 31348, new Class[]{Object.class}, Object.class);
        } else {
            // Values other than a Throwable or null throw ClassCastException.
            return LoginFragment.handleThrowable(fragment, (Throwable) throwable);
        }
    }
}
