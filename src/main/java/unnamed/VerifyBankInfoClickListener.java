/*
 * Routes clicks to VerifyBankInfoFragment.handleClick with the fragment this listener was bound to
 * when created.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

import com.meituan.android.pay.fragment.VerifyBankInfoFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class VerifyBankInfoClickListener implements OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    private final VerifyBankInfoFragment fragment;

    private VerifyBankInfoClickListener(VerifyBankInfoFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The constructor is private, so instances come only from here. Each call makes a new listener
     * for the given fragment, unless the patch dispatch returns one.
     */
    public static OnClickListener create(VerifyBankInfoFragment fragment) {
        if (PatchProxy.isSupport(new Object[]{fragment}, null, patchRedirect, true, 27666, new Class[]{VerifyBankInfoFragment.class}, OnClickListener.class)) {
            return (OnClickListener) PatchProxy.accessDispatch(new Object[]{fragment}, null, patchRedirect, true, 27666, new Class[]{VerifyBankInfoFragment.class}, OnClickListener.class);
        }
        return new VerifyBankInfoClickListener(fragment);
    }

    /**
     * The handler is static, so the stored fragment is passed explicitly next to the clicked view.
     */
    public void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, 27665, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, 27665, new Class[]{View.class}, Void.TYPE);
        } else {
            VerifyBankInfoFragment.handleClick(this.fragment, view);
        }
    }
}
