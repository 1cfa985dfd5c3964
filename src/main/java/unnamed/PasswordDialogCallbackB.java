/*
 * Implements BasePayDialog.DialogCallback by sending the captured VerifyPasswordFragment and the
 * Dialog it receives to the static VerifyPasswordFragment.onSecondDialogAction. It matches
 * PasswordDialogCallbackA, C and D except for that target method, so which of these is given to a
 * dialog decides which fragment action runs. Both create and onDialogEvent check
 * PatchProxy.isSupport first and, when patchRedirect takes the call, run PatchProxy.accessDispatch
 * instead of the else branch.
 */
package unnamed;

import android.app.Dialog;

import com.meituan.android.pay.fragment.VerifyPasswordFragment;
import com.meituan.android.paybase.dialog.BasePayDialog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PasswordDialogCallbackB implements BasePayDialog.DialogCallback {

    public static ChangeQuickRedirect patchRedirect;

    private final VerifyPasswordFragment fragment;

    private PasswordDialogCallbackB(VerifyPasswordFragment fragment) {
        this.fragment = fragment;
    }

    public static BasePayDialog.DialogCallback create(VerifyPasswordFragment fragment) {
    	if (PatchProxy.isSupport(new Object[]{fragment}, null, patchRedirect, true, 27831, new Class[]{VerifyPasswordFragment.class}, BasePayDialog.DialogCallback.class)) {
    		return (BasePayDialog.DialogCallback) PatchProxy.accessDispatch(new Object[]{fragment}, null, patchRedirect, true, 27831, new Class[]{VerifyPasswordFragment.class}, BasePayDialog.DialogCallback.class);
    	} else {
    		return new PasswordDialogCallbackB(fragment);
    	}
 	}

    @Override
    public void onDialogEvent(Dialog dialog){
    	if (PatchProxy.isSupport(new Object[]{dialog}, this, patchRedirect, false, 27830, new Class[]{Dialog.class}, void.class)) {
    		PatchProxy.accessDispatch(new Object[]{dialog}, this, patchRedirect, false, 27830, new Class[]{Dialog.class}, void.class);
    	} else {
    		VerifyPasswordFragment.onSecondDialogAction(fragment, dialog) ;
    	}
    }

}
