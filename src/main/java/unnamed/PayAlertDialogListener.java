/*
 * Holds the activity, alert page, payment list page and float ratio given at creation. When the
 * dialog event fires, it passes all four, plus the dialog, to PayActivity.handleAlertDialog. The
 * factory and onDialogEvent both check the static patch hook first and return the dispatched
 * result when PatchProxy reports support. The four values are final, so the handler receives
 * exactly what was captured when the callback was made.
 */
package unnamed;

import android.app.Dialog;

import com.meituan.android.pay.activity.PayActivity;
import com.meituan.android.pay.model.bean.AlertPage;
import com.meituan.android.pay.model.bean.MtPaymentListPage;
import com.meituan.android.paybase.dialog.BasePayDialog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PayAlertDialogListener implements BasePayDialog.DialogCallback {
  /**
   * Static patch hook shared by every instance.
   */
  public static ChangeQuickRedirect quickRedirect;
  private final PayActivity activity;

  private final AlertPage alertPage;

  private final MtPaymentListPage paymentListPage;

  /**
   * Kept as a primitive float; it is boxed only when passed to the patch hook.
   */
  private final float ratio;

  private PayAlertDialogListener(PayActivity activity, AlertPage alertPage, MtPaymentListPage paymentListPage, float ratio) {
    this.activity = activity;
    this.alertPage = alertPage;
    this.paymentListPage = paymentListPage;
    this.ratio = ratio;
  }

  public static BasePayDialog.DialogCallback create(PayActivity activity,AlertPage alertPage,MtPaymentListPage paymentListPage,float ratio) {



    // The float argument is boxed as a Float for the argument array, while the type array keeps
    // float.class, so a ratio of 0.5f travels as Float 0.5.
    if (PatchProxy.isSupport(new Object[]{ activity,alertPage,paymentListPage,new Float(ratio) }, null, quickRedirect, true, 28250, new Class[]{ PayActivity.class ,AlertPage.class ,MtPaymentListPage.class ,float.class }, BasePayDialog.DialogCallback.class)) {
      return (BasePayDialog.DialogCallback) PatchProxy.accessDispatch(new Object[]{ activity,alertPage,paymentListPage,new Float(ratio) }, null, quickRedirect, true, 28250, new Class[]{ PayActivity.class ,AlertPage.class ,MtPaymentListPage.class ,float.class }, BasePayDialog.DialogCallback.class);
    }
    return new PayAlertDialogListener(activity,alertPage,paymentListPage,ratio);
  }

  public void onDialogEvent(Dialog dialog) {
    if (PatchProxy.isSupport(new Object[]{ dialog }, this, quickRedirect, false, 28249, new Class[]{ Dialog.class }, void.class)) {
      PatchProxy.accessDispatch(new Object[]{ dialog }, this, quickRedirect, false, 28249, new Class[]{ Dialog.class }, void.class);
      return;
    }
    // The argument order is activity, alert page, payment list page, ratio, dialog, matching the
    // handler's parameters.
    PayActivity.handleAlertDialog(activity,this.alertPage,this.paymentListPage,this.ratio,dialog);
  }
}
