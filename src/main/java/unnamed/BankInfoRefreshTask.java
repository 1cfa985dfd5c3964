/*
 * Wraps a VerifyBankInfoFragment in a Runnable whose run calls the static
 * VerifyBankInfoFragment.refreshBankInfo on it, so the refresh can be handed to anything that
 * takes a Runnable. Both create and run consult PatchProxy first and skip their own body when
 * patchRedirect takes the call.
 */
package unnamed;

import com.meituan.android.pay.fragment.VerifyBankInfoFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class BankInfoRefreshTask implements Runnable {

    public static ChangeQuickRedirect patchRedirect;

    /**
     * Held by a plain strong reference, so a queued task keeps the fragment reachable until the
     * task itself is dropped.
     */
    private final VerifyBankInfoFragment fragment;

    private BankInfoRefreshTask(VerifyBankInfoFragment fragment) {
        this.fragment = fragment;
    }

    public static Runnable create(VerifyBankInfoFragment fragment) {
    	if (PatchProxy.isSupport(new Object[]{fragment}, null, patchRedirect, true, 27657, new Class[]{VerifyBankInfoFragment.class}, Runnable.class)) {
    		return (Runnable) PatchProxy.accessDispatch(new Object[]{fragment}, null, patchRedirect, true, 27657, new Class[]{VerifyBankInfoFragment.class}, Runnable.class);
    	} else {
    		return new BankInfoRefreshTask(fragment);
    	}
 	}

    @Override
    public void run(){
    	if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 27656, new Class[0], void.class)) {
    		PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 27656, new Class[0], void.class);
    	} else {
    		VerifyBankInfoFragment.refreshBankInfo(fragment) ;
    	}
    }

}
