/*
 * Forwards a tap to the static VerifyPasswordFragment.onPasswordViewClick together with the
 * captured fragment and the tapped view, so the fragment's handler can be installed as an ordinary
 * View.OnClickListener. The constructor is private, so create is the only builder. create and
 * onClick both check PatchProxy.isSupport first and use PatchProxy.accessDispatch when
 * patchRedirect takes the call.
 */
package unnamed;

import android.view.View;

import com.meituan.android.pay.fragment.VerifyPasswordFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PasswordClickListener implements View.OnClickListener {

    public static ChangeQuickRedirect patchRedirect;

    /**
     * Fixed at creation, so each listener serves one fragment.
     */
    private final VerifyPasswordFragment fragment;

    private PasswordClickListener(VerifyPasswordFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(VerifyPasswordFragment fragment){
    	if (PatchProxy.isSupport(new Object[]{fragment}, null, patchRedirect, true, 27828, new Class[]{VerifyPasswordFragment.class}, View.OnClickListener.class)) {
    		return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{fragment}, null, patchRedirect, true, 27828, new Class[]{VerifyPasswordFragment.class}, View.OnClickListener.class);
    	}else {
    		return new PasswordClickListener(fragment);
    	}
 	}

    @Override
    public void onClick(View view){
    	if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, 27827, new Class[]{View.class}, void.class)) {
    		PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, 27827, new Class[]{View.class}, void.class);
    	} else {
    		VerifyPasswordFragment.onPasswordViewClick(fragment, view) ;
    	}
    }
}
