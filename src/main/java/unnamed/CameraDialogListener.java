/*
 * Adapts a BasePayDialog callback into MTCCameraActivity.handleDialog, passing the activity fixed
 * at creation along with the dialog that fired. The factory and onDialogEvent both check the
 * static patch hook first. When PatchProxy reports support, the dispatched call is used and the
 * local body is skipped.
 */
package unnamed;

import android.app.Dialog;

import com.meituan.android.pay.activity.MTCCameraActivity;
import com.meituan.android.paybase.dialog.BasePayDialog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CameraDialogListener implements BasePayDialog.DialogCallback {
  /**
   * Static patch hook read by both the factory and the event method before their own code.
   */
  public static ChangeQuickRedirect quickRedirect;
  private final MTCCameraActivity activity;

  private CameraDialogListener(MTCCameraActivity activity) {
    this.activity = activity;
  }

  /**
   * Only this factory reaches the private constructor; a supported patch may return a different
   * callback instead.
   */
  public static BasePayDialog.DialogCallback create(MTCCameraActivity activity) {
    if (PatchProxy.isSupport(new Object[]{ activity }, null, quickRedirect, true, 28291, new Class[]{ MTCCameraActivity.class }, BasePayDialog.DialogCallback.class)) {
      return (BasePayDialog.DialogCallback) PatchProxy.accessDispatch(new Object[]{ activity }, null, quickRedirect, true, 28291, new Class[]{ MTCCameraActivity.class }, BasePayDialog.DialogCallback.class);
    }
    return new CameraDialogListener(activity);
  }

  public void onDialogEvent(Dialog dialog) {
    if (PatchProxy.isSupport(new Object[]{ dialog }, this, quickRedirect, false, 28290, new Class[]{ Dialog.class }, void.class)) {
      PatchProxy.accessDispatch(new Object[]{ dialog }, this, quickRedirect, false, 28290, new Class[]{ Dialog.class }, void.class);
      return;
    }
    // The dialog passed in is handed straight through, so the handler decides what to do with it.
    MTCCameraActivity.handleDialog(this.activity, dialog);
  }
}
