/*
 * Static helpers that close out a pay screen after an error. finishOrStart is the common exit:
 * without a target class it finishes the activity with result code 1111, and with one it starts
 * the target carrying a "finish" extra that isFinishRequested reads back. showError routes a
 * PayException by level to a dialog or to showMessageDialog, and sends any other exception to a
 * toast. showMessageDialog falls back to finishOrStart when it has no message, and
 * dismissAndFinish calls finishOrStart after closing its dialog. isForceExit marks level-5
 * exceptions. A null activity makes finishOrStart, showError and showMessageDialog do nothing.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.meituan.android.paycommon.lib.R;
import com.meituan.android.paycommon.lib.utils.PayDialog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PayFlowUtils {
    public static ChangeQuickRedirect patchRedirect;

    public static void finishOrStart(Activity activity, @Nullable Class<?> cls) {
        if (PatchProxy.isSupport(new Object[]{activity, cls}, null, patchRedirect, true, 22671, new Class[]{Activity.class, Class.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity, cls}, null, patchRedirect, true, 22671, new Class[]{Activity.class, Class.class}, Void.TYPE);
        } else if (activity != null) {
            if (cls == null) {
                // The caller's onActivityResult receives 1111 as resultCode, and no data intent is
                // set.
                activity.setResult(1111);
                activity.finish();
                return;
            }
            // With CLEAR_TOP and SINGLE_TOP, if the target is already in the task, the activities
            // above it are finished and the existing instance gets this intent in onNewIntent
            // rather than being recreated.
            Intent intent = new Intent(activity, cls);
            // FLAG_ACTIVITY_CLEAR_TOP | FLAG_ACTIVITY_SINGLE_TOP
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // The target can detect this request through isFinishRequested.
            intent.putExtra("finish", true);
            activity.startActivity(intent);
        }
    }

    public static void showError(Activity activity, Exception exc, @Nullable Class<?> cls) {
        if (PatchProxy.isSupport(new Object[]{activity, exc, cls}, null, patchRedirect, true, 22668, new Class[]{Activity.class, Exception.class, Class.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity, exc, cls}, null, patchRedirect, true, 22668, new Class[]{Activity.class, Exception.class, Class.class}, Void.TYPE);
        } else if (activity != null && exc != null) {
            if (exc instanceof PayException) {
                // Level 1 and any unlisted value, such as 5, both show DialogUtils.showError; only
                // level 2 uses cls, via showMessageDialog.
                switch (((PayException) exc).getLevel()) {
                    case 1:
                        DialogUtils.showError(activity, exc.getMessage(), ((PayException) exc).getErrorCodeStr());
                        return;
                    case 2:
                        showMessageDialog(activity, exc.getMessage(), ((PayException) exc).getErrorCodeStr(), cls);
                        return;
                    case 3:
                        // Unlike level 2, this path does not use cls and sets no positive button.
                        new PayDialog.Builder(activity).setMessage(exc.getMessage()).setErrorCode(((PayException) exc).getErrorCodeStr()).build().show();
                        return;
                    default:
                        DialogUtils.showError(activity, exc.getMessage(), ((PayException) exc).getErrorCodeStr());
                        return;
                }
            } else {
                // For anything that is not a PayException, the exception's own message is ignored
                // and a fixed string resource is shown instead.
                DialogUtils.showToast((Context) activity, (Object) activity.getString(R.string.paycommon__error_msg_load_later));
            }
        }
    }

    public static void showMessageDialog(Activity activity, String message, String errorCode, @Nullable Class<?> cls) {
        if (PatchProxy.isSupport(new Object[]{activity, message, errorCode, cls}, null, patchRedirect, true, 22670, new Class[]{Activity.class, String.class, String.class, Class.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity, message, errorCode, cls}, null, patchRedirect, true, 22670, new Class[]{Activity.class, String.class, String.class, Class.class}, Void.TYPE);
        } else if (activity != null) {
            // A null or empty message skips the dialog and exits at once.
            if (TextUtils.isEmpty(message)) {
                finishOrStart(activity, cls);
                return;
            }
            new PayDialog.Builder(activity).setMessage(message).setErrorCode(errorCode).setPositiveButton("知道了", ActivityFinishCallback.create(activity, cls)).build().show();
        }
    }

    public static boolean isFinishRequested(Intent intent) {
        // Returns false when the extra is absent; intent itself must not be null.
        return PatchProxy.isSupport(new Object[]{intent}, null, patchRedirect, true, 22672, new Class[]{Intent.class}, Boolean.TYPE) ? ((Boolean) PatchProxy.accessDispatch(new Object[]{intent}, null, patchRedirect, true, 22672, new Class[]{Intent.class}, Boolean.TYPE)).booleanValue() : intent.getBooleanExtra("finish", false);
    }

    public static boolean isForceExit(Exception exc) {
        boolean result = true;
        if (PatchProxy.isSupport(new Object[]{exc}, null, patchRedirect, true, 22669, new Class[]{Exception.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{exc}, null, patchRedirect, true, 22669, new Class[]{Exception.class}, Boolean.TYPE)).booleanValue();
        } else if (!(exc instanceof PayException) || ((PayException) exc).getLevel() != 5) {
            return false;
        } else {
            return result;
        }
    }

    static void dismissAndFinish(Activity activity, Class cls, Dialog dialog) {
        if (PatchProxy.isSupport(new Object[]{activity, cls, dialog}, null, patchRedirect, true, 22673, new Class[]{Activity.class, Class.class, Dialog.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity, cls, dialog}, null, patchRedirect, true, 22673, new Class[]{Activity.class, Class.class, Dialog.class}, Void.TYPE);
            return;
        }
        // dialog may be null; otherwise it is closed before the activity finishes or the target
        // starts.
        if (dialog != null) {
            dialog.dismiss();
        }
        finishOrStart(activity, cls);
    }
}
