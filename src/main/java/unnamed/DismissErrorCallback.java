/*
 * Builds the positive-button listener that showLevelError attaches to its level-4 dialog, keeping
 * the activity and exception until the tap. onClick passes them with the clicked dialog to
 * PayErrorHandler.dismissAndCancel. Like dismissAndFinish, that method dismisses the dialog and
 * routes with action 4, so the tap ends in PayActivity.handleError with the exception's message.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;

import com.meituan.android.paybase.dialog.BasePayDialog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DismissErrorCallback implements BasePayDialog.OnClickListener {
    public static ChangeQuickRedirect quickRedirect;
    private final Activity activity;
    private final PayException error;

    private DismissErrorCallback(Activity activity, PayException payException) {
        this.activity = activity;
        this.error = payException;
    }

    public static BasePayDialog.OnClickListener create(Activity activity, PayException payException) {
        // When PatchProxy.isSupport accepts a redirect held in quickRedirect, the arguments go to
        // accessDispatch and its result is returned in place of a new listener.
        if (PatchProxy.isSupport(new Object[]{activity, payException}, null, quickRedirect, true, 27906, new Class[]{Activity.class, PayException.class}, BasePayDialog.OnClickListener.class)) {
            return (BasePayDialog.OnClickListener) PatchProxy.accessDispatch(new Object[]{activity, payException}, null, quickRedirect, true, 27906, new Class[]{Activity.class, PayException.class}, BasePayDialog.OnClickListener.class);
        }
        return new DismissErrorCallback(activity, payException);
    }

    @Override
    public void onClick(Dialog dialog) {
        if (PatchProxy.isSupport(new Object[]{dialog}, this, quickRedirect, false, 27905, new Class[]{Dialog.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dialog}, this, quickRedirect, false, 27905, new Class[]{Dialog.class}, Void.TYPE);
        } else {
            PayErrorHandler.dismissAndCancel(this.activity, this.error, dialog);
        }
    }
}
