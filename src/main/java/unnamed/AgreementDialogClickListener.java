/*
 * Holds a fragment, a dialog, a bank name, a callback and an agreement so that a later tap can
 * pass all five, plus the tapped view, to the static
 * VerifyBankInfoFragment.onAgreementDialogClick. The constructor is private, so instances come
 * only from create, and the fields are final, so what is captured is fixed once the listener
 * exists. Both create and onClick first ask PatchProxy.isSupport whether patchRedirect takes the
 * call; when it does, they return or run PatchProxy.accessDispatch instead of the code in the else
 * branch.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.meituan.android.pay.fragment.VerifyBankInfoFragment;
import com.meituan.android.pay.model.bean.Agreement;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class AgreementDialogClickListener implements View.OnClickListener {

    /**
     * Public and static so it can be set from outside the class; both methods hand it to
     * PatchProxy before doing their own work.
     */
    public static ChangeQuickRedirect patchRedirect;

    private final VerifyBankInfoFragment fragment;
    private final Dialog dialog;
    private final String bankName;
    private final Analytics.BankInfoCallback callback;
    private final Agreement agreement;

    private AgreementDialogClickListener(VerifyBankInfoFragment fragment, Dialog dialog, String bankName, Analytics.BankInfoCallback callback, Agreement agreement) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.bankName = bankName;
        this.callback = callback;
        this.agreement = agreement;
    }

    public static View.OnClickListener create(VerifyBankInfoFragment fragment, Dialog dialog, String bankName, Analytics.BankInfoCallback callback, Agreement agreement) {
    	if (PatchProxy.isSupport(new Object[]{fragment, dialog, bankName, callback, agreement}, null, patchRedirect, true, 27754, new Class[]{VerifyBankInfoFragment.class, Dialog.class, String.class, Analytics.BankInfoCallback.class, Agreement.class}, View.OnClickListener.class)) {
    		return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{fragment, dialog, bankName, callback, agreement}, null, patchRedirect, true, 27754, new Class[]{VerifyBankInfoFragment.class, Dialog.class, String.class, Analytics.BankInfoCallback.class, Agreement.class}, View.OnClickListener.class);
    	} else {
    		return new AgreementDialogClickListener(fragment, dialog, bankName, callback, agreement);
    	}
 	}

    @Override
    public void onClick(View view){
    	if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, 27753, new Class[]{View.class}, void.class)) {
    		PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, 27753, new Class[]{View.class}, void.class);
    	} else {
    		VerifyBankInfoFragment.onAgreementDialogClick(fragment, dialog, bankName, callback, agreement, view);
    	}
    }
}
