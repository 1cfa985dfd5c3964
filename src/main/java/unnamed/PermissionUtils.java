/*
 * Runtime permission helpers that treat every permission as granted before API 23, where
 * permissions are granted at install time. requestPermissions starts the system request, and
 * hasPermission checks the current state through isPermissionGranted. showPermissionDeniedDialog
 * covers refusal by sending the user to the app's settings page or reporting a cancel through
 * Callback2. Every method except isPermissionGranted first lets an installed Robust patch replace
 * its body.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import com.meituan.android.paycommon.lib.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PermissionUtils {
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Called only when the user presses the negative button of the denied-permission dialog.
     */
    public interface Callback2 {
        void onCancel();
    }

    public static void requestPermissions(final Activity activity, final String[] permissions, final int requestCode) {
        if (PatchProxy.isSupport(new Object[]{activity, permissions, new Integer(requestCode)}, null, patchRedirect, true, 22720, new Class[]{Activity.class, String[].class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity, permissions, new Integer(requestCode)}, null, patchRedirect, true, 22720, new Class[]{Activity.class, String[].class, Integer.TYPE}, Void.TYPE);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && activity != null) {
            activity.requestPermissions(permissions, requestCode);
        }
    }

    public static boolean isPermissionGranted(int result) {
        // Before API 23 this is always true; afterwards it is true only for PERMISSION_GRANTED, so
        // any other code counts as refused.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || PackageManager.PERMISSION_GRANTED == result) {
            return true;
        }
        if (PackageManager.PERMISSION_DENIED == result) {
            return false;
        }
        return false;
    }

    public static boolean shouldShowRationale(Activity activity, String permission) {
        if (PatchProxy.isSupport(new Object[]{activity, permission}, null, patchRedirect, true, 22721, new Class[]{Activity.class, String.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{activity, permission}, null, patchRedirect, true, 22721, new Class[]{Activity.class, String.class}, Boolean.TYPE)).booleanValue();
        }
        return activity.shouldShowRequestPermissionRationale(permission);
    }

    public static boolean hasPermission(Context activity, String permission) {
        if (PatchProxy.isSupport(new Object[]{activity, permission}, null, patchRedirect, true, 22719, new Class[]{Activity.class, String.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{activity, permission}, null, patchRedirect, true, 22719, new Class[]{Activity.class, String.class}, Boolean.TYPE)).booleanValue();
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        } else {
            // A null context on API 23 or later reports the permission as missing instead of
            // throwing.
            if (activity == null || !isPermissionGranted(activity.checkSelfPermission(permission))) {
                return false;
            }
            return true;
        }
    }

    public static void showPermissionDeniedDialog(final Activity activity, String message, final int requestCode, final Callback2 callback) {
        if (PatchProxy.isSupport(new Object[]{activity, message, new Integer(requestCode), callback}, null, patchRedirect, true, 22722, new Class[]{Activity.class, String.class, Integer.TYPE, Callback2.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity, message, new Integer(requestCode), callback}, null, patchRedirect, true, 22722, new Class[]{Activity.class, String.class, Integer.TYPE, Callback2.class}, Void.TYPE);
        } else if (activity != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            // Not cancelable, so back presses and outside taps are ignored and the dialog closes
            // only through its two buttons.
            builder.setCancelable(false);
            builder.setMessage(message);
            builder.setPositiveButton(activity.getString(R.string.paycommon__permission_btn_ok), new DialogInterface.OnClickListener() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (PatchProxy.isSupport(new Object[]{dialog, new Integer(which)}, this, patchRedirect, false, 22726, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{dialog, new Integer(which)}, this, patchRedirect, false, 22726, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE);
                        return;
                    }
                    // Opens this app's system details page. Starting it for a result with the
                    // caller's requestCode lets the activity recognise the return from settings in
                    // onActivityResult.
                    Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                    intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                    activity.startActivityForResult(intent, requestCode);
                }
            });
            builder.setNegativeButton(activity.getString(R.string.paycommon__permission_btn_cancel), new DialogInterface.OnClickListener() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (PatchProxy.isSupport(new Object[]{dialog, new Integer(which)}, this, patchRedirect, false, 22727, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{dialog, new Integer(which)}, this, patchRedirect, false, 22727, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE);
                    } else if (callback != null) {
                        callback.onCancel();
                    }
                }
            });
            // Nothing is shown on an activity that is already finishing, so no dialog window is
            // attached to a closing screen.
            if (!activity.isFinishing()) {
                builder.create().show();
            }
        }
    }
}
