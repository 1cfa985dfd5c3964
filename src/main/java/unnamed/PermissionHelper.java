/*
 * Wraps Android runtime permission requests made from an Activity or support Fragment and reports
 * the outcome through a ListResultCallback. A request enters at requestPermissions. That method
 * answers at once when the device predates runtime permissions or every permission is already
 * held. Otherwise requestWithRationale either shows a rationale dialog or goes straight to
 * doRequest. doRequest parks the callback in a static SparseArray keyed by request code, and the
 * host must pass its own permission result, with the same caller, to onRequestPermissionsResult so
 * the callback is taken out and fed the sorted outcome. Each method first offers its call to
 * PatchProxy and runs its own body only when that check declines.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Build.VERSION;
import android.os.Process;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.AppOpsManagerCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.PermissionChecker;
import android.text.TextUtils;
import android.util.SparseArray;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class PermissionHelper {
    /**
     * Passed to every PatchProxy.isSupport check; when that check returns true, the method's
     * result comes from PatchProxy.accessDispatch instead of the code below it.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * The default set examined by hasPermissions; all three must be held for it to return true.
     */
    public static final String[] PERMISSIONS = {"android.permission.ACCESS_COARSE_LOCATION", "android.permission.READ_PHONE_STATE", "android.permission.WRITE_EXTERNAL_STORAGE"};
    /**
     * Maps a request code to its callback between doRequest and onRequestPermissionsResult; it is
     * static, so every caller shares it, and getPendingCallbacks creates it on first use.
     */
    private static SparseArray<ListResultCallback> pendingCallbacks;

    /**
     * Returns the same fixed text for any list passed in, including null or empty.
     */
    public static String getPermissionMessage(List<String> deniedPermissions) {
        return "电话权限、定位权限、存储权限为必选项，全部开通才可以正常使用APP";
    }

    /**
     * Resolves the Context used by the grant checks: a Fragment yields its host Activity, which
     * the support library returns as null while detached; any other object, including null, yields
     * null.
     */
    private static Activity getActivity(Object caller) {
        if (PatchProxy.isSupport(new Object[]{caller}, null, patchRedirect, true, 8443, new Class[]{Object.class}, Activity.class)) {
            return (Activity) PatchProxy.accessDispatch(new Object[]{caller}, null, patchRedirect, true, 8443, new Class[]{Object.class}, Activity.class);
        }
        if (caller instanceof Activity) {
            return (Activity) caller;
        }
        if (caller instanceof Fragment) {
            return ((Fragment) caller).getActivity();
        }
        return null;
    }

    /**
     * A null caller passes this check; only a non-null object that is neither an Activity nor a
     * support Fragment is rejected.
     */
    private static void checkCaller(Object caller) {
        if (PatchProxy.isSupport(new Object[]{caller}, null, patchRedirect, true, 8444, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{caller}, null, patchRedirect, true, 8444, new Class[]{Object.class}, Void.TYPE);
        } else if (caller != null && !(caller instanceof Fragment) && !(caller instanceof Activity)) {
            throw new IllegalArgumentException("Caller must be an Activity or a Fragment.");
        }
    }

    /**
     * Runtime permissions exist only from API 23, so below that the request flow treats everything
     * as granted without checking.
     */
    private static boolean isBelowMarshmallow() {
        if (VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        return false;
    }

    /**
     * A permission with no mapped app op counts as held without further checks; otherwise noteOp
     * must return MODE_ALLOWED (0) and the checker must report PERMISSION_GRANTED (0), and failing
     * either one means not held.
     */
    private static boolean hasAppOpPermission(Context context, String permission) {
        if (PatchProxy.isSupport(new Object[]{context, permission}, null, patchRedirect, true, 8439, new Class[]{Context.class, String.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{context, permission}, null, patchRedirect, true, 8439, new Class[]{Context.class, String.class}, Boolean.TYPE)).booleanValue();
        }
        String op = AppOpsManagerCompat.permissionToOp(permission);
        if (op == null || (AppOpsManagerCompat.noteOp(context, op, Process.myUid(), context.getPackageName()) == 0 && PermissionChecker.checkSelfPermission(context, permission) == 0)) {
            return true;
        }
        return false;
    }

    /**
     * Checks PERMISSIONS in order and stops at the first one not held.
     */
    public static boolean hasPermissions(@NonNull Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, patchRedirect, true, 8441, new Class[]{Context.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{context}, null, patchRedirect, true, 8441, new Class[]{Context.class}, Boolean.TYPE)).booleanValue();
        }
        return hasAllPermissions(context, PERMISSIONS);
    }

    public static boolean hasPermission(Context context, String permission) {
        if (PatchProxy.isSupport(new Object[]{context, permission}, null, patchRedirect, true, 8438, new Class[]{Context.class, String.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{context, permission}, null, patchRedirect, true, 8438, new Class[]{Context.class, String.class}, Boolean.TYPE)).booleanValue();
        }
        // On Xiaomi devices with API 23+, the app op is checked as well
        if (VERSION.SDK_INT < Build.VERSION_CODES.M || !"Xiaomi".equalsIgnoreCase(Build.MANUFACTURER)) {
            // On every other device or API level, a plain self-permission check is used; a
            // RuntimeException from the checker is reported as not held rather than propagated.
            try {
                if (PermissionChecker.checkSelfPermission(context, permission) == 0) {
                    return true;
                }
                return false;
            } catch (RuntimeException e) {
                return false;
            }
        } else {
            // Both the app op and the permission itself must pass here.
            return hasAppOpPermission(context, permission);
        }
    }

    /**
     * Stops at the first permission not held; an empty array yields true.
     */
    private static boolean hasAllPermissions(Context context, String[] permissions) {
        if (PatchProxy.isSupport(new Object[]{context, permissions}, null, patchRedirect, true, 8437, new Class[]{Context.class, String[].class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{context, permissions}, null, patchRedirect, true, 8437, new Class[]{Context.class, String[].class}, Boolean.TYPE)).booleanValue();
        }
        for (String permission : permissions) {
            if (!hasPermission(context, permission)) {
                return false;
            }
        }
        return true;
    }

    /**
     * An Activity is asked through ActivityCompat and a Fragment through its own method; any other
     * object, or null, yields false.
     */
    private static boolean shouldShowRationale(Object caller, String permission) {
        if (PatchProxy.isSupport(new Object[]{caller, permission}, null, patchRedirect, true, 8446, new Class[]{Object.class, String.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{caller, permission}, null, patchRedirect, true, 8446, new Class[]{Object.class, String.class}, Boolean.TYPE)).booleanValue();
        }
        if (caller instanceof Activity) {
            return ActivityCompat.shouldShowRequestPermissionRationale((Activity) caller, permission);
        }
        if ((caller instanceof Fragment) && ((Fragment) caller).shouldShowRequestPermissionRationale(permission)) {
            return true;
        }
        return false;
    }

    /**
     * ORs the per-permission answers: once one is true the result stays true, though
     * shouldShowRationale is still called for the rest. For example, [A, B] with only A needing a
     * rationale gives true. An empty array gives false.
     */
    private static boolean anyShouldShowRationale(@NonNull Object caller, @NonNull String[] permissions) {
        if (PatchProxy.isSupport(new Object[]{caller, permissions}, null, patchRedirect, true, 8435, new Class[]{Object.class, String[].class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{caller, permissions}, null, patchRedirect, true, 8435, new Class[]{Object.class, String[].class}, Boolean.TYPE)).booleanValue();
        }
        boolean res = false;
        for (String perm : permissions) {
            if (res || shouldShowRationale(caller, perm)) {
                res = true;
            } else {
                res = false;
            }
        }
        return res;
    }

    /**
     * Keeps the input order and returns an empty list when every permission is held.
     */
    private static List<String> getDeniedPermissions(Object caller, @NonNull String... permissions) {
        if (PatchProxy.isSupport(new Object[]{caller, permissions}, null, patchRedirect, true, 8445, new Class[]{Object.class, String[].class}, List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[]{caller, permissions}, null, patchRedirect, true, 8445, new Class[]{Object.class, String[].class}, List.class);
        }
        List<String> deniedPermissions = new ArrayList();
        for (String permission : permissions) {
            // This checks through hasPermission with the caller's Activity, so the app-op path
            // applies here as well.
            if (!hasPermission(getActivity(caller), permission)) {
                deniedPermissions.add(permission);
            }
        }
        return deniedPermissions;
    }

    private static <T> boolean isNullOrEmpty(List<T> list) {
        if (PatchProxy.isSupport(new Object[]{list}, null, patchRedirect, true, 8448, new Class[]{List.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{list}, null, patchRedirect, true, 8448, new Class[]{List.class}, Boolean.TYPE)).booleanValue();
        }
        if (list == null || list.size() <= 0) {
            return true;
        }
        return false;
    }

    /**
     * The same lazily created instance is also the lock object in onRequestPermissionsResult.
     */
    private static SparseArray<ListResultCallback> getPendingCallbacks() {
        if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, 8447, new Class[0], SparseArray.class)) {
            return (SparseArray) PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, 8447, new Class[0], SparseArray.class);
        }
        if (pendingCallbacks == null) {
            pendingCallbacks = new SparseArray();
        }
        return pendingCallbacks;
    }

    /**
     * Must be called from the host's own permission-result callback with the code, arrays and
     * caller the system delivered; only codes registered through doRequest reach a callback.
     */
    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults, Object caller) {
        if (PatchProxy.isSupport(new Object[]{new Integer(requestCode), permissions, grantResults, caller}, null, patchRedirect, true, 8442, new Class[]{Integer.TYPE, String[].class, int[].class, Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(requestCode), permissions, grantResults, caller}, null, patchRedirect, true, 8442, new Class[]{Integer.TYPE, String[].class, int[].class, Object.class}, Void.TYPE);
            return;
        }
        // Rejects a caller of the wrong type before the pending map is touched, so the stored
        // callback survives that exception.
        checkCaller(caller);
        ListResultCallback resultCallback = null;
        // The lookup and removal happen together under the map's lock, so each stored callback is
        // delivered at most once; a code with no stored callback ends the method here.
        synchronized (getPendingCallbacks()) {
            resultCallback = getPendingCallbacks().get(requestCode);
            getPendingCallbacks().remove(requestCode);
        }
        if (resultCallback != null) {
            List<String> grantedPermissions = new ArrayList();
            List<String> showRationalePermissions = new ArrayList();
            List<String> deniedNoNeverAskPermissions = new ArrayList();
            // The first two branches both require the live hasPermission check, so a permission
            // counts as granted whenever it is actually held, whatever grantResults says.
            // Otherwise it is sorted by whether the Activity still wants a rationale shown.
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == 0 && hasPermission(getActivity(caller), permissions[i])) {
                    grantedPermissions.add(permissions[i]);
                } else if (hasPermission(getActivity(caller), permissions[i])) {
                    grantedPermissions.add(permissions[i]);
                } else if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(caller), permissions[i])) {
                    showRationalePermissions.add(permissions[i]);
                } else {
                    deniedNoNeverAskPermissions.add(permissions[i]);
                }
            }
            // Example: [LOCATION, PHONE] with results [0, -1], PHONE still not held and its
            // rationale wanted, gives onDenied([PHONE]) and then onResult([LOCATION], [PHONE],
            // []). An empty grantResults leaves all three lists empty, so neither onAllGranted nor
            // the denial callbacks fire.
            if (grantResults.length > 0 && isNullOrEmpty(showRationalePermissions) && isNullOrEmpty(deniedNoNeverAskPermissions)) {
                // The false argument marks this grant as coming from the system dialog, unlike the
                // true passed when no request was needed.
                resultCallback.onAllGranted(false);
            } else {
                if (!isNullOrEmpty(showRationalePermissions)) {
                    resultCallback.onDenied(showRationalePermissions);
                }
                if (!isNullOrEmpty(deniedNoNeverAskPermissions)) {
                    resultCallback.onNeverAskAgain(deniedNoNeverAskPermissions);
                }
            }
            // Runs after whichever of the callbacks above fired, carrying all three lists, any of
            // which may be empty.
            resultCallback.onResult(grantedPermissions, showRationalePermissions, deniedNoNeverAskPermissions);
        }
    }

    /**
     * Entry point for a request; the same requestCode must later reach onRequestPermissionsResult
     * for resultCallback to be answered in the non-immediate case.
     */
    public static void requestPermissions(@NonNull Object caller, int requestCode, String rationale, @NonNull String[] permissions, @NonNull ListResultCallback resultCallback) {
        if (PatchProxy.isSupport(new Object[]{caller, new Integer(requestCode), rationale, permissions, resultCallback}, null, patchRedirect, true, 8434, new Class[]{Object.class, Integer.TYPE, String.class, String[].class, ListResultCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{caller, new Integer(requestCode), rationale, permissions, resultCallback}, null, patchRedirect, true, 8434, new Class[]{Object.class, Integer.TYPE, String.class, String[].class, ListResultCallback.class}, Void.TYPE);
            return;
        }
        checkCaller(caller);
        // When this holds, no system request is made and no callback is stored in the pending map.
        if (isBelowMarshmallow() || hasAllPermissions(getActivity(caller), permissions)) {
            resultCallback.onAllGranted(true);
            // Reports every requested permission as granted, with empty rationale and never-ask
            // lists.
            resultCallback.onResult(Arrays.asList(permissions), Collections.emptyList(), Collections.emptyList());
            return;
        }
        requestWithRationale(caller, rationale, requestCode, permissions, resultCallback);
    }

    private static void requestWithRationale(Object caller, String rationale, int requestCode, String[] permissions, ListResultCallback resultCallback) {
        if (PatchProxy.isSupport(new Object[]{caller, rationale, new Integer(requestCode), permissions, resultCallback}, null, patchRedirect, true, 8436, new Class[]{Object.class, String.class, Integer.TYPE, String[].class, ListResultCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{caller, rationale, new Integer(requestCode), permissions, resultCallback}, null, patchRedirect, true, 8436, new Class[]{Object.class, String.class, Integer.TYPE, String[].class, ListResultCallback.class}, Void.TYPE);
        } else if (getDeniedPermissions(caller, permissions).size() > 0) {
            // A direct request is made when no permission wants a rationale or the rationale text
            // is null or empty; in either case the full array is requested, not only the denied
            // entries.
            if (!anyShouldShowRationale(caller, permissions) || TextUtils.isEmpty(rationale)) {
                doRequest(caller, permissions, requestCode, resultCallback);
            } else {
                // The caller, the full permission array, the request code and the callback go into
                // PermissionHelper$1 together with the dialog.
                RationaleDialogHelper.show(getActivity(caller), rationale, new PermissionHelper$1(caller, permissions, requestCode, resultCallback));
            }
        } else {
            resultCallback.onAllGranted(true);
            resultCallback.onResult(Arrays.asList(permissions), Collections.emptyList(), Collections.emptyList());
        }
    }

    public static void doRequest(Object caller, String[] permissions, int requestCode, ListResultCallback resultCallback) {
        if (PatchProxy.isSupport(new Object[]{caller, permissions, new Integer(requestCode), resultCallback}, null, patchRedirect, true, 8440, new Class[]{Object.class, String[].class, Integer.TYPE, ListResultCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{caller, permissions, new Integer(requestCode), resultCallback}, null, patchRedirect, true, 8440, new Class[]{Object.class, String[].class, Integer.TYPE, ListResultCallback.class}, Void.TYPE);
            return;
        }
        // The first callback stored for a code is kept: a second request with the same code, while
        // the first is still pending, leaves the earlier callback in place to receive the result.
        if (getPendingCallbacks().get(requestCode) == null) {
            getPendingCallbacks().put(requestCode, resultCallback);
        }
        // For a null caller the callback is still stored, but no system request is made.
        if (caller instanceof Activity) {
            ActivityCompat.requestPermissions((Activity) caller, permissions, requestCode);
        } else if (caller instanceof Fragment) {
            ((Fragment) caller).requestPermissions(permissions, requestCode);
        }
    }
}
