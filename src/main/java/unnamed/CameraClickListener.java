/*
 * Turns a view click into MTCCameraActivity.handleClick, passing the activity captured when the
 * listener was built. The factory and onClick both consult the static patch hook first and return
 * early when PatchProxy reports support.
 */
package unnamed;

import android.view.View;

import com.meituan.android.pay.activity.MTCCameraActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CameraClickListener implements View.OnClickListener {
  /**
   * Static patch hook shared by all instances; while it does not support a call, the plain code
   * path runs.
   */
  public static ChangeQuickRedirect quickRedirect;
  private final MTCCameraActivity activity;

  private CameraClickListener(MTCCameraActivity activity) {
    this.activity = activity;
  }

  /**
   * This private-constructor class is only instantiated here, unless a supported patch supplies
   * the returned listener instead.
   */
  public static View.OnClickListener create(MTCCameraActivity activity) {
    if (PatchProxy.isSupport(new Object[]{ activity }, null, quickRedirect, true, 28247, new Class[]{ MTCCameraActivity.class }, View.OnClickListener.class)) {
      return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{ activity }, null, quickRedirect, true, 28247, new Class[]{ MTCCameraActivity.class }, View.OnClickListener.class);
    }
    return new CameraClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    if (PatchProxy.isSupport(new Object[]{ view }, this, quickRedirect, false, 28246, new Class[]{ View.class }, void.class)) {
      PatchProxy.accessDispatch(new Object[]{ view }, this, quickRedirect, false, 28246, new Class[]{ View.class }, void.class);
      return;
    }
    // Forwards the stored activity and the clicked view; nothing else is kept between clicks.
    MTCCameraActivity.handleClick(this.activity, view);
  }
}
