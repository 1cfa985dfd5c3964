/*
 * Adapts a VerifyBankInfoFragment to the BankInfoRenderer.SmsItemProvider interface, so code that
 * only knows that interface can ask for an SMS item for a BankFactor. createSmsItem hands the
 * captured fragment and the factor to the static VerifyBankInfoFragment.buildSmsItem and returns
 * its SimpleBankInfoItem unchanged. As in create, a PatchProxy check runs first, and when
 * patchRedirect takes the call the accessDispatch result is cast and returned instead.
 */
package unnamed;

import com.meituan.android.pay.fragment.VerifyBankInfoFragment;
import com.meituan.android.pay.model.bean.BankFactor;
import com.meituan.android.pay.widget.bankinfoitem.SimpleBankInfoItem;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class BankInfoItemCreator implements BankInfoRenderer.SmsItemProvider {

    public static ChangeQuickRedirect patchRedirect;

    private final VerifyBankInfoFragment fragment;

    private BankInfoItemCreator(VerifyBankInfoFragment fragment) {
        this.fragment = fragment;
    }

    public static BankInfoRenderer.SmsItemProvider create(VerifyBankInfoFragment fragment) {
    	if (PatchProxy.isSupport(new Object[]{fragment}, null, patchRedirect, true, 27624, new Class[]{VerifyBankInfoFragment.class}, BankInfoRenderer.SmsItemProvider.class)) {
    		return (BankInfoRenderer.SmsItemProvider) PatchProxy.accessDispatch(new Object[]{fragment}, null, patchRedirect, true, 27624, new Class[]{VerifyBankInfoFragment.class}, BankInfoRenderer.SmsItemProvider.class);
    	} else {
    		return new BankInfoItemCreator(fragment);
    	}
 	}

    @Override
    public SimpleBankInfoItem createSmsItem(BankFactor factor){
    	// Instance path: this is the target and the flag is false, while the static create passes
    	// null and true.
    	if (PatchProxy.isSupport(new Object[]{factor}, this, patchRedirect, false, 27623, new Class[]{BankFactor.class}, SimpleBankInfoItem.class)) {
    		return (SimpleBankInfoItem) PatchProxy.accessDispatch(new Object[]{factor}, this, patchRedirect, false, 27623, new Class[]{BankFactor.class}, SimpleBankInfoItem.class);
    	} else {
    		return VerifyBankInfoFragment.buildSmsItem(fragment, factor) ;
    	}
    }
}
