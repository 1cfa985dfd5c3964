package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import com.sankuai.meituan.takeoutnew.R;
import com.sankuai.waimai.ceres.util.dialog.CustomDialog;

/**
 * Explains to the user why the app asks for permissions before the system asks for them. The
 * listener hears which button was pressed (BUTTON_POSITIVE to go on with the request,
 * BUTTON_NEGATIVE to refuse); the dialog can only be closed with a button.
 */
public class RationaleDialogHelper {

    public static void show(Activity activity, String rationale, DialogInterface.OnClickListener listener) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new CustomDialog.DialogBuilder(activity).setTitle(R.string.takeout_dialog_title_tips).setMessage(rationale).setPositiveButton(R.string.takeout_confirm, listener).setNegativeButton(R.string.takeout_cancel, listener).setCancelable(false).show();
    }
}
