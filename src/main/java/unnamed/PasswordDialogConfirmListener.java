/*
 * Adapts a BasePayDialog button click into a call on SetPasswordFragment: the listener keeps the
 * fragment passed to create and, on click, hands both that fragment and the clicked dialog to the
 * static SetPasswordFragment.onConfirmClick. Any handling of the dialog after the click is left to
 * that method.
 */
package unnamed;

import android.app.Dialog;

import com.meituan.android.paybase.dialog.BasePayDialog;
import com.meituan.android.paycommon.lib.paypassword.setpassword.SetPasswordFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PasswordDialogConfirmListener implements BasePayDialog.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Held strongly for as long as the listener lives, so a dialog that keeps this listener also
     * keeps the fragment reachable.
     */
    private final SetPasswordFragment fragment;

    private PasswordDialogConfirmListener(SetPasswordFragment setPasswordFragment) {
        this.fragment = setPasswordFragment;
    }

    public static BasePayDialog.OnClickListener create(SetPasswordFragment setPasswordFragment) {
        if (PatchProxy.isSupport(new Object[]{setPasswordFragment}, null, patchRedirect, true, 22290, new Class[]{SetPasswordFragment.class}, BasePayDialog.OnClickListener.class)) {
            return (BasePayDialog.OnClickListener) PatchProxy.accessDispatch(new Object[]{setPasswordFragment}, null, patchRedirect, true, 22290, new Class[]{SetPasswordFragment.class}, BasePayDialog.OnClickListener.class);
        }
        return new PasswordDialogConfirmListener(setPasswordFragment);
    }

    @Override // com.meituan.android.paybase.dialog.BasePayDialog.OnClickListener
    public void onClick(Dialog dialog) {
        if (PatchProxy.isSupport(new Object[]{dialog}, this, patchRedirect, false, 22289, new Class[]{Dialog.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dialog}, this, patchRedirect, false, 22289, new Class[]{Dialog.class}, Void.TYPE);
        } else {
            // The fragment is passed explicitly because onConfirmClick is static and has no
            // instance of its own.
            SetPasswordFragment.onConfirmClick(this.fragment, dialog);
        }
    }
}
