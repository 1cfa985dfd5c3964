/*
 * Click handler that forwards a view click, with the captured dialog, to
 * NoPswGuideDialog.onCloseClick. Instances come only from the static create method, because the
 * constructor is private. Both create and onClick first defer to any patch registered in
 * quickRedirect. The dialog reference is final, so each listener stays bound to one dialog.
 */
package unnamed;

import android.view.View;

import com.meituan.android.pay.dialogfragment.NoPswGuideDialogFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class NoPswGuideCloseListener implements View.OnClickListener {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Captured at creation and passed unchanged on every click.
     */
    private final NoPswGuideDialogFragment.NoPswGuideDialog dialog;

    private NoPswGuideCloseListener(NoPswGuideDialogFragment.NoPswGuideDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, quickRedirect, false, 28080, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, quickRedirect, false, 28080, new Class[]{View.class}, Void.TYPE);
            return;
        }
        // All close handling lives in the dialog's static method. This class only carries its
        // argument.
        NoPswGuideDialogFragment.NoPswGuideDialog.onCloseClick(this.dialog, view);
    }

    /**
     * Returned as the plain View.OnClickListener type, so callers depend only on the interface.
     */
    public static View.OnClickListener create(NoPswGuideDialogFragment.NoPswGuideDialog dialog) {
        if (PatchProxy.isSupport(new Object[]{dialog}, null, quickRedirect, true, 28081, new Class[]{NoPswGuideDialogFragment.NoPswGuideDialog.class}, View.OnClickListener.class)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{dialog}, null, quickRedirect, true, 28081, new Class[]{NoPswGuideDialogFragment.NoPswGuideDialog.class}, View.OnClickListener.class);
        }
        return new NoPswGuideCloseListener(dialog);
    }
}
