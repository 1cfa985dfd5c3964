/*
 * Connects a dialog action to WithdrawIdentityAuthActivity.handleIdentityAuthDismiss, passing the
 * activity and WithdrawVerifyPasswordFragment captured by create along with the dialog that fired.
 * The object only stores the two references and forwards them unchanged; the static handler
 * decides what the action does. create and onDialogAction each hand their call to
 * PatchProxy.accessDispatch when PatchProxy.isSupport reports a redirect, and run their own body
 * otherwise.
 */
package unnamed;

import android.app.Dialog;

import com.meituan.android.paybase.dialog.BasePayDialog;
import com.meituan.android.wallet.balance.WithdrawIdentityAuthActivity;
import com.meituan.android.wallet.balance.WithdrawVerifyPasswordFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class IdentityAuthDismissListener implements BasePayDialog.DialogActionListener {
    public static ChangeQuickRedirect changeRedirect;
    private final WithdrawIdentityAuthActivity activity;
    private final WithdrawVerifyPasswordFragment fragment;

    private IdentityAuthDismissListener(WithdrawIdentityAuthActivity activity, WithdrawVerifyPasswordFragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    public static BasePayDialog.DialogActionListener create(WithdrawIdentityAuthActivity activity, WithdrawVerifyPasswordFragment fragment) {
        return PatchProxy.isSupport(new Object[]{activity, fragment}, (Object)null, changeRedirect, true, 26098, new Class[]{WithdrawIdentityAuthActivity.class, WithdrawVerifyPasswordFragment.class}, BasePayDialog.DialogActionListener.class)?(BasePayDialog.DialogActionListener)PatchProxy.accessDispatch(new Object[]{activity, fragment}, (Object)null, changeRedirect, true, 26098, new Class[]{WithdrawIdentityAuthActivity.class, WithdrawVerifyPasswordFragment.class}, BasePayDialog.DialogActionListener.class):new IdentityAuthDismissListener(activity, fragment);
    }

    public void onDialogAction(Dialog dialog) {
        if(PatchProxy.isSupport(new Object[]{dialog}, this, changeRedirect, false, 26097, new Class[]{Dialog.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dialog}, this, changeRedirect, false, 26097, new Class[]{Dialog.class}, Void.TYPE);
        } else {
            // Nothing is checked for null here; the captured references and the dialog go straight
            // to the handler.
            WithdrawIdentityAuthActivity.handleIdentityAuthDismiss(this.activity, this.fragment, dialog);
        }
    }
}
