/*
 * Reacts to an action from SafePasswordView by showing the password keyboard again on the
 * SetPasswordFragment given to create. The action handler calls showKeyboard through the
 * AbstractPasswordKeyboardFragment type, so the call reaches that class's showKeyboard or the
 * fragment's override of it.
 */
package unnamed;

import com.meituan.android.paycommon.lib.business.AbstractPasswordKeyboardFragment;
import com.meituan.android.paycommon.lib.paypassword.setpassword.SetPasswordFragment;
import com.meituan.android.paycommon.lib.widgets.SafePasswordView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PasswordKeyboardCancelListener implements SafePasswordView.OnActionListener {
    public static ChangeQuickRedirect patchRedirect;
    private final SetPasswordFragment fragment;

    private PasswordKeyboardCancelListener(SetPasswordFragment setPasswordFragment) {
        this.fragment = setPasswordFragment;
    }

    /**
     * Each call builds a new listener bound to the given fragment; nothing is cached or shared
     * between calls.
     */
    public static SafePasswordView.OnActionListener create(SetPasswordFragment setPasswordFragment) {
        if (PatchProxy.isSupport(new Object[]{setPasswordFragment}, null, patchRedirect, true, 22297, new Class[]{SetPasswordFragment.class}, SafePasswordView.OnActionListener.class)) {
            return (SafePasswordView.OnActionListener) PatchProxy.accessDispatch(new Object[]{setPasswordFragment}, null, patchRedirect, true, 22297, new Class[]{SetPasswordFragment.class}, SafePasswordView.OnActionListener.class);
        }
        return new PasswordKeyboardCancelListener(setPasswordFragment);
    }

    @Override // com.meituan.android.paycommon.lib.widgets.SafePasswordView.OnActionListener
    public void onAction() {
        // A patch installed for this id runs instead of showKeyboard, not in addition to it.
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 22296, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 22296, new Class[0], Void.TYPE);
        } else {
            ((AbstractPasswordKeyboardFragment) this.fragment).showKeyboard();
        }
    }
}
