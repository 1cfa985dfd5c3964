/*
 * Click listener that keeps one CommonDetailFragment and, on each click, passes it with the
 * clicked view to CommonDetailFragment.handleViewClick. Only the create factory can construct one.
 */
package unnamed;

import android.view.View;

import com.meituan.android.wallet.detail.commonDetail.CommonDetailFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CommonDetailClickListener implements View.OnClickListener {
    /**
     * Shared static hook. PatchProxy.isSupport consults it, and when a patch applies,
     * accessDispatch runs that code in place of the method body.
     */
    public static ChangeQuickRedirect patchRedirect;
    private final CommonDetailFragment fragment;

    private CommonDetailClickListener(CommonDetailFragment commonDetailFragment) {
        this.fragment = commonDetailFragment;
    }

    public static View.OnClickListener create(CommonDetailFragment commonDetailFragment) {
        // The unpatched branch simply wraps the given fragment in a new listener.
        return PatchProxy.isSupport(new Object[]{commonDetailFragment}, null, patchRedirect, true, 26072, new Class[]{CommonDetailFragment.class}, View.OnClickListener.class) ? (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{commonDetailFragment}, null, patchRedirect, true, 26072, new Class[]{CommonDetailFragment.class}, View.OnClickListener.class) : new CommonDetailClickListener(commonDetailFragment);
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, 26071, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, 26071, new Class[]{View.class}, Void.TYPE);
        } else {
            // The fragment stored at creation is handed on, so the static handler works on that
            // instance.
            CommonDetailFragment.handleViewClick(this.fragment, view);
        }
    }
}
