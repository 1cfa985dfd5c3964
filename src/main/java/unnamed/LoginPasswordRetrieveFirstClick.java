/*
 * View.OnClickListener that binds one LoginPasswordRetrieve and sends each click, with the clicked
 * view, to the static LoginPasswordRetrieve.onFirstViewClick. It is one of three listeners of the
 * same shape, which differ only in the handler they call: onFirstViewClick, onSecondViewClick or
 * onThirdViewClick.
 */
package unnamed;

import android.view.View;

import com.meituan.passport.dialogs.DynamicAlertDialogFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class LoginPasswordRetrieveFirstClick implements View.OnClickListener {

    public static ChangeQuickRedirect patchRedirect;
    /**
     * Captured at creation and never reassigned, so every click on a listener built by of() goes
     * to the same retrieve object.
     */
    private final DynamicAlertDialogFragment.LoginPasswordRetrieve retrieve;

    private LoginPasswordRetrieveFirstClick(DynamicAlertDialogFragment.LoginPasswordRetrieve retrieve) {
        this.retrieve = retrieve;
    }

    public static View.OnClickListener of(DynamicAlertDialogFragment.LoginPasswordRetrieve retrieve) {
        if (PatchProxy.isSupport(new Object[]{retrieve}, null, patchRedirect, true, 31122, new Class[]{DynamicAlertDialogFragment.LoginPasswordRetrieve.class}, View.OnClickListener.class)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{retrieve}, null, patchRedirect, true, 31122, new Class[]{DynamicAlertDialogFragment.LoginPasswordRetrieve.class}, View.OnClickListener.class);
        } else {
            return new LoginPasswordRetrieveFirstClick(retrieve);
        }
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, 31121, new Class[]{View.class}, Void.TYPE)) {
            // When a redirect claims this method, the local handler is skipped entirely for that
            // click.
            PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, 31121, new Class[]{View.class}, Void.TYPE);
        } else {
            DynamicAlertDialogFragment.LoginPasswordRetrieve.onFirstViewClick(retrieve, view);
        }
    }
}
