/*
 * Packages a VerifyPasswordFragment and a SelectBankDialogFragment into a Runnable whose run
 * passes both to the static VerifyPasswordFragment.runSelectBankTask, so the pair can be handed
 * off and acted on later. Only create builds instances, since the constructor is private. Both
 * create and run ask PatchProxy.isSupport first and use PatchProxy.accessDispatch when
 * patchRedirect takes the call.
 */
package unnamed;

import com.meituan.android.pay.dialogfragment.SelectBankDialogFragment;
import com.meituan.android.pay.fragment.VerifyPasswordFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PasswordSelectBankRunnable implements Runnable {

    public static ChangeQuickRedirect patchRedirect;

    private final VerifyPasswordFragment fragment;
    /**
     * Captured at creation and not checked for null here, so whatever create received is exactly
     * what runSelectBankTask gets.
     */
    private final SelectBankDialogFragment selectBankFragment ;

    private PasswordSelectBankRunnable(VerifyPasswordFragment fragment, SelectBankDialogFragment selectBankFragment) {
        this.fragment = fragment;
        this.selectBankFragment = selectBankFragment ;
    }

    public static Runnable create(VerifyPasswordFragment fragment, SelectBankDialogFragment selectBankFragment) {
    	if (PatchProxy.isSupport(new Object[]{fragment, selectBankFragment}, null, patchRedirect, true, 27615, new Class[]{VerifyPasswordFragment.class, SelectBankDialogFragment.class}, Runnable.class)) {
    		return (Runnable) PatchProxy.accessDispatch(new Object[]{fragment, selectBankFragment}, null, patchRedirect, true, 27615, new Class[]{VerifyPasswordFragment.class, SelectBankDialogFragment.class}, Runnable.class);
    	} else {
    		return new PasswordSelectBankRunnable(fragment, selectBankFragment);
    	}
 	}

    @Override
    public void run(){
    	if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 27614, new Class[0], void.class)) {
    		PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 27614, new Class[0], void.class);
    	} else {
    		VerifyPasswordFragment.runSelectBankTask(fragment, selectBankFragment) ;
    	}
    }

}
