/*
 * Turns a view click into DisplayCardNumActivity.handleClick, passing the activity captured at
 * creation and the clicked view. The factory and onClick both ask PatchProxy whether the static
 * quickRedirect supports the call. If it does, the dispatched result replaces the local body.
 */
package unnamed;

import android.view.View;

import com.meituan.android.pay.activity.DisplayCardNumActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DisplayCardNumClickListener implements View.OnClickListener {
  /**
   * Static patch hook shared by all instances and checked before each method body.
   */
  public static ChangeQuickRedirect quickRedirect;
  private final DisplayCardNumActivity activity;

  private DisplayCardNumClickListener(DisplayCardNumActivity activity) {
    this.activity = activity;
  }

  /**
   * The only path to the private constructor, unless a supported patch returns its own listener.
   */
  public static View.OnClickListener create(DisplayCardNumActivity activity) {
    if (PatchProxy.isSupport(new Object[]{ activity }, null, quickRedirect, true, 28256, new Class[]{ DisplayCardNumActivity.class }, View.OnClickListener.class)) {
      return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{ activity }, null, quickRedirect, true, 28256, new Class[]{ DisplayCardNumActivity.class }, View.OnClickListener.class);
    }
    return new DisplayCardNumClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    if (PatchProxy.isSupport(new Object[]{ view }, this, quickRedirect, false, 28255, new Class[]{ View.class }, void.class)) {
      PatchProxy.accessDispatch(new Object[]{ view }, this, quickRedirect, false, 28255, new Class[]{ View.class }, void.class);
      return;
    }
    // Each click forwards the same stored activity; the listener keeps no other state.
    DisplayCardNumActivity.handleClick(this.activity, view);
  }
}
