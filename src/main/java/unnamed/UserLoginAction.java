/*
 * Action1 bound to a fragment that casts each value to User and passes it with the fragment to
 * DynamicLoginFragment.onUserLoaded. of() creates it unless a patch returns its own.
 */
package unnamed;

import com.meituan.passport.DynamicLoginFragment;
import com.meituan.passport.pojo.User;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class UserLoginAction implements Action1 {
    /**
     * Patch hook read by PatchProxy; never assigned in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private final DynamicLoginFragment fragment;

    private UserLoginAction(DynamicLoginFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 of(DynamicLoginFragment fragment) {
        // Static factory, so PatchProxy gets a null receiver.
        if (PatchProxy.isSupport(new Object[]{fragment}, null, changeQuickRedirect, true, 30253, new Class[]{DynamicLoginFragment.class}, Action1.class)) {
            return (Action1) PatchProxy.accessDispatch(new Object[]{fragment}, null, changeQuickRedirect, true, 30253, new Class[]{DynamicLoginFragment.class}, Action1.class);
        }
        return new UserLoginAction(fragment);
    }

    public void call(Object value) {
        if (PatchProxy.isSupport(new Object[]{value}, this, changeQuickRedirect, false, 30252, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{value}, this, changeQuickRedirect, false, 30252, new Class[]{Object.class}, Void.TYPE);
            // The return keeps onUserLoaded from running after the patch.
            return;
        }
        // A value that is not a User fails the cast.
        DynamicLoginFragment.onUserLoaded(fragment, (User) value);
    }
}
