/*
 * View.OnClickListener that holds one LoginPasswordRetrieve and sends each click, with its view,
 * to the static onSecondViewClick. Like the first-click and third-click listeners, it keeps no
 * state beyond that reference, so one instance can be set on several views.
 */
package unnamed;

import android.view.View;

import com.meituan.passport.dialogs.DynamicAlertDialogFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class LoginPasswordRetrieveSecondClick implements View.OnClickListener {

    public static ChangeQuickRedirect patchRedirect;
    private final DynamicAlertDialogFragment.LoginPasswordRetrieve retrieve;

    private LoginPasswordRetrieveSecondClick(DynamicAlertDialogFragment.LoginPasswordRetrieve retrieve) {
        this.retrieve = retrieve;
    }

    public static View.OnClickListener of(DynamicAlertDialogFragment.LoginPasswordRetrieve retrieve) {
        // Static factory: PatchProxy gets a null target and the true flag, as with the other
        // static factories here, and a patch may return its own listener in place of a new one.
        if (PatchProxy.isSupport(new Object[]{retrieve}, null, patchRedirect, true, 31083, new Class[]{DynamicAlertDialogFragment.LoginPasswordRetrieve.class}, View.OnClickListener.class)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{retrieve}, null, patchRedirect, true, 31083, new Class[]{DynamicAlertDialogFragment.LoginPasswordRetrieve.class}, View.OnClickListener.class);
        } else {
            return new LoginPasswordRetrieveSecondClick(retrieve);
        }
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, 31082, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, 31082, new Class[]{View.class}, Void.TYPE);
        } else {
            // The handler receives the exact view that was clicked, along with the captured
            // retrieve object.
            DynamicAlertDialogFragment.LoginPasswordRetrieve.onSecondViewClick(retrieve, view);
        }
    }
}
