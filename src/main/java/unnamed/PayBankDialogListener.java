/*
 * Holds the activity, a BankInfo and a raw HashMap of parameters from creation time. On the dialog
 * event it passes all three, plus the dialog, to PayActivity.handleBankDialog. The factory and
 * onDialogEvent both check the static patch hook first and return early when PatchProxy reports
 * support.
 */
package unnamed;

import android.app.Dialog;

import com.meituan.android.pay.activity.PayActivity;
import com.meituan.android.pay.model.bean.BankInfo;
import com.meituan.android.paybase.dialog.BasePayDialog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;

public final class PayBankDialogListener implements BasePayDialog.DialogCallback {
  public static ChangeQuickRedirect quickRedirect;
  private final PayActivity activity;

  private final BankInfo bankInfo;

  /**
   * Raw HashMap stored by reference, not copied, so entries the caller changes after creation are
   * seen when the dialog fires.
   */
  private final HashMap params;

  private PayBankDialogListener(PayActivity activity, BankInfo bankInfo, HashMap params) {
    this.activity = activity;
    this.bankInfo = bankInfo;
    this.params = params;
  }

  /**
   * The private constructor is only reached through this factory, unless a supported patch
   * supplies the callback.
   */
  public static BasePayDialog.DialogCallback create(PayActivity activity, BankInfo bankInfo, HashMap params){
    if (PatchProxy.isSupport(new Object[]{activity,bankInfo,params}, null, quickRedirect, true, 28279, new Class[]{PayActivity.class,BankInfo.class,HashMap.class}, BasePayDialog.DialogCallback.class)) {
      return (BasePayDialog.DialogCallback) PatchProxy.accessDispatch(new Object[]{activity,bankInfo,params}, null, quickRedirect, true, 28279, new Class[]{PayActivity.class,BankInfo.class,HashMap.class}, BasePayDialog.DialogCallback.class);
    }
    return new PayBankDialogListener(activity,bankInfo,params);
  }

  public void onDialogEvent(Dialog dialog) {
    if (PatchProxy.isSupport(new Object[]{dialog}, this, quickRedirect, false, 28278, new Class[]{Dialog.class}, void.class)) {
      PatchProxy.accessDispatch(new Object[]{dialog}, this, quickRedirect, false, 28278, new Class[]{Dialog.class}, void.class);
      return;
    }
    // Forwards the captured bank info and parameter map unchanged, together with the dialog that
    // raised the event.
    PayActivity.handleBankDialog(activity,this.bankInfo,this.params,dialog);
  }
}
