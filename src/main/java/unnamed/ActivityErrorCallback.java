/*
 * Builds the positive-button listener that showPayError attaches to its level-4 dialog. It keeps
 * the activity and exception until the user taps the button. On that tap it hands both, plus the
 * clicked dialog, to PayErrorHandler.dismissAndFinish, which dismisses the dialog and reports the
 * exception's message through PayActivity.handleError.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;

import com.meituan.android.paybase.dialog.BasePayDialog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ActivityErrorCallback implements BasePayDialog.OnClickListener {
    public static ChangeQuickRedirect quickRedirect;
    private final Activity activity;
    private final PayException error;

    private ActivityErrorCallback(Activity activity, PayException payException) {
        this.activity = activity;
        this.error = payException;
    }

    public static BasePayDialog.OnClickListener create(Activity activity, PayException payException) {
        // When PatchProxy.isSupport accepts a redirect held in quickRedirect, the arguments go to
        // accessDispatch and its result is returned in place of a new listener.
        if (PatchProxy.isSupport(new Object[]{activity, payException}, null, quickRedirect, true, 27888, new Class[]{Activity.class, PayException.class}, BasePayDialog.OnClickListener.class)) {
            return (BasePayDialog.OnClickListener) PatchProxy.accessDispatch(new Object[]{activity, payException}, null, quickRedirect, true, 27888, new Class[]{Activity.class, PayException.class}, BasePayDialog.OnClickListener.class);
        }
        return new ActivityErrorCallback(activity, payException);
    }

    @Override
    public void onClick(Dialog dialog) {
        if (PatchProxy.isSupport(new Object[]{dialog}, this, quickRedirect, false, 27887, new Class[]{Dialog.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dialog}, this, quickRedirect, false, 27887, new Class[]{Dialog.class}, Void.TYPE);
        } else {
            PayErrorHandler.dismissAndFinish(this.activity, this.error, dialog);
        }
    }
}
