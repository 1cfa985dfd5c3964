/*
 * Turns a SafePasswordView action into a call to SetPasswordFragment.onPasswordSetup, passing the
 * fragment captured by create. The listener adds no logic of its own, so what happens when the
 * action fires is decided by that static method.
 */
package unnamed;

import com.meituan.android.paycommon.lib.paypassword.setpassword.SetPasswordFragment;
import com.meituan.android.paycommon.lib.widgets.SafePasswordView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PasswordSetupListener implements SafePasswordView.OnActionListener {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Fixed at construction; the listener cannot be pointed at another fragment later.
     */
    private final SetPasswordFragment fragment;

    private PasswordSetupListener(SetPasswordFragment setPasswordFragment) {
        this.fragment = setPasswordFragment;
    }

    public static SafePasswordView.OnActionListener create(SetPasswordFragment setPasswordFragment) {
        if (PatchProxy.isSupport(new Object[]{setPasswordFragment}, null, patchRedirect, true, 22294, new Class[]{SetPasswordFragment.class}, SafePasswordView.OnActionListener.class)) {
            return (SafePasswordView.OnActionListener) PatchProxy.accessDispatch(new Object[]{setPasswordFragment}, null, patchRedirect, true, 22294, new Class[]{SetPasswordFragment.class}, SafePasswordView.OnActionListener.class);
        }
        return new PasswordSetupListener(setPasswordFragment);
    }

    @Override // com.meituan.android.paycommon.lib.widgets.SafePasswordView.OnActionListener
    public void onAction() {
        // With a patch installed for this id, onPasswordSetup is skipped and the patch handles the
        // action.
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 22293, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 22293, new Class[0], Void.TYPE);
        } else {
            SetPasswordFragment.onPasswordSetup(this.fragment);
        }
    }
}
