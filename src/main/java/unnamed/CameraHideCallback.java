/*
 * Implements PermissionUtils.Callback2 so that its onCancel calls MTCCameraActivity.handleCancel
 * with the activity captured when the callback was built. The factory and onCancel both check the
 * static patch hook first and skip their own bodies when PatchProxy reports support.
 */
package unnamed;

import com.meituan.android.pay.activity.MTCCameraActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CameraHideCallback implements PermissionUtils.Callback2 {
  public static ChangeQuickRedirect quickRedirect;
  private final MTCCameraActivity activity;

  private CameraHideCallback(MTCCameraActivity activity) {
    this.activity = activity;
  }

  /**
   * The constructor is private, so this factory is the only way to get an instance outside a
   * patch.
   */
  public static PermissionUtils.Callback2 create(MTCCameraActivity activity) {
    if (PatchProxy.isSupport(new Object[]{ activity }, null, quickRedirect, true, 28276, new Class[]{ MTCCameraActivity.class }, PermissionUtils.Callback2.class)) {
      return (PermissionUtils.Callback2) PatchProxy.accessDispatch(new Object[]{ activity }, null, quickRedirect, true, 28276, new Class[]{ MTCCameraActivity.class }, PermissionUtils.Callback2.class);
    }
    return new CameraHideCallback(activity);
  }

  @Override
  public void onCancel() {
    // The method takes no arguments, so empty argument and type arrays are passed to the hook.
    if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, 28275, new Class[0], void.class)) {
      PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, 28275, new Class[0], void.class);
      return;
    }
    MTCCameraActivity.handleCancel(this.activity);
  }
}
