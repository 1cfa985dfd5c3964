/*
 * Shows an error from an exception, choosing the dialog by the exception's type and level. A
 * PayException of level 2 or 3 gets a PayDialog, and level 1 or any other level goes through
 * DialogUtils.show. Any other exception shows the generic load-later string resource.
 * showErrorWithCode also passes the error code string, while showErrorMessage shows the message
 * alone.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.meituan.android.paycommon.lib.R;
import com.meituan.android.paycommon.lib.utils.PayDialog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PayErrorDialogs {
    public static ChangeQuickRedirect patchRedirect;

    public static void showErrorWithCode(Activity activity, Exception exc) {
        if (PatchProxy.isSupport(new Object[]{activity, exc}, null, patchRedirect, true, 22230, new Class[]{Activity.class, Exception.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity, exc}, null, patchRedirect, true, 22230, new Class[]{Activity.class, Exception.class}, Void.TYPE);
        } else if (activity != null && exc != null) {
            // Reached only with a non-null activity and exception; a null for either shows
            // nothing. Each PayException case returns, so the generic message below is only for
            // other exception types.
            if (exc instanceof PayException) {
                switch (((PayException) exc).getLevel()) {
                    case 1:
                        DialogUtils.show(activity, exc.getMessage(), ((PayException) exc).getErrorCodeStr());
                        return;
                    case 2:
                    case 3:
                        // For example, a PayException of level 3 lands here and shows its message
                        // with its error code in a PayDialog; level 1 or 7 would instead use
                        // DialogUtils.show.
                        new PayDialog.Builder(activity).setMessage(exc.getMessage()).setErrorCode(((PayException) exc).getErrorCodeStr()).build().show();
                        return;
                    default:
                        DialogUtils.show(activity, exc.getMessage(), ((PayException) exc).getErrorCodeStr());
                        return;
                }
            }
            // The casts select the DialogUtils.show overload that takes a Context and an Object.
            DialogUtils.show((Context) activity, (Object) activity.getString(R.string.paycommon__error_msg_load_later));
        }
    }

    public static void showErrorMessage(Activity activity, Exception exc) {
        if (PatchProxy.isSupport(new Object[]{activity, exc}, null, patchRedirect, true, 22231, new Class[]{Activity.class, Exception.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity, exc}, null, patchRedirect, true, 22231, new Class[]{Activity.class, Exception.class}, Void.TYPE);
        } else if (activity != null && exc != null) {
            if (exc instanceof PayException) {
                switch (((PayException) exc).getLevel()) {
                    case 1:
                        DialogUtils.show(activity, exc.getMessage());
                        return;
                    case 2:
                    case 3:
                        // Same split as in showErrorWithCode, but the PayDialog gets no error
                        // code.
                        new PayDialog.Builder(activity).setMessage(exc.getMessage()).build().show();
                        return;
                    default:
                        DialogUtils.show(activity, exc.getMessage());
                        return;
                }
            }
            DialogUtils.show(activity, activity.getString(R.string.paycommon__error_msg_load_later));
        }
    }
}
