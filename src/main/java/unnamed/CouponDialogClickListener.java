/*
 * Turns clicks into calls on CouponDialog: create binds a dialog, and onClick passes that dialog
 * and the clicked view to the static CouponDialog.onDialogClick.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

import com.meituan.android.pay.dialogfragment.CouponGuideDialogFragment.CouponDialog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CouponDialogClickListener implements OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final CouponDialog dialog;

    /**
     * Private; create is the only way to build one, and it returns a new instance per call.
     */
    private CouponDialogClickListener(CouponDialog dialog) {
        this.dialog = dialog;
    }

    public static OnClickListener create(CouponDialog dialog) {
        if (PatchProxy.isSupport(new Object[]{dialog}, null, changeQuickRedirect, true, 28062, new Class[]{CouponDialog.class}, OnClickListener.class)) {
            return (OnClickListener) PatchProxy.accessDispatch(new Object[]{dialog}, null, changeQuickRedirect, true, 28062, new Class[]{CouponDialog.class}, OnClickListener.class);
        }
        return new CouponDialogClickListener(dialog);
    }

    /**
     * When PatchProxy.isSupport accepts the call, accessDispatch handles the click and
     * onDialogClick is not invoked.
     */
    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 28061, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 28061, new Class[]{View.class}, Void.TYPE);
        } else {
            CouponDialog.onDialogClick(this.dialog, v);
        }
    }
}
