/*
 * Turns a LoginTabFragment and an OAuthItem into a Function that maps an OAuthResult through
 * LoginTabFragment.setOAuthType. Both the factory and call consult PatchProxy first, using the
 * shared quickRedirect field.
 */
package unnamed;

import com.meituan.passport.LoginTabFragment;
import com.meituan.passport.pojo.OAuthItem;
import com.meituan.passport.pojo.OAuthResult;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Binds a fragment and an OAuthItem. Both go to LoginTabFragment.setOAuthType together with the incoming
 * OAuthResult.
 */
public final class OAuthResultItemCall implements Function {
    public static ChangeQuickRedirect quickRedirect;
    private final LoginTabFragment fragment;
    /**
     * Final and set once, so the same item goes with every result this object handles.
     */
    private final OAuthItem item;

    private OAuthResultItemCall(LoginTabFragment fragment, OAuthItem item) {
        this.fragment = fragment;
        this.item = item;
    }

    /**
     * The two-entry class array lists LoginTabFragment and OAuthItem in the same order as the
     * argument array. The private constructor makes this the only way to build one.
     */
    public static Function create(LoginTabFragment fragment, OAuthItem item) {
        if (PatchProxy.isSupport(new Object[]{fragment, item}, null, quickRedirect, true, 30250, new Class[]{LoginTabFragment.class, OAuthItem.class}, Function.class)) {
            return (Function) PatchProxy.accessDispatch(new Object[]{fragment, item}, null, quickRedirect, true, 30250, new Class[]{LoginTabFragment.class, OAuthItem.class}, Function.class);
        }
        return new OAuthResultItemCall(fragment, item);
    }

    /**
     * The argument must be an OAuthResult or null. Any other type throws ClassCastException before
     * setOAuthType runs.
     */
    public Object call(Object object) {
        if (PatchProxy.isSupport(new Object[]{object}, this, quickRedirect, false, 30249, new Class[]{Object.class}, Object.class)) {
            return (Object) PatchProxy.accessDispatch(new Object[]{object}, this, quickRedirect, false, 30249, new Class[]{Object.class}, Object.class);
        }
        return LoginTabFragment.setOAuthType(this.fragment, this.item, (OAuthResult) object);
    }
}
