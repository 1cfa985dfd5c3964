/*
 * Keeps only a Dialog and, on a tap, passes it with the tapped view to the static
 * VerifyBankInfoFragment.onDialogClick; unlike the other listeners here, it holds no fragment. The
 * PatchProxy check in create and onClick comes first and, when patchRedirect takes the call,
 * replaces the else branch.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.meituan.android.pay.fragment.VerifyBankInfoFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DialogClickListener implements View.OnClickListener {

    public static ChangeQuickRedirect patchRedirect;

    /**
     * Fixed at creation, so one listener always acts on the same Dialog.
     */
    private final Dialog dialog;

    private DialogClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    public static View.OnClickListener create(Dialog dialog) {
    	if (PatchProxy.isSupport(new Object[]{dialog}, null, patchRedirect, true, 27651, new Class[]{Dialog.class}, View.OnClickListener.class)) {
    		return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{dialog}, null, patchRedirect, true, 27651, new Class[]{Dialog.class}, View.OnClickListener.class);
    	} else {
    		return new DialogClickListener(dialog);	
    	}
    }

    @Override
    public void onClick(View view){
    	if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, 27650, new Class[]{View.class}, void.class)) {
    		PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, 27650, new Class[]{View.class}, void.class);
    	} else {
    		VerifyBankInfoFragment.onDialogClick(dialog, view) ;
    	}
    }


}
