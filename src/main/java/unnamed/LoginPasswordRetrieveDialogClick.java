/*
 * DialogInterface.OnClickListener that binds one DynamicAlertDialogFragment.LoginPasswordRetrieve.
 * On each dialog button press it passes that object, the dialog and the button id to the static
 * LoginPasswordRetrieve.onDialogButtonClick. The static of() factory builds it, and both of() and
 * onClick first ask PatchProxy whether a patch on patchRedirect should run instead.
 */
package unnamed;

import android.content.DialogInterface;

import com.meituan.passport.dialogs.DynamicAlertDialogFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class LoginPasswordRetrieveDialogClick implements DialogInterface.OnClickListener {

    public static ChangeQuickRedirect patchRedirect;
    private final DynamicAlertDialogFragment.LoginPasswordRetrieve retrieve;

    private LoginPasswordRetrieveDialogClick(DynamicAlertDialogFragment.LoginPasswordRetrieve retrieve) {
        this.retrieve = retrieve;
    }

    public static DialogInterface.OnClickListener of(DynamicAlertDialogFragment.LoginPasswordRetrieve retrieve) {
        if (PatchProxy.isSupport(new Object[]{retrieve}, null, patchRedirect, true, 31000, new Class[]{DynamicAlertDialogFragment.LoginPasswordRetrieve.class}, DialogInterface.OnClickListener.class)) {
            return (DialogInterface.OnClickListener) PatchProxy.accessDispatch(new Object[]{retrieve}, null, patchRedirect, true, 31000, new Class[]{DynamicAlertDialogFragment.LoginPasswordRetrieve.class}, DialogInterface.OnClickListener.class);
        } else {
            return new LoginPasswordRetrieveDialogClick(retrieve);
        }
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The int button id is boxed into an Integer for the argument array, while the type array
        // lists Integer.TYPE, so the signature matched is the primitive onClick(DialogInterface,
        // int).
        if (PatchProxy.isSupport(new Object[]{dialog, new Integer(which)}, this, patchRedirect, false, 30999, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dialog, new Integer(which)}, this, patchRedirect, false, 30999, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE);
        } else {
            // which is passed through unchanged, and this listener does not filter presses by
            // button.
            DynamicAlertDialogFragment.LoginPasswordRetrieve.onDialogButtonClick(retrieve, dialog, which);
        }
    }
}
