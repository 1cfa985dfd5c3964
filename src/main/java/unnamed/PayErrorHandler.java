/*
 * Shows payment errors as dialogs and, once a dialog is dismissed, reports the outcome to
 * PayActivity. showPayError and showLevelError choose a presentation from the PayException's
 * level, and level 2 goes through showErrorDialog. The listeners attached at levels 2 and 4 call
 * back into dismissAndRoute, dismissAndCancel or dismissAndFinish. These dismiss the dialog and
 * then call routeBeyError or routeMessageError, which map the action to PayActivity: 1 to
 * handleCancel, 3 to handleFailure, 4 to handleError, and any other value to nothing. A null
 * activity makes each public method do nothing.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;

import com.meituan.android.pay.R;
import com.meituan.android.pay.activity.PayActivity;
import com.meituan.android.paycommon.lib.utils.PayDialog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PayErrorHandler {
    /**
     * Checked at the top of each method: when PatchProxy.isSupport accepts it, the arguments go to
     * accessDispatch and the body below is skipped.
     */
    public static ChangeQuickRedirect quickRedirect;

    /**
     * Reports with the exception's own message; for example, action 3 calls
     * handleFailure(activity, exception.getMessage()). Action 1 does not read the exception.
     */
    private static void routeBeyError(Activity activity, PayException exception, int dismissAction) {
        if (PatchProxy.isSupport(new Object[]{activity, exception, new Integer(dismissAction)}, null, quickRedirect, true, 27838, new Class[]{Activity.class, PayException.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity, exception, new Integer(dismissAction)}, null, quickRedirect, true, 27838, new Class[]{Activity.class, PayException.class, Integer.TYPE}, Void.TYPE);
        } else if (activity != null) {
            if (dismissAction == 1) {
                PayActivity.handleCancel(activity);
            } else if (dismissAction == 3) {
                PayActivity.handleFailure(activity, exception.getMessage());
            } else if (dismissAction == 4) {
                PayActivity.handleError(activity, exception.getMessage());
            }
        }
    }

    /**
     * Levels 1 and unknown levels show the message and error code through DialogUtils. Level 2
     * shows a dialog whose button routes by dismissAction, or routes at once if the message is
     * empty. Level 3 shows a PayDialog with the code and no listener set here. Level 4 shows one
     * without the code, whose button ends in handleError whatever dismissAction is. Any other
     * exception type gets the generic load-later string.
     */
    public static void showPayError(Activity activity, Exception exception, int dismissAction) {
        if (PatchProxy.isSupport(new Object[]{activity, exception, new Integer(dismissAction)}, null, quickRedirect, true, 27834, new Class[]{Activity.class, Exception.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity, exception, new Integer(dismissAction)}, null, quickRedirect, true, 27834, new Class[]{Activity.class, Exception.class, Integer.TYPE}, Void.TYPE);
        } else if (activity != null && exception != null) {
            if (exception instanceof PayException) {
                PayException payException = (PayException) exception;
                switch (payException.getLevel()) {
                    case 1:
                        DialogUtils.show(activity, payException.getMessage(), ((PayException) exception).getErrorCodeStr());
                        return;
                    case 2:
                        showErrorDialog(activity, payException.getMessage(), ((PayException) exception).getErrorCodeStr(), payException, dismissAction);
                        return;
                    case 3:
                        new PayDialog.Builder(activity).setMessage(exception.getMessage()).setErrorCode(((PayException) exception).getErrorCodeStr()).build().show();
                        return;
                    case 4:
                        new PayDialog.Builder(activity).setMessage(exception.getMessage()).setPositiveButton("知道了", ActivityErrorCallback.create(activity, payException)).build().show();
                        return;
                    default:
                        DialogUtils.show(activity, payException.getMessage(), ((PayException) exception).getErrorCodeStr());
                        return;
                }
            } else {
                // The casts select the DialogUtils.show(Context, Object) overload.
                DialogUtils.show((Context) activity, (Object) activity.getString(R.string.paycommon__error_msg_load_later));
            }
        }
    }

    /**
     * Uses the same mapping as routeBeyError but reports the given message, which can be empty
     * when reached from showErrorDialog.
     */
    private static void routeMessageError(Activity activity, String message, int dismissAction) {
        if (PatchProxy.isSupport(new Object[]{activity, message, new Integer(dismissAction)}, null, quickRedirect, true, 27837, new Class[]{Activity.class, String.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity, message, new Integer(dismissAction)}, null, quickRedirect, true, 27837, new Class[]{Activity.class, String.class, Integer.TYPE}, Void.TYPE);
        } else if (activity != null) {
            if (dismissAction == 1) {
                PayActivity.handleCancel(activity);
            } else if (dismissAction == 3) {
                PayActivity.handleFailure(activity, message);
            } else if (dismissAction == 4) {
                PayActivity.handleError(activity, message);
            }
        }
    }

    /**
     * With a null or empty message no dialog is shown and the action is routed at once; otherwise
     * routing waits until the user taps the button.
     */
    public static void showErrorDialog(Activity activity, String message, String code, Exception exception, int dismissAction) {
        if (PatchProxy.isSupport(new Object[]{activity, message, code, exception, new Integer(dismissAction)}, null, quickRedirect, true, 27835, new Class[]{Activity.class, String.class, String.class, Exception.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity, message, code, exception, new Integer(dismissAction)}, null, quickRedirect, true, 27835, new Class[]{Activity.class, String.class, String.class, Exception.class, Integer.TYPE}, Void.TYPE);
        } else if (activity != null) {
            if (TextUtils.isEmpty(message)) {
                routeMessageError(activity, message, dismissAction);
                return;
            }
            // The listener captures exception, dismissAction and message, so dismissAndRoute can
            // choose what to report after the tap.
            new PayDialog.Builder(activity).setMessage(message).setErrorCode(code).setPositiveButton("知道了", MessageErrorCallback.create(exception, activity, dismissAction, message)).build().show();
        }
    }

    /**
     * Uses the same level dispatch as showPayError, with two differences. Levels 1 and unknown
     * show only the message, without the error code. Level 4 also shows the error code and uses
     * DismissErrorCallback instead of ActivityErrorCallback; both level-4 listeners still end in
     * handleError.
     */
    public static void showLevelError(Activity activity, Exception exception, int dismissAction) {
        if (PatchProxy.isSupport(new Object[]{activity, exception, new Integer(dismissAction)}, null, quickRedirect, true, 27836, new Class[]{Activity.class, Exception.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity, exception, new Integer(dismissAction)}, null, quickRedirect, true, 27836, new Class[]{Activity.class, Exception.class, Integer.TYPE}, Void.TYPE);
        } else if (activity != null && exception != null) {
            if (exception instanceof PayException) {
                PayException payException = (PayException) exception;
                switch (payException.getLevel()) {
                    case 1:
                        DialogUtils.show(activity, payException.getMessage());
                        return;
                    case 2:
                        showErrorDialog(activity, payException.getMessage(), ((PayException) exception).getErrorCodeStr(), payException, dismissAction);
                        return;
                    case 3:
                        new PayDialog.Builder(activity).setMessage(exception.getMessage()).setErrorCode(((PayException) exception).getErrorCodeStr()).build().show();
                        return;
                    case 4:
                        new PayDialog.Builder(activity).setMessage(exception.getMessage()).setErrorCode(((PayException) exception).getErrorCodeStr()).setPositiveButton("知道了", DismissErrorCallback.create(activity, payException)).build().show();
                        return;
                    default:
                        DialogUtils.show(activity, payException.getMessage());
                        return;
                }
            } else {
                DialogUtils.show(activity, activity.getString(R.string.paycommon__error_msg_load_later));
            }
        }
    }

    /**
     * Called from MessageErrorCallback. The dialog, if any, is dismissed before routing. A
     * PayException is reported with its own message; any other exception is reported with the
     * message shown in the dialog.
     */
    static void dismissAndRoute(Exception exception, Activity activity, int dismissAction, String message, Dialog dialog) {
        if (PatchProxy.isSupport(new Object[]{exception, activity, new Integer(dismissAction), message, dialog}, null, quickRedirect, true, 27840, new Class[]{Exception.class, Activity.class, Integer.TYPE, String.class, Dialog.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{exception, activity, new Integer(dismissAction), message, dialog}, null, quickRedirect, true, 27840, new Class[]{Exception.class, Activity.class, Integer.TYPE, String.class, Dialog.class}, Void.TYPE);
            return;
        }
        if (dialog != null) {
            dialog.dismiss();
        }
        if (exception instanceof PayException) {
            routeBeyError(activity, (PayException) exception, dismissAction);
        } else {
            routeMessageError(activity, message, dismissAction);
        }
    }

    /**
     * Routes with action 4 whatever action the dialog was shown with, so the tap ends in
     * PayActivity.handleError. The dialog must be non-null because it is dismissed without a
     * check.
     */
    static void dismissAndCancel(Activity activity, PayException exception, Dialog dialog) {
        if (PatchProxy.isSupport(new Object[]{activity, exception, dialog}, null, quickRedirect, true, 27839, new Class[]{Activity.class, PayException.class, Dialog.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity, exception, dialog}, null, quickRedirect, true, 27839, new Class[]{Activity.class, PayException.class, Dialog.class}, Void.TYPE);
            return;
        }
        dialog.dismiss();
        routeBeyError(activity, exception, 4);
    }

    /**
     * Has the same effect as dismissAndCancel: it dismisses the dialog, then routes with action 4
     * to handleError. Used by ActivityErrorCallback.
     */
    static void dismissAndFinish(Activity activity, PayException payException, Dialog dialog) {
        if (PatchProxy.isSupport(new Object[]{activity, payException, dialog}, null, quickRedirect, true, 27841, new Class[]{Activity.class, PayException.class, Dialog.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity, payException, dialog}, null, quickRedirect, true, 27841, new Class[]{Activity.class, PayException.class, Dialog.class}, Void.TYPE);
            return;
        }
        dialog.dismiss();
        routeBeyError(activity, payException, 4);
    }
}
