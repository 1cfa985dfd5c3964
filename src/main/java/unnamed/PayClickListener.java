/*
 * Turns a view click into PayActivity.handleClick, passing the activity captured at creation and
 * the clicked view. The factory and onClick both consult the static patch hook first and skip
 * their bodies when PatchProxy reports support.
 */
package unnamed;

import android.view.View;

import com.meituan.android.pay.activity.PayActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PayClickListener implements View.OnClickListener {
  /**
   * Static patch hook shared by all instances and read before each method body.
   */
  public static ChangeQuickRedirect quickRedirect;
  private final PayActivity activity;

  private PayClickListener(PayActivity activity) {
    this.activity = activity;
  }

  /**
   * The only route to the private constructor outside a supported patch.
   */
  public static View.OnClickListener create(PayActivity activity) {
    if (PatchProxy.isSupport(new Object[]{ activity }, null, quickRedirect, true, 28253, new Class[]{ PayActivity.class }, View.OnClickListener.class)) {
      return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{ activity }, null, quickRedirect, true, 28253, new Class[]{ PayActivity.class }, View.OnClickListener.class);
    }
    return new PayClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    if (PatchProxy.isSupport(new Object[]{ view }, this, quickRedirect, false, 28252, new Class[]{ View.class }, void.class)) {
      PatchProxy.accessDispatch(new Object[]{ view }, this, quickRedirect, false, 28252, new Class[]{ View.class }, void.class);
      return;
    }
    PayActivity.handleClick(this.activity, view);
  }
}
