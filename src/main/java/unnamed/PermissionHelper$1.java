/*
 * Handles a click on the permission rationale dialog, holding the request's caller, permissions,
 * code and callback until the user answers. The positive button hands all four to
 * PermissionHelper.doRequest unchanged; every other button checks each permission now and reports
 * the split through the callback.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The buttons of the permission rationale dialog. Going on makes the system request; refusing
 * reports the permissions still missing as denied, without asking the system.
 */
public class PermissionHelper$1 implements DialogInterface.OnClickListener {
    /**
     * A Fragment or a Context; anything else makes the cast on refusal throw ClassCastException.
     */
    private final Object caller;
    private final String[] permissions;
    private final int requestCode;
    private final ListResultCallback resultCallback;

    public PermissionHelper$1(Object caller, String[] permissions, int requestCode, ListResultCallback resultCallback) {
        this.caller = caller;
        this.permissions = permissions;
        this.requestCode = requestCode;
        this.resultCallback = resultCallback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            PermissionHelper.doRequest(caller, permissions, requestCode, resultCallback);
            return;
        }
        Context context = caller instanceof Fragment ? ((Fragment) caller).getActivity() : (Context) caller;
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (PermissionHelper.hasPermission(context, permission)) {
                granted.add(permission);
            } else {
                denied.add(permission);
            }
        }
        // When every permission was already granted, refusing still reports them all as granted.
        if (denied.isEmpty()) {
            resultCallback.onAllGranted(true);
        } else {
            resultCallback.onDenied(denied);
        }
        // Called in both cases, after onAllGranted or onDenied; the third list is always empty
        // here.
        resultCallback.onResult(granted, denied, new ArrayList<String>());
    }
}
