/*
 * Holds the activity and a string given at creation, then passes both, plus the firing dialog, to
 * PayActivity.handleDialogWithText. The factory and onDialogEvent both check the static patch hook
 * first. When PatchProxy reports support, the dispatched call is used and the local body is
 * skipped.
 */
package unnamed;

import android.app.Dialog;

import com.meituan.android.pay.activity.PayActivity;
import com.meituan.android.paybase.dialog.BasePayDialog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PayStringDialogListener implements BasePayDialog.DialogCallback {
  /**
   * Static patch hook shared by every instance.
   */
  public static ChangeQuickRedirect quickRedirect;
  private final PayActivity activity;

  /**
   * Fixed at creation and passed unchanged to the handler on each dialog event.
   */
  private final String string;

  private PayStringDialogListener(PayActivity activity,String string) {
    this.activity = activity;
    this.string = string;
  }

  /**
   * The private constructor is only reached here, so the string is bound when the callback is
   * made, not when the dialog fires.
   */
  public static BasePayDialog.DialogCallback create(PayActivity activity,String string) {
    if (PatchProxy.isSupport(new Object[]{ activity,string }, null, quickRedirect, true, 28285, new Class[]{ PayActivity.class,String.class }, BasePayDialog.DialogCallback.class)) {
      return (BasePayDialog.DialogCallback) PatchProxy.accessDispatch(new Object[]{ activity,string }, null, quickRedirect, true, 28285, new Class[]{ PayActivity.class,String.class }, BasePayDialog.DialogCallback.class);
    }
    return new PayStringDialogListener(activity,string);
  }

  public void onDialogEvent(Dialog dialog) {
    if (PatchProxy.isSupport(new Object[]{ dialog }, this, quickRedirect, false, 28284, new Class[]{ Dialog.class }, void.class)) {
      PatchProxy.accessDispatch(new Object[]{ dialog }, this, quickRedirect, false, 28284, new Class[]{ Dialog.class }, void.class);
      return;
    }
    // The argument order is activity, string, dialog, matching the handler's parameters.
    PayActivity.handleDialogWithText(this.activity, this.string,dialog);
  }
}
