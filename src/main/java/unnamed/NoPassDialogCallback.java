/*
 * Adapts the static SetNoPassPayFragment.dismissDialog to BasePayDialog.DialogCallback, letting
 * PatchProxy.accessDispatch handle the event instead whenever PatchProxy.isSupport reports a
 * redirect.
 */
package unnamed;

import android.app.Dialog;

import com.meituan.android.paybase.dialog.BasePayDialog;
import com.meituan.android.wallet.paymanager.SetNoPassPayFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Stateless dismiss callback, so one shared instance serves every dialog. Dismissal is handed to
 * SetNoPassPayFragment.dismissDialog.
 */
public final class NoPassDialogCallback implements BasePayDialog.DialogCallback {

    public static ChangeQuickRedirect patchRedirect;

    /**
     * Built eagerly at class load; the private constructor leaves getInstance as the only way to
     * obtain a callback.
     */
    private static final NoPassDialogCallback instance = new NoPassDialogCallback();

    private NoPassDialogCallback() {
    }

    public static BasePayDialog.DialogCallback getInstance() {
        return instance;
    }

    @Override
    public void onDialogEvent(Dialog dialog) {
        if (PatchProxy.isSupport(new Object[]{dialog}, this, patchRedirect, false, 26287, new Class[]{Dialog.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dialog}, this, patchRedirect, false, 26287, new Class[]{Dialog.class}, Void.TYPE);
        } else {
            // Only the dialog is passed; no fragment instance is involved, unlike
            // FragmentDialogCallback.
            SetNoPassPayFragment.dismissDialog(dialog);
        }
    }
}
