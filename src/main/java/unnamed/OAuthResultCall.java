/*
 * Holds one shared Function that asks LoginTabFragment.isOAuthUnfinished about an OAuthResult,
 * with a PatchProxy check before each call.
 */
package unnamed;

import com.meituan.passport.LoginTabFragment;
import com.meituan.passport.pojo.OAuthResult;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class OAuthResultCall implements Function {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Built once when the class is initialised. instance() returns this object without a patch
     * check, because the object holds no state and can serve every caller.
     */
    private static final OAuthResultCall INSTANCE = new OAuthResultCall();

    private OAuthResultCall() {
    }

    public static Function instance() {
        return INSTANCE;
    }

    public Object call(Object object) {
        if (PatchProxy.isSupport(new Object[]{object}, this, quickRedirect, false, 30718, new Class[]{Object.class}, Object.class)) {
            return (Object) PatchProxy.accessDispatch(new Object[]{object}, this, quickRedirect, false, 30718, new Class[]{Object.class}, Object.class);
        }
        return LoginTabFragment.isOAuthUnfinished((OAuthResult) object);
    }
}
