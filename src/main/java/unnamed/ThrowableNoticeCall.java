/*
 * Turns a LoginTabFragment into a Function from a Throwable to the value that
 * LoginTabFragment.createCancelledTip returns. Both the factory and call check PatchProxy first.
 */
package unnamed;

import com.meituan.passport.LoginTabFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Function bound to one fragment. It hands each incoming Throwable to LoginTabFragment.createCancelledTip.
 */
public final class ThrowableNoticeCall implements Function {
    public static ChangeQuickRedirect quickRedirect;
    private final LoginTabFragment fragment;

    private ThrowableNoticeCall(LoginTabFragment fragment) {
        this.fragment = fragment;
    }

    public static Function create(LoginTabFragment fragment) {
        if (PatchProxy.isSupport(new Object[]{fragment}, null, quickRedirect, true, 31176, new Class[]{LoginTabFragment.class}, Function.class)) {
            return (Function) PatchProxy.accessDispatch(new Object[]{fragment}, null, quickRedirect, true, 31176, new Class[]{LoginTabFragment.class}, Function.class);
        }
        return new ThrowableNoticeCall(fragment);
    }

    /**
     * A non-Throwable argument throws ClassCastException, while null reaches createCancelledTip. A
     * patched dispatch returns its own result in place of the tip.
     */
    public Object call(Object object) {
        if (PatchProxy.isSupport(new Object[]{object}, this, quickRedirect, false, 31175, new Class[]{Object.class}, Object.class)) {
            return (Object) PatchProxy.accessDispatch(new Object[]{object}, this, quickRedirect, false, 31175, new Class[]{Object.class}, Object.class);
        }
        return LoginTabFragment.createCancelledTip(this.fragment, (Throwable) object);
    }
}
