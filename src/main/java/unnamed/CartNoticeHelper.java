package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;

/**
 * The group-order page's blocking notices: a progress dialog while the cart is first loaded, and
 * a message the user must close (the cart was cancelled or the page must close).
 */
public class CartNoticeHelper {
    private final Activity activity;
    private Dialog progress;
    private DialogInterface.OnDismissListener dismissListener;

    public CartNoticeHelper(Activity activity) {
        this.activity = activity;
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        this.dismissListener = listener;
    }

    public void showProgress() {
        if (progress == null) {
            progress = DialogUtils3.createLoadingDialog(activity);
        }
        progress.show();
    }

    /** Closes the progress dialog and shows the text; closing it calls the dismiss listener. */
    public void showNotice(String text) {
        if (progress != null) {
            progress.dismiss();
        }
        AlertDialog dialog = new AlertDialog.Builder(activity).setMessage(text).setPositiveButton("我知道了", null).create();
        dialog.setOnDismissListener(dismissListener);
        dialog.show();
    }

    public void dismissProgress() {
        if (progress != null) {
            progress.dismiss();
        }
    }
}
