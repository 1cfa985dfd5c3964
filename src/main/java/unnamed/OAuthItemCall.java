/*
 * Turns a LoginTabFragment and one OAuthItem into a Function whose call result comes from
 * LoginTabFragment.canStartOAuth. Construction and each call first go through a PatchProxy check
 * on the shared quickRedirect field.
 */
package unnamed;

import com.meituan.passport.LoginTabFragment;
import com.meituan.passport.pojo.OAuthItem;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Function bound to one fragment and one OAuthItem. Each call passes both, plus the argument cast
 * to Void, to LoginTabFragment.canStartOAuth.
 */
public final class OAuthItemCall implements Function {
    public static ChangeQuickRedirect quickRedirect;
    private final LoginTabFragment fragment;
    /**
     * Fixed at creation, so every call reports on the same item. To use a different item, create a
     * new object.
     */
    private final OAuthItem item;

    private OAuthItemCall(LoginTabFragment fragment, OAuthItem item) {
        this.fragment = fragment;
        this.item = item;
    }

    public static Function create(LoginTabFragment fragment, OAuthItem item) {
        if (PatchProxy.isSupport(new Object[]{fragment, item}, null, quickRedirect, true, 31267, new Class[]{LoginTabFragment.class, OAuthItem.class}, Function.class)) {
            return (Function) PatchProxy.accessDispatch(new Object[]{fragment, item}, null, quickRedirect, true, 31267, new Class[]{LoginTabFragment.class, OAuthItem.class}, Function.class);
        }
        return new OAuthItemCall(fragment, item);
    }

    public Object call(Object object) {
        if (PatchProxy.isSupport(new Object[]{object}, this, quickRedirect, false, 31266, new Class[]{Object.class}, Object.class)) {
            return (Object) PatchProxy.accessDispatch(new Object[]{object}, this, quickRedirect, false, 31266, new Class[]{Object.class}, Object.class);
        }
        // Void has no instances outside reflection, so the argument is in practice null. Any other
        // non-null object throws ClassCastException here.
        return LoginTabFragment.canStartOAuth(this.fragment, this.item, (Void) object);
    }
}
