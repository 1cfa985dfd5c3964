/*
 * Turns a LoginTabFragment and an OAuthResult into a two-argument function whose result comes from
 * the four-argument requestOAuthLogin. The factory and apply both check PatchProxy against the
 * shared quickRedirect field first.
 */
package unnamed;

import com.meituan.passport.LoginTabFragment;
import com.meituan.passport.pojo.OAuthResult;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * BiFunction bound to a fragment and an OAuthResult. Both go to LoginTabFragment.requestOAuthLogin along with the
 * two incoming values.
 */
public final class OAuthResultPairCall implements BiFunction {
    public static ChangeQuickRedirect quickRedirect;
    private final LoginTabFragment fragment;
    /**
     * Captured at creation, so every apply call reuses the same result object alongside its two
     * new inputs.
     */
    private final OAuthResult result;

    private OAuthResultPairCall(LoginTabFragment fragment, OAuthResult result) {
        this.fragment = fragment;
        this.result = result;
    }

    public static BiFunction create(LoginTabFragment fragment, OAuthResult result) {
        if (PatchProxy.isSupport(new Object[]{fragment, result}, null, quickRedirect, true, 31209, new Class[]{LoginTabFragment.class, OAuthResult.class}, BiFunction.class)) {
            return (BiFunction) PatchProxy.accessDispatch(new Object[]{fragment, result}, null, quickRedirect, true, 31209, new Class[]{LoginTabFragment.class, OAuthResult.class}, BiFunction.class);
        }
        return new OAuthResultPairCall(fragment, result);
    }

    /**
     * Both arguments are cast to String. A null passes through, but any other type throws
     * ClassCastException. The first argument becomes the third parameter of requestOAuthLogin and
     * the second becomes the fourth.
     */
    public Object apply(Object object, Object object2) {
        if (PatchProxy.isSupport(new Object[]{object, object2}, this, quickRedirect, false, 31208, new Class[]{Object.class, Object.class}, Object.class)) {
            return (Object) PatchProxy.accessDispatch(new Object[]{object, object2}, this, quickRedirect, false, 31208, new Class[]{Object.class, Object.class}, Object.class);
        }
        return LoginTabFragment.requestOAuthLogin(this.fragment, this.result, (String) object, (String) object2);
    }
}
