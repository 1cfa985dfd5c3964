/*
 * Holds one shared Function that asks LoginTabFragment.isOAuthFinished about an OAuthResult, with
 * a PatchProxy check before each call.
 */
package unnamed;

import com.meituan.passport.LoginTabFragment;
import com.meituan.passport.pojo.OAuthResult;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class OAuthResultStaticCall implements Function {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Created once at class initialisation. instance() hands back this same object every time,
     * with no patch check, since the object keeps no per-use state.
     */
    private static final OAuthResultStaticCall INSTANCE = new OAuthResultStaticCall();

    private OAuthResultStaticCall() {
    }

    public static Function instance() {
        return INSTANCE;
    }

    public Object call(Object object) {
        if (PatchProxy.isSupport(new Object[]{object}, this, quickRedirect, false, 30292, new Class[]{Object.class}, Object.class)) {
            return (Object) PatchProxy.accessDispatch(new Object[]{object}, this, quickRedirect, false, 30292, new Class[]{Object.class}, Object.class);
        }
        return LoginTabFragment.isOAuthFinished((OAuthResult) object);
    }
}
