/*
 * Captures a VerifyPasswordFragment, a HashMap and an Agreement so that a tap forwards all three,
 * plus the tapped view, to the static VerifyPasswordFragment.onAgreementClick. Only create builds
 * instances, since the constructor is private. Both create and onClick first ask
 * PatchProxy.isSupport whether patchRedirect takes the call and use PatchProxy.accessDispatch when
 * it does.
 */
package unnamed;

import android.view.View;

import com.meituan.android.pay.fragment.VerifyPasswordFragment;
import com.meituan.android.pay.model.bean.Agreement;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;

public final class PasswordAgreementClickListener implements View.OnClickListener {

    public static ChangeQuickRedirect patchRedirect;

    private final VerifyPasswordFragment fragment;
    /**
     * Raw HashMap stored as the caller's own object, not a copy, so entries added or removed after
     * create are visible when the click is handled.
     */
    private final HashMap params;
    private final Agreement agreement ;

    private PasswordAgreementClickListener(VerifyPasswordFragment fragment, HashMap params, Agreement agreement) {
        this.fragment = fragment;
        this.params = params;
        this.agreement = agreement ;
    }

    public static View.OnClickListener create(VerifyPasswordFragment fragment, HashMap params, Agreement agreement) {
    	// The Class array names HashMap, the declared parameter type, even when a subclass
    	// instance is passed.
    	if (PatchProxy.isSupport(new Object[]{fragment, params, agreement}, null, patchRedirect, true, 27660, new Class[]{VerifyPasswordFragment.class, HashMap.class, Agreement.class}, View.OnClickListener.class)) {
    		return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{fragment, params, agreement}, null, patchRedirect, true, 27660, new Class[]{VerifyPasswordFragment.class, HashMap.class, Agreement.class}, View.OnClickListener.class);
    	} else{
    		return new PasswordAgreementClickListener(fragment, params, agreement);
    	}
 	}

    @Override
    public void onClick(View view){
    	if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, 27659, new Class[]{View.class}, void.class)) {
    		PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, 27659, new Class[]{View.class}, void.class);
    	} else{
    		VerifyPasswordFragment.onAgreementClick(fragment, params, agreement, view);
    	}
    }

}
