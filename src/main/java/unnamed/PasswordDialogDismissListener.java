/*
 * Provides one shared, stateless BasePayDialog click listener that passes the clicked dialog to
 * SetPasswordFragment.dismissDialog.
 */
package unnamed;

import android.app.Dialog;

import com.meituan.android.paybase.dialog.BasePayDialog;
import com.meituan.android.paycommon.lib.paypassword.setpassword.SetPasswordFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PasswordDialogDismissListener implements BasePayDialog.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Created once when the class loads; since the listener holds no fields, every dialog can
     * share it.
     */
    private static final PasswordDialogDismissListener instance = new PasswordDialogDismissListener();

    private PasswordDialogDismissListener() {
    }

    /**
     * Returns the same instance on every call and, unlike the factories of the fragment-bound
     * listeners, has no patch check of its own.
     */
    public static BasePayDialog.OnClickListener getInstance() {
        return instance;
    }

    @Override // com.meituan.android.paybase.dialog.BasePayDialog.OnClickListener
    public void onClick(Dialog dialog) {
        if (PatchProxy.isSupport(new Object[]{dialog}, this, patchRedirect, false, 22291, new Class[]{Dialog.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dialog}, this, patchRedirect, false, 22291, new Class[]{Dialog.class}, Void.TYPE);
        } else {
            SetPasswordFragment.dismissDialog(dialog);
        }
    }
}
