/*
 * Wraps a VerifyPasswordFragment in a Runnable whose run calls the static
 * VerifyPasswordFragment.runPasswordTask on it, letting that work be posted or scheduled wherever
 * a Runnable is accepted. Both create and run check PatchProxy first and skip their own body when
 * patchRedirect takes the call.
 */
package unnamed;

import com.meituan.android.pay.fragment.VerifyPasswordFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PasswordFragmentRunnable implements Runnable {

    public static ChangeQuickRedirect patchRedirect;

    /**
     * A strong reference, so while the task is queued the fragment stays reachable.
     */
    private final VerifyPasswordFragment fragment;

    private PasswordFragmentRunnable(VerifyPasswordFragment fragment) {
        this.fragment = fragment;
    }

    public static Runnable create(VerifyPasswordFragment fragment) {
    	if (PatchProxy.isSupport(new Object[]{fragment}, null, patchRedirect, true, 27654, new Class[]{VerifyPasswordFragment.class}, Runnable.class)) {
    		return (Runnable) PatchProxy.accessDispatch(new Object[]{fragment}, null, patchRedirect, true, 27654, new Class[]{VerifyPasswordFragment.class}, Runnable.class);
     	} else {
     		return new PasswordFragmentRunnable(fragment);
     	}
 	}
    
    @Override
    public void run(){
    	if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 27653, new Class[0], void.class)) {
    		PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 27653, new Class[0], void.class);
    	} else {
    		VerifyPasswordFragment.runPasswordTask(fragment) ;
    	}
    }

}
