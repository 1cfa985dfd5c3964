/*
 * Turns a Throwable into the result of LoginTabFragment.handleTabError for the tab fragment bound
 * at creation, as a Function usable on an error path. The constructor is private, so instances
 * come from create, and PatchProxy can take over both create and call.
 */
package unnamed;

import com.meituan.passport.LoginTabFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class TabErrorFunction implements Function {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Sent to handleTabError on each call, so an instance belongs to one fragment.
     */
    private final LoginTabFragment tabFragment;

    private TabErrorFunction(LoginTabFragment fragment) {
        tabFragment = fragment;
    }


    public static Function create(LoginTabFragment fragment) {
        if (PatchProxy.isSupport(new Object[]{fragment}, null, changeQuickRedirect, true, 30265, new Class[]{LoginTabFragment.class}, Function.class)) {
            return (Function) PatchProxy.accessDispatch(new Object[]{fragment}, null, changeQuickRedirect, true, 30265, new Class[]{LoginTabFragment.class}, Function.class);
        } else {
            return new TabErrorFunction(fragment);
        }
    }

    @Override
    public Object call(Object throwable) {
        if (PatchProxy.isSupport(new Object[]{throwable}, this, changeQuickRedirect, false, 30264, new Class[]{Object.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{throwable}, this, changeQuickRedirect, false, 30264, new Class[]{Object.class}, Object.class);
        } else {
            // Only a Throwable or null passes the cast.
            return LoginTabFragment.handleTabError(tabFragment, (Throwable) throwable);
        }
    }
}
