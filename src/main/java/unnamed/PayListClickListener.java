/*
 * Forwards clicks from a View to the static PayListFragment.onViewClick, passing the fragment
 * captured by create and the clicked View unchanged.
 */
package unnamed;

import android.view.View;

import com.meituan.android.paycommon.lib.fragment.PayListFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PayListClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Held strongly, so a view that keeps this listener also keeps the fragment reachable.
     */
    private final PayListFragment fragment;

    private PayListClickListener(PayListFragment payListFragment) {
        this.fragment = payListFragment;
    }

    /**
     * Returns a new listener on each call; nothing is cached.
     */
    public static View.OnClickListener create(PayListFragment payListFragment) {
        if (PatchProxy.isSupport(new Object[]{payListFragment}, null, patchRedirect, true, 22616, new Class[]{PayListFragment.class}, View.OnClickListener.class)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{payListFragment}, null, patchRedirect, true, 22616, new Class[]{PayListFragment.class}, View.OnClickListener.class);
        }
        return new PayListClickListener(payListFragment);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, 22615, new Class[]{View.class}, Void.TYPE)) {
            // A patch installed for this id replaces the call to onViewClick.
            PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, 22615, new Class[]{View.class}, Void.TYPE);
        } else {
            PayListFragment.onViewClick(this.fragment, view);
        }
    }
}
