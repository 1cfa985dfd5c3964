/*
 * Stateless adapter that passes Camera auto-focus results to the static
 * MTCCameraActivity.handleAutoFocus, unless the patch hook takes the call.
 */
package unnamed;

import android.hardware.Camera;

import com.meituan.android.pay.activity.MTCCameraActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CameraAutoFocusListener implements Camera.AutoFocusCallback {
  public static ChangeQuickRedirect quickRedirect;
  private CameraAutoFocusListener() {
  }

  public static Camera.AutoFocusCallback getInstance() {
    return INSTANCE;
  }

  /**
   * Eagerly built single instance, which works because the class has no instance fields.
   */
  private static final CameraAutoFocusListener INSTANCE = new CameraAutoFocusListener();

  @Override
  public void onAutoFocus(boolean success,Camera camera) {
    // The boolean is boxed as a Byte of 1 or 0 (success=true gives (byte)1), while the type array
    // still names boolean.class.
    if (PatchProxy.isSupport(new Object[]{ new Byte((byte) (success ? 1 : 0)),camera ,}, this, quickRedirect, false, 28266, new Class[]{ boolean.class ,Camera.class }, void.class)) {
      PatchProxy.accessDispatch(new Object[]{ new Byte((byte) (success ? 1 : 0)),camera ,}, this, quickRedirect, false, 28266, new Class[]{ boolean.class ,Camera.class }, void.class);
      return;
    }
    MTCCameraActivity.handleAutoFocus(success,camera);
  }
}
