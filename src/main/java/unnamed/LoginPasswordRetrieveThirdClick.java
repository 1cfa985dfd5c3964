/*
 * View.OnClickListener that keeps one LoginPasswordRetrieve and, on each click, hands it and the
 * clicked view to the static onThirdViewClick, unless a patch on patchRedirect handles the click.
 * Instances come from of(), and each unpatched call to of() returns a new listener.
 */
package unnamed;

import android.view.View;

import com.meituan.passport.dialogs.DynamicAlertDialogFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class LoginPasswordRetrieveThirdClick implements View.OnClickListener {

    public static ChangeQuickRedirect patchRedirect;
    private final DynamicAlertDialogFragment.LoginPasswordRetrieve retrieve;

    private LoginPasswordRetrieveThirdClick(DynamicAlertDialogFragment.LoginPasswordRetrieve retrieve) {
        this.retrieve = retrieve;
    }

    public static View.OnClickListener of(DynamicAlertDialogFragment.LoginPasswordRetrieve retrieve) {
        if (PatchProxy.isSupport(new Object[]{retrieve}, null, patchRedirect, true, 31132, new Class[]{DynamicAlertDialogFragment.LoginPasswordRetrieve.class}, View.OnClickListener.class)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{retrieve}, null, patchRedirect, true, 31132, new Class[]{DynamicAlertDialogFragment.LoginPasswordRetrieve.class}, View.OnClickListener.class);
        } else {
            return new LoginPasswordRetrieveThirdClick(retrieve);
        }
    }

    @Override
    public void onClick(View view) {
        // The argument array and the type array are parallel, view with View.class, and Void.TYPE
        // marks the void return for PatchProxy.
        if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, 31131, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, 31131, new Class[]{View.class}, Void.TYPE);
        } else {
            DynamicAlertDialogFragment.LoginPasswordRetrieve.onThirdViewClick(retrieve, view);
        }
    }
}
