/*
 * Action1 bound to a LoginFragment, not the dynamic login fragment, that forwards each value cast
 * to Void to LoginFragment.handleClick along with the fragment. Built through of(), where a patch
 * may return its own action.
 */
package unnamed;

import com.meituan.passport.LoginFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class LoginFragmentVoidAction implements Action1 {
    /**
     * Hook consulted by PatchProxy; nothing here assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private final LoginFragment fragment;

    private LoginFragmentVoidAction(LoginFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 of(LoginFragment fragment) {
        if (PatchProxy.isSupport(new Object[]{fragment}, null, changeQuickRedirect, true, 30831, new Class[]{LoginFragment.class}, Action1.class)) {
            return (Action1) PatchProxy.accessDispatch(new Object[]{fragment}, null, changeQuickRedirect, true, 30831, new Class[]{LoginFragment.class}, Action1.class);
        }
        return new LoginFragmentVoidAction(fragment);
    }

    public void call(Object value) {
        if (PatchProxy.isSupport(new Object[]{value}, this, changeQuickRedirect, false, 30830, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{value}, this, changeQuickRedirect, false, 30830, new Class[]{Object.class}, Void.TYPE);
            // Ends the call so handleClick does not run after a patch has handled it.
            return;
        }
        LoginFragment.handleClick(fragment, (Void) value);
    }
}
