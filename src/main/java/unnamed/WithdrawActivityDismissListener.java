/*
 * Routes a dialog action to WithdrawActivity.handleDismiss with the WithdrawActivity captured by
 * create and the dialog that fired, mirroring the cancel listener except for the handler it calls.
 * It stores only that one reference and is built only through create. PatchProxy takes over create
 * and onDialogAction when a redirect is reported.
 */
package unnamed;

import android.app.Dialog;

import com.meituan.android.paybase.dialog.BasePayDialog;
import com.meituan.android.wallet.balance.WithdrawActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class WithdrawActivityDismissListener implements BasePayDialog.DialogActionListener {
    public static ChangeQuickRedirect changeRedirect;
    private final WithdrawActivity activity;

    private WithdrawActivityDismissListener(WithdrawActivity activity) {
        this.activity = activity;
    }

    public static BasePayDialog.DialogActionListener create(WithdrawActivity activity) {
        return PatchProxy.isSupport(new Object[]{activity}, (Object)null, changeRedirect, true, 26119, new Class[]{WithdrawActivity.class}, BasePayDialog.DialogActionListener.class)?(BasePayDialog.DialogActionListener)PatchProxy.accessDispatch(new Object[]{activity}, (Object)null, changeRedirect, true, 26119, new Class[]{WithdrawActivity.class}, BasePayDialog.DialogActionListener.class):new WithdrawActivityDismissListener(activity);
    }

    public void onDialogAction(Dialog dialog) {
        if(PatchProxy.isSupport(new Object[]{dialog}, this, changeRedirect, false, 26118, new Class[]{Dialog.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dialog}, this, changeRedirect, false, 26118, new Class[]{Dialog.class}, Void.TYPE);
        } else {
            // The arguments pass through unchanged, and nothing is checked for null before the
            // call.
            WithdrawActivity.handleDismiss(this.activity, dialog);
        }
    }
}
