/*
 * Binds a LoadingCircleWithCenterImageView to a Runnable that calls its static runLoadingTask when
 * run, so the task can be posted or scheduled on that view later. create and run each defer to a
 * Robust patch when PatchProxy reports one.
 */
package unnamed;

import com.meituan.android.pay.widget.LoadingCircleWithCenterImageView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class LoadingRunnable implements Runnable {
  public static ChangeQuickRedirect changeQuickRedirect;

  private final LoadingCircleWithCenterImageView view;

  private LoadingRunnable(LoadingCircleWithCenterImageView view) {
    this.view = view;
  }

  public static Runnable create(LoadingCircleWithCenterImageView view) {
    if (PatchProxy.isSupport(new Object[]{view}, null, changeQuickRedirect, true, 27428, new Class[]{LoadingCircleWithCenterImageView.class}, Runnable.class)) {
      return (Runnable) PatchProxy.accessDispatch(new Object[]{view}, null, changeQuickRedirect, true, 27428, new Class[]{LoadingCircleWithCenterImageView.class}, Runnable.class);
    }
    return new LoadingRunnable(view);
  }

  @Override
  public void run() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 27427, new Class[0], Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 27427, new Class[0], Void.TYPE);
    } else {
      // The view captured in create is the one acted on, whenever the runnable finally executes.
      LoadingCircleWithCenterImageView.runLoadingTask(view);
    }
  }
}
