/*
 * Bridges a BasePayDialog event to the SetNoPassPayFragment captured at creation: onDialogEvent
 * passes the dialog to that fragment's closeFlashPay. Each call to create yields a new callback
 * bound to one fragment, and PatchProxy may replace either create or onDialogEvent.
 */
package unnamed;

import android.app.Dialog;

import com.meituan.android.paybase.dialog.BasePayDialog;
import com.meituan.android.wallet.paymanager.SetNoPassPayFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FragmentDialogCallback implements BasePayDialog.DialogCallback {

    public static ChangeQuickRedirect patchRedirect;
    /**
     * Held strongly, so the fragment stays reachable for as long as whatever holds this callback
     * does.
     */
    private final SetNoPassPayFragment fragment;

    private FragmentDialogCallback(SetNoPassPayFragment fragment) {
        this.fragment = fragment;
    }

    public static BasePayDialog.DialogCallback create(SetNoPassPayFragment fragment) {
        if (PatchProxy.isSupport(new Object[]{fragment}, null, patchRedirect, true, 26273, new Class[]{SetNoPassPayFragment.class}, BasePayDialog.DialogCallback.class)) {
            return (BasePayDialog.DialogCallback) PatchProxy.accessDispatch(new Object[]{fragment}, null, patchRedirect, true, 26273, new Class[]{SetNoPassPayFragment.class}, BasePayDialog.DialogCallback.class);
        }
        return new FragmentDialogCallback(fragment);
    }

    @Override
    public void onDialogEvent(Dialog dialog) {
        // When a patch is installed it handles the dismissal, and closeFlashPay is not
        // called.
        if (PatchProxy.isSupport(new Object[]{dialog}, this, patchRedirect, false, 26272, new Class[]{Dialog.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dialog}, this, patchRedirect, false, 26272, new Class[]{Dialog.class}, Void.TYPE);
        } else {
            // The dialog that fired the event is passed through unchanged to closeFlashPay.
            fragment.closeFlashPay(dialog);
        }
    }
}
