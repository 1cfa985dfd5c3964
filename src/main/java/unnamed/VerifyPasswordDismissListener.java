/*
 * Routes a dialog action to WithdrawIdentityAuthActivity.handleVerifyPasswordDismiss with the
 * WithdrawVerifyPasswordFragment captured by create and the dialog that fired. Only the fragment
 * is kept, not an activity, even though the handler is a static method of the activity class. The
 * private constructor leaves create as the only way to build one, and both create and
 * onDialogAction defer to PatchProxy when it reports a redirect.
 */
package unnamed;

import android.app.Dialog;

import com.meituan.android.paybase.dialog.BasePayDialog;
import com.meituan.android.wallet.balance.WithdrawIdentityAuthActivity;
import com.meituan.android.wallet.balance.WithdrawVerifyPasswordFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class VerifyPasswordDismissListener implements BasePayDialog.DialogActionListener {
    public static ChangeQuickRedirect changeRedirect;
    private final WithdrawVerifyPasswordFragment fragment;

    private VerifyPasswordDismissListener(WithdrawVerifyPasswordFragment fragment) {
        this.fragment = fragment;
    }

    public static BasePayDialog.DialogActionListener create(WithdrawVerifyPasswordFragment fragment) {
        return PatchProxy.isSupport(new Object[]{fragment}, (Object)null, changeRedirect, true, 26201, new Class[]{WithdrawVerifyPasswordFragment.class}, BasePayDialog.DialogActionListener.class)?(BasePayDialog.DialogActionListener)PatchProxy.accessDispatch(new Object[]{fragment}, (Object)null, changeRedirect, true, 26201, new Class[]{WithdrawVerifyPasswordFragment.class}, BasePayDialog.DialogActionListener.class):new VerifyPasswordDismissListener(fragment);
    }

    public void onDialogAction(Dialog dialog) {
        // A redirected call skips the handler completely.
        if(PatchProxy.isSupport(new Object[]{dialog}, this, changeRedirect, false, 26200, new Class[]{Dialog.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dialog}, this, changeRedirect, false, 26200, new Class[]{Dialog.class}, Void.TYPE);
        } else {
            WithdrawIdentityAuthActivity.handleVerifyPasswordDismiss(this.fragment, dialog);
        }
    }
}
