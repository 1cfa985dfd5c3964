/*
 * Adapts a BindCardSuccessDialogFragment to View.OnClickListener: create wraps the fragment, and
 * each click is handed, together with the clicked view, to the fragment class's static
 * onAddCardClick.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

import com.meituan.android.pay.dialogfragment.BindCardSuccessDialogFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class BindCardClickListener implements OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final BindCardSuccessDialogFragment fragment;

    /**
     * Private, so instances come only from create.
     */
    private BindCardClickListener(BindCardSuccessDialogFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Returns a new listener on each call; when changeQuickRedirect supports the call, the object
     * from PatchProxy.accessDispatch is returned instead.
     */
    public static OnClickListener create(BindCardSuccessDialogFragment fragment) {
        if (PatchProxy.isSupport(new Object[]{fragment}, null, changeQuickRedirect, true, 28071, new Class[]{BindCardSuccessDialogFragment.class}, OnClickListener.class)) {
            return (OnClickListener) PatchProxy.accessDispatch(new Object[]{fragment}, null, changeQuickRedirect, true, 28071, new Class[]{BindCardSuccessDialogFragment.class}, OnClickListener.class);
        }
        return new BindCardClickListener(fragment);
    }

    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 28070, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 28070, new Class[]{View.class}, Void.TYPE);
        } else {
            BindCardSuccessDialogFragment.onAddCardClick(this.fragment, v);
        }
    }
}
