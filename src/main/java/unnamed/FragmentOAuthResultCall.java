/*
 * Turns a LoginTabFragment into a one-argument Function over OAuth results. The factory and call
 * both check PatchProxy against the shared quickRedirect field before doing their normal work.
 */
package unnamed;

import com.meituan.passport.LoginTabFragment;
import com.meituan.passport.pojo.OAuthResult;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Function bound to one fragment. It passes the fragment and each OAuthResult to
 * LoginTabFragment.requestOAuthLogin.
 */
public final class FragmentOAuthResultCall implements Function {
    /**
     * Null by default. A non-null value read by PatchProxy.isSupport can divert either method to
     * accessDispatch.
     */
    public static ChangeQuickRedirect quickRedirect;
    private final LoginTabFragment fragment;

    private FragmentOAuthResultCall(LoginTabFragment fragment) {
        this.fragment = fragment;
    }

    public static Function create(LoginTabFragment fragment) {
        if (PatchProxy.isSupport(new Object[]{fragment}, null, quickRedirect, true, 30702, new Class[]{LoginTabFragment.class}, Function.class)) {
            return (Function) PatchProxy.accessDispatch(new Object[]{fragment}, null, quickRedirect, true, 30702, new Class[]{LoginTabFragment.class}, Function.class);
        }
        return new FragmentOAuthResultCall(fragment);
    }

    /**
     * The cast lets null through but throws ClassCastException for any argument that is not an
     * OAuthResult. Whatever requestOAuthLogin returns is passed back unchanged.
     */
    public Object call(Object object) {
        if (PatchProxy.isSupport(new Object[]{object}, this, quickRedirect, false, 30701, new Class[]{Object.class}, Object.class)) {
            return (Object) PatchProxy.accessDispatch(new Object[]{object}, this, quickRedirect, false, 30701, new Class[]{Object.class}, Object.class);
        }
        return LoginTabFragment.requestOAuthLogin(this.fragment, (OAuthResult) object);
    }
}
