package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * The loading dialog that screens show while they wait for data.
 */
public class DialogUtils3 {

    /**
     * Shows a spinner that cannot be cancelled by touching outside it and returns it. Returns
     * null when the dialog cannot be shown (e.g. the activity is gone).
     */
    public static Dialog createLoadingDialog(Context context) {
        try {
            Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(new ProgressBar(context));
            dialog.setCanceledOnTouchOutside(false);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            dialog.show();
            return dialog;
        } catch (Exception e) {
            AppLogger.logWarning("DialogUtils3", e.getMessage());
            return null;
        }
    }

    /**
     * Dismisses the dialog if it is showing; null is ignored.
     */
    public static void dismiss(Dialog dialog) {
        if (dialog == null || !dialog.isShowing()) {
            return;
        }
        try {
            dialog.dismiss();
        } catch (Exception e) {
            AppLogger.logWarning("DialogUtils3", e.getMessage());
        }
    }
}
