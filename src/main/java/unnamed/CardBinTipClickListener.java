/*
 * Pairs a VerifyBankInfoFragment with a CardBinTip so that a tap forwards both, with the tapped
 * view, to the static VerifyBankInfoFragment.onCardBinTipClick. The constructor is private, so
 * create is the only way to get an instance. create and onClick each ask PatchProxy.isSupport
 * first and use PatchProxy.accessDispatch when patchRedirect takes the call.
 */
package unnamed;

import android.view.View;

import com.meituan.android.pay.fragment.VerifyBankInfoFragment;
import com.meituan.android.pay.model.bean.CardBinTip;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CardBinTipClickListener implements View.OnClickListener {
	
    public static ChangeQuickRedirect patchRedirect;
    
    private final VerifyBankInfoFragment fragment;
    private final CardBinTip tip;

    private CardBinTipClickListener(VerifyBankInfoFragment fragment, CardBinTip tip) {
        this.fragment = fragment;
        this.tip = tip;
    }

    public static View.OnClickListener create(VerifyBankInfoFragment fragment, CardBinTip tip) {
    	// Static factory: the target passed to PatchProxy is null and the flag is true, while
    	// onClick passes this and false.
    	if (PatchProxy.isSupport(new Object[]{fragment, tip}, null, patchRedirect, true, 27751, new Class[]{VerifyBankInfoFragment.class, CardBinTip.class}, View.OnClickListener.class)) {
    		return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{fragment, tip}, null, patchRedirect, true, 27751, new Class[]{VerifyBankInfoFragment.class, CardBinTip.class}, View.OnClickListener.class);
    	} else {
    		return new CardBinTipClickListener(fragment, tip);	
    	}
 	}

    @Override
    public void onClick(View view){
    	if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, 27750, new Class[]{View.class}, void.class)) {
    		PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, 27750, new Class[]{View.class}, void.class);
    	} else {
    		VerifyBankInfoFragment.onCardBinTipClick(fragment, tip, view);
    	}
    }
    
}
