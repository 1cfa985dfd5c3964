/*
 * Shows a plain alert with an OptionText's title and content and a single OK button, but only on
 * an activity that is still open.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;

import com.sankuai.meituan.takeoutnew.ui.friend.model.OptionText;

/** Shows the dialog that tells the user a binding succeeded. */
public final class DialogHelper {
    private DialogHelper() {
    }

    public static void show(Activity activity, OptionText text) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // With a null listener, tapping OK just closes the dialog.
        new AlertDialog.Builder(activity).setTitle(text.title).setMessage(text.content)
                .setPositiveButton(android.R.string.ok, null).show();
    }
}
