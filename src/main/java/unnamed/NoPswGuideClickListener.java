/*
 * Click handler that forwards a view click, together with the captured dialog and NoPasswordGuide,
 * to NoPswGuideDialog.onGuideClick. The static create method is the only way to build one, since
 * the constructor is private. Both create and onClick first defer to any patch registered in
 * quickRedirect. The references are final, so each listener stays bound to the dialog and guide it
 * was created with.
 */
package unnamed;

import android.view.View;

import com.meituan.android.pay.dialogfragment.NoPswGuideDialogFragment;
import com.meituan.android.pay.model.bean.NoPasswordGuide;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class NoPswGuideClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Captured at creation and passed unchanged on every click.
     */
    private final NoPswGuideDialogFragment.NoPswGuideDialog dialog;
    private final NoPasswordGuide guide;

    private NoPswGuideClickListener(NoPswGuideDialogFragment.NoPswGuideDialog dialog, NoPasswordGuide guide) {
        this.dialog = dialog;
        this.guide = guide;
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, quickRedirect, false, 28077, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, quickRedirect, false, 28077, new Class[]{View.class}, Void.TYPE);
            return;
        }
        // All click handling lives in the dialog's static method. This class only carries its
        // arguments.
        NoPswGuideDialogFragment.NoPswGuideDialog.onGuideClick(this.dialog, this.guide, view);
    }

    /**
     * Returned as the plain View.OnClickListener type, so callers depend only on the interface.
     */
    public static View.OnClickListener create(NoPswGuideDialogFragment.NoPswGuideDialog dialog, NoPasswordGuide guide) {
        if (PatchProxy.isSupport(new Object[]{dialog, guide}, null, quickRedirect, true, 28078, new Class[]{NoPswGuideDialogFragment.NoPswGuideDialog.class, NoPasswordGuide.class}, View.OnClickListener.class)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{dialog, guide}, null, quickRedirect, true, 28078, new Class[]{NoPswGuideDialogFragment.NoPswGuideDialog.class, NoPasswordGuide.class}, View.OnClickListener.class);
        }
        return new NoPswGuideClickListener(dialog, guide);
    }
}
