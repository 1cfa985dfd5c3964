/*
 * Calls LoginTabFragment.requestOAuthResult for the fragment and OAuthItem fixed when create built
 * the instance, acting as a Function that ignores the content of its input. It mirrors
 * TabOAuthFunction but reaches requestOAuthResult, and create and call each defer to a PatchProxy
 * patch when one is present.
 */
package unnamed;

import com.meituan.passport.LoginTabFragment;
import com.meituan.passport.pojo.OAuthItem;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class TabOAuthResultFunction implements Function {

    public static ChangeQuickRedirect changeQuickRedirect;
    private final LoginTabFragment tabFragment;
    /**
     * Together with tabFragment, fixed for the object's lifetime and passed on each call.
     */
    private final OAuthItem item;

    private TabOAuthResultFunction(LoginTabFragment fragment, OAuthItem item) {
        this.tabFragment = fragment;
        this.item = item;
    }

    public static Function create(LoginTabFragment fragment, OAuthItem item) {
        if (PatchProxy.isSupport(new Object[]{fragment, item}, null, changeQuickRedirect, true, 30752, new Class[]{LoginTabFragment.class, OAuthItem.class}, Function.class)) {
            return (Function) PatchProxy.accessDispatch(new Object[]{fragment, item}, null, changeQuickRedirect, true, 30752, new Class[]{LoginTabFragment.class, OAuthItem.class}, Function.class);
        } else {
            return new TabOAuthResultFunction(fragment, item);
        }
    }

    @Override
    public Object call(Object unused) {
        if (PatchProxy.isSupport(new Object[]{unused}, this, changeQuickRedirect, false, 30751, new Class[]{Object.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{unused}, this, changeQuickRedirect, false, 30751, new Class[]{Object.class}, Object.class);
        } else {
            // In normal code only null passes the cast to Void, so callers send no value.
            return LoginTabFragment.requestOAuthResult(tabFragment, item, (Void) unused);
        }
    }
}
