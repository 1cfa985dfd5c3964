/*
 * Routes dialog clicks to the static AlertDialogFragment.MobileAlreadyRegistered.onDialogClick,
 * passing the captured fragment instance with the DialogInterface and which code from each click.
 */
package unnamed;

import android.content.DialogInterface;

import com.meituan.passport.dialogs.AlertDialogFragment;

public final class MobileAlreadyRegisteredClickListener implements DialogInterface.OnClickListener {
    private final AlertDialogFragment.MobileAlreadyRegistered dialogFragment;

    private MobileAlreadyRegisteredClickListener(AlertDialogFragment.MobileAlreadyRegistered dialogFragment) {
        this.dialogFragment = dialogFragment;
    }

    public static DialogInterface.OnClickListener create(AlertDialogFragment.MobileAlreadyRegistered dialogFragment) {
        return new MobileAlreadyRegisteredClickListener(dialogFragment);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The listener holds no state beyond the fragment, so one instance can serve every button
        // set on the dialog.
        AlertDialogFragment.MobileAlreadyRegistered.onDialogClick(dialogFragment, dialog, which);
    }
}
