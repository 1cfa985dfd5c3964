/*
 * Implements BasePayDialog.DialogCallback for a VerifyPasswordFragment: when the dialog delivers
 * its event, onDialogEvent passes the fragment and that Dialog to the static
 * VerifyPasswordFragment.onFirstDialogAction. PasswordDialogCallbackB, C and D have the same shape
 * and differ only in which fragment method they reach, so the callback class handed to a dialog
 * decides which action runs. Both create and onDialogEvent ask PatchProxy.isSupport first and use
 * PatchProxy.accessDispatch when patchRedirect takes the call.
 */
package unnamed;

import android.app.Dialog;

import com.meituan.android.pay.fragment.VerifyPasswordFragment;
import com.meituan.android.paybase.dialog.BasePayDialog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PasswordDialogCallbackA implements BasePayDialog.DialogCallback {

    public static ChangeQuickRedirect patchRedirect;

    private final VerifyPasswordFragment fragment;

    private PasswordDialogCallbackA(VerifyPasswordFragment fragment) {
        this.fragment = fragment;
    }

    public static BasePayDialog.DialogCallback create(VerifyPasswordFragment fragment) {
    	if (PatchProxy.isSupport(new Object[]{fragment}, null, patchRedirect, true, 27681, new Class[]{VerifyPasswordFragment.class}, BasePayDialog.DialogCallback.class)) {
    		return (BasePayDialog.DialogCallback) PatchProxy.accessDispatch(new Object[]{fragment}, null, patchRedirect, true, 27681, new Class[]{VerifyPasswordFragment.class}, BasePayDialog.DialogCallback.class);
    	} else {
    		return new PasswordDialogCallbackA(fragment);
    	}
 	}

    @Override
    public void onDialogEvent(Dialog dialog){
    	if (PatchProxy.isSupport(new Object[]{dialog}, this, patchRedirect, false, 27680, new Class[]{Dialog.class}, void.class)) {
    		PatchProxy.accessDispatch(new Object[]{dialog}, this, patchRedirect, false, 27680, new Class[]{Dialog.class}, void.class);
    	} else {
    		VerifyPasswordFragment.onFirstDialogAction(fragment, dialog) ;
    	}
    }

}
