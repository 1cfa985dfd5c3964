/*
 * Routes dialog clicks to the static AlertDialogFragment.LoginPasswordNotSet.onDialogClick,
 * supplying the fragment instance captured at creation together with the clicked dialog and the
 * which code.
 */
package unnamed;

import android.content.DialogInterface;

import com.meituan.passport.dialogs.AlertDialogFragment;

public final class LoginPasswordNotSetClickListener implements DialogInterface.OnClickListener {
    private final AlertDialogFragment.LoginPasswordNotSet dialogFragment;

    private LoginPasswordNotSetClickListener(AlertDialogFragment.LoginPasswordNotSet dialogFragment) {
        this.dialogFragment = dialogFragment;
    }

    public static DialogInterface.OnClickListener create(AlertDialogFragment.LoginPasswordNotSet dialogFragment) {
        return new LoginPasswordNotSetClickListener(dialogFragment);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which is the platform's button or item code, for example
        // DialogInterface.BUTTON_POSITIVE; onDialogClick decides what each code means.
        AlertDialogFragment.LoginPasswordNotSet.onDialogClick(dialogFragment, dialog, which);
    }
}
