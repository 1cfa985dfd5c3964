/*
 * Turns a view click into a call to MTCCameraActivity.handleAltClick, passing the activity
 * captured when the listener was built. The factory and onClick both first ask PatchProxy whether
 * the static quickRedirect supports the call. If it does, the dispatched result replaces the
 * normal body.
 */
package unnamed;

import android.view.View;

import com.meituan.android.pay.activity.MTCCameraActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CameraAltClickListener implements View.OnClickListener {
  /**
   * Static patch hook shared by every instance and checked before each method body here runs.
   */
  public static ChangeQuickRedirect quickRedirect;
  private final MTCCameraActivity activity;

  private CameraAltClickListener(MTCCameraActivity activity) {
    this.activity = activity;
  }

  /**
   * The constructor is private, so instances come only from this factory or from what the patch
   * dispatch returns.
   */
  public static View.OnClickListener create(MTCCameraActivity activity) {
    if (PatchProxy.isSupport(new Object[]{ activity }, null, quickRedirect, true, 28282, new Class[]{ MTCCameraActivity.class }, View.OnClickListener.class)) {
      return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{ activity }, null, quickRedirect, true, 28282, new Class[]{ MTCCameraActivity.class }, View.OnClickListener.class);
    }
    return new CameraAltClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    if (PatchProxy.isSupport(new Object[]{ view }, this, quickRedirect, false, 28281, new Class[]{ View.class }, void.class)) {
      PatchProxy.accessDispatch(new Object[]{ view }, this, quickRedirect, false, 28281, new Class[]{ View.class }, void.class);
      return;
    }
    // The listener keeps no state beyond the activity, so each click forwards the same activity
    // with the clicked view.
    MTCCameraActivity.handleAltClick(this.activity, view);
  }
}
