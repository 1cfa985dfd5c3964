/*
 * Reacts to an action from SafePasswordView by calling showKeyboard on the SetPasswordFragment
 * given to create, reached through the AbstractPasswordKeyboardFragment type. Its action handler
 * does the same as the one in PasswordKeyboardCancelListener; only the patch ids differ.
 */
package unnamed;

import com.meituan.android.paycommon.lib.business.AbstractPasswordKeyboardFragment;
import com.meituan.android.paycommon.lib.paypassword.setpassword.SetPasswordFragment;
import com.meituan.android.paycommon.lib.widgets.SafePasswordView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PasswordKeyboardListener implements SafePasswordView.OnActionListener {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Fixed at construction; the listener cannot be pointed at another fragment later.
     */
    private final SetPasswordFragment fragment;

    private PasswordKeyboardListener(SetPasswordFragment setPasswordFragment) {
        this.fragment = setPasswordFragment;
    }

    /**
     * Each call builds a new listener bound to the given fragment; nothing is cached or shared
     * between calls.
     */
    public static SafePasswordView.OnActionListener create(SetPasswordFragment setPasswordFragment) {
        if (PatchProxy.isSupport(new Object[]{setPasswordFragment}, null, patchRedirect, true, 22265, new Class[]{SetPasswordFragment.class}, SafePasswordView.OnActionListener.class)) {
            return (SafePasswordView.OnActionListener) PatchProxy.accessDispatch(new Object[]{setPasswordFragment}, null, patchRedirect, true, 22265, new Class[]{SetPasswordFragment.class}, SafePasswordView.OnActionListener.class);
        }
        return new PasswordKeyboardListener(setPasswordFragment);
    }

    @Override // com.meituan.android.paycommon.lib.widgets.SafePasswordView.OnActionListener
    public void onAction() {
        // A patch installed for this id runs instead of showKeyboard, not in addition to it.
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 22264, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 22264, new Class[0], Void.TYPE);
        } else {
            ((AbstractPasswordKeyboardFragment) this.fragment).showKeyboard();
        }
    }
}
