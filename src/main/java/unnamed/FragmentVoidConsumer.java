/*
 * Forwards each signal it receives, with the bound fragment, to LoginFragment.onClicked and
 * returns nothing. A PatchProxy patch may replace the factory or the call.
 */
package unnamed;

import com.meituan.passport.LoginFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FragmentVoidConsumer implements ValueAction {
    public static ChangeQuickRedirect patchRedirect;
    private final LoginFragment fragment;

    private FragmentVoidConsumer(LoginFragment loginFragment) {
        this.fragment = loginFragment;
    }

    /**
     * The receiver is null and the static flag is true because create is a static factory.
     */
    public static ValueAction create(LoginFragment loginFragment) {
        if (PatchProxy.isSupport(new Object[]{loginFragment}, null, patchRedirect, true, 31919, new Class[]{LoginFragment.class}, ValueAction.class)) {
            return (ValueAction) PatchProxy.accessDispatch(new Object[]{loginFragment}, null, patchRedirect, true, 31919, new Class[]{LoginFragment.class}, ValueAction.class);
        }
        return new FragmentVoidConsumer(loginFragment);
    }

    /**
     * The parameter is cast to Void, whose only value is null. Any non-null argument therefore
     * throws ClassCastException, and only a null argument reaches onClicked.
     */
    public void call(Object click) {
        if (PatchProxy.isSupport(new Object[]{click}, this, patchRedirect, false, 31918, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{click}, this, patchRedirect, false, 31918, new Class[]{Object.class}, Void.TYPE);
            // Returning here keeps onClicked from also running after the patch.
            return;
        }
        LoginFragment.onClicked(this.fragment, (Void) click);
    }
}
