/*
 * Converts an OAuthResult through LoginTabFragment.mapOAuthResult, packaged as a single stateless
 * Function from get() that first lets a PatchProxy patch take the call.
 */
package unnamed;

import com.meituan.passport.LoginTabFragment;
import com.meituan.passport.pojo.OAuthResult;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class OAuthResultFunction implements Function {

    public static ChangeQuickRedirect changeQuickRedirect;
    private static final OAuthResultFunction instance = new OAuthResultFunction();

    private OAuthResultFunction() {
    }

    public static Function get() {
        return instance;
    }

    @Override
    public Object call(Object result) {
        if (PatchProxy.isSupport(new Object[]{result}, this, changeQuickRedirect, false, 31776, new Class[]{Object.class}, Object.class)) {
            // When a patch applies, its return value replaces the mapped result.
            return PatchProxy.accessDispatch(new Object[]{result}, this, changeQuickRedirect, false, 31776, new Class[]{Object.class}, Object.class);
        } else {
            // Inputs other than an OAuthResult or null throw ClassCastException before the mapping
            // runs.
            return LoginTabFragment.mapOAuthResult((OAuthResult) result);
        }
    }
}
