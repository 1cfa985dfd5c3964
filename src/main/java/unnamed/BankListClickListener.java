/*
 * Captures a fragment, a bank list, a bank name and a callback so that a tap can pass them, with
 * the tapped view, to the static VerifyBankInfoFragment.onBankListClick. Instances come only from
 * create because the constructor is private. Both create and onClick check PatchProxy.isSupport
 * first and, when patchRedirect takes the call, use PatchProxy.accessDispatch instead of the else
 * branch.
 */
package unnamed;

import android.view.View;

import com.meituan.android.pay.fragment.VerifyBankInfoFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public final class BankListClickListener implements View.OnClickListener {

    public static ChangeQuickRedirect patchRedirect;

    private final VerifyBankInfoFragment fragment;
    /**
     * Raw List with no element type, stored as the caller's own object rather than a copy, so
     * changes made to that list after create are what onBankListClick sees.
     */
    private final List bankList;
    private final String bankName;
    private final Analytics.BankInfoCallback callback;

    private BankListClickListener(VerifyBankInfoFragment fragment, List bankList, String bankName, Analytics.BankInfoCallback callback) {
        this.fragment = fragment;
        this.bankList = bankList;
        this.bankName = bankName;
        this.callback = callback;
    }

    public static View.OnClickListener create(VerifyBankInfoFragment fragment, List bankList, String bankName, Analytics.BankInfoCallback callback) {
    	if (PatchProxy.isSupport(new Object[]{fragment, bankList, bankName, callback}, null, patchRedirect, true, 27669, new Class[]{VerifyBankInfoFragment.class, List.class, String.class, Analytics.BankInfoCallback.class}, View.OnClickListener.class)) {
    		return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{fragment, bankList, bankName, callback}, null, patchRedirect, true, 27669, new Class[]{VerifyBankInfoFragment.class, List.class, String.class, Analytics.BankInfoCallback.class}, View.OnClickListener.class);
    	} else {
    		return new BankListClickListener(fragment, bankList, bankName, callback);
    	}
 	}

    @Override
    public void onClick(View view){
    	if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, 27668, new Class[]{View.class}, void.class)) {
    		PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, 27668, new Class[]{View.class}, void.class);
    	} else {
    		VerifyBankInfoFragment.onBankListClick(fragment, bankList, bankName, callback, view);
    	}
    }
}
