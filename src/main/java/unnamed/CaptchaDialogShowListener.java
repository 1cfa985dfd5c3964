/*
 * Bridges the dialog's show event to CaptchaDialogFragment.onDialogShow. It captures the fragment,
 * the AlertDialog and its EditText at creation, so the static handler receives them together with
 * the DialogInterface passed at show time.
 */
package unnamed;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;

import com.meituan.passport.dialogs.CaptchaDialogFragment;

public final class CaptchaDialogShowListener implements DialogInterface.OnShowListener {
    private final CaptchaDialogFragment fragment;
    private final AlertDialog dialog;
    private final EditText text;

    private CaptchaDialogShowListener(CaptchaDialogFragment fragment, AlertDialog dialog, EditText text) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.text = text;
    }

    public static DialogInterface.OnShowListener create(CaptchaDialogFragment fragment, AlertDialog dialog, EditText text) {
        return new CaptchaDialogShowListener(fragment, dialog, text);
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        // Runs on each show of the dialog, not once at creation.
        CaptchaDialogFragment.onDialogShow(fragment, dialog, text, dialogInterface);
    }
}
