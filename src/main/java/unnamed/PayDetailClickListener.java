/*
 * Forwards clicks from a View to the static PayDetailRequestFragment.onViewClick, together with
 * the fragment captured by create. The clicked View is passed through unchanged, so that method
 * receives the view that was clicked.
 */
package unnamed;

import android.view.View;

import com.meituan.android.paycommon.lib.fragment.PayDetailRequestFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PayDetailClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Strong reference held for the listener's life; a view that keeps this listener also keeps
     * the fragment reachable.
     */
    private final PayDetailRequestFragment fragment;

    private PayDetailClickListener(PayDetailRequestFragment payDetailRequestFragment) {
        this.fragment = payDetailRequestFragment;
    }

    public static View.OnClickListener create(PayDetailRequestFragment payDetailRequestFragment) {
        if (PatchProxy.isSupport(new Object[]{payDetailRequestFragment}, null, patchRedirect, true, 22628, new Class[]{PayDetailRequestFragment.class}, View.OnClickListener.class)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{payDetailRequestFragment}, null, patchRedirect, true, 22628, new Class[]{PayDetailRequestFragment.class}, View.OnClickListener.class);
        }
        return new PayDetailClickListener(payDetailRequestFragment);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // With a patch installed for this id, the fragment's onViewClick is not called.
        if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, 22627, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, 22627, new Class[]{View.class}, Void.TYPE);
        } else {
            PayDetailRequestFragment.onViewClick(this.fragment, view);
        }
    }
}
