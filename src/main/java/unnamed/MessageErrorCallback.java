/*
 * Holds what a level-2 error dialog from showErrorDialog needs once its button is tapped: the
 * exception, the activity, the dismiss action and the message shown. onClick forwards them with
 * the clicked dialog to PayErrorHandler.dismissAndRoute, which dismisses the dialog and then
 * reports the outcome according to the action.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;

import com.meituan.android.paybase.dialog.BasePayDialog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class MessageErrorCallback implements BasePayDialog.OnClickListener {
    public static ChangeQuickRedirect quickRedirect;
    private final Exception exception;
    private final Activity activity;
    /**
     * Dismiss action: 1 cancels, 3 reports a failure, 4 reports an error, and any other value only
     * dismisses the dialog.
     */
    private final int code;
    /**
     * Reported only when the exception is not a PayException; otherwise the exception's own
     * message is used.
     */
    private final String message;

    private MessageErrorCallback(Exception exception, Activity activity, int dismissAction, String errorMsg) {
        this.exception = exception;
        this.activity = activity;
        this.code = dismissAction;
        this.message = errorMsg;
    }

    public static BasePayDialog.OnClickListener create(Exception exception, Activity context, int code, String message) {
        if (PatchProxy.isSupport(new Object[]{exception, context, new Integer(code), message}, null, quickRedirect, true, 27920, new Class[]{Exception.class, Activity.class, Integer.TYPE, String.class}, BasePayDialog.OnClickListener.class)) {
            return (BasePayDialog.OnClickListener) PatchProxy.accessDispatch(new Object[]{exception, context, new Integer(code), message}, null, quickRedirect, true, 27920, new Class[]{Exception.class, Activity.class, Integer.TYPE, String.class}, BasePayDialog.OnClickListener.class);
        }
        return new MessageErrorCallback(exception, context, code, message);
    }

    @Override
    public void onClick(Dialog dialog) {
        if (PatchProxy.isSupport(new Object[]{dialog}, this, quickRedirect, false, 27919, new Class[]{Dialog.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dialog}, this, quickRedirect, false, 27919, new Class[]{Dialog.class}, Void.TYPE);
        } else {
            PayErrorHandler.dismissAndRoute(this.exception, this.activity, this.code, this.message, dialog);
        }
    }
}
