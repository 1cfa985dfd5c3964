/*
 * Adapts a BasePayDialog callback into PayActivity.handleDialog, passing the activity fixed at
 * creation along with the dialog that fired. The factory and onDialogEvent both check the static
 * patch hook first. When PatchProxy reports support, they return the dispatched outcome instead of
 * running locally.
 */
package unnamed;

import android.app.Dialog;

import com.meituan.android.pay.activity.PayActivity;
import com.meituan.android.paybase.dialog.BasePayDialog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PayDialogListener implements BasePayDialog.DialogCallback {
  /**
   * Static patch hook consulted before every method body in this class.
   */
  public static ChangeQuickRedirect quickRedirect;
  private final PayActivity activity;

  private PayDialogListener(PayActivity activity) {
    this.activity = activity;
  }

  /**
   * The constructor is private, so callers obtain instances only here or from a supported patch.
   */
  public static BasePayDialog.DialogCallback create(PayActivity activity) {
    if (PatchProxy.isSupport(new Object[]{ activity }, null, quickRedirect, true, 28273, new Class[]{ PayActivity.class }, BasePayDialog.DialogCallback.class)) {
      return (BasePayDialog.DialogCallback) PatchProxy.accessDispatch(new Object[]{ activity }, null, quickRedirect, true, 28273, new Class[]{ PayActivity.class }, BasePayDialog.DialogCallback.class);
    }
    return new PayDialogListener(activity);
  }

  public void onDialogEvent(Dialog dialog) {
    if (PatchProxy.isSupport(new Object[]{ dialog }, this, quickRedirect, false, 28272, new Class[]{ Dialog.class }, void.class)) {
      PatchProxy.accessDispatch(new Object[]{ dialog }, this, quickRedirect, false, 28272, new Class[]{ Dialog.class }, void.class);
      return;
    }
    // Passes the dialog straight through; the listener keeps only the activity.
    PayActivity.handleDialog(this.activity, dialog);
  }
}
