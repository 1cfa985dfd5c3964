/*
 * Per-frame listener created by AnimationUtils2.animateHeight. It holds the view and the height
 * measured before the animation started and, on each update, passes both with the animator to
 * AnimationUtils2.applyHeight, which sets the layout height to that height times the current
 * animated value.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class HeightUpdateListener
  implements ValueAnimator.AnimatorUpdateListener
{
  public static ChangeQuickRedirect redirect;
  private final View target;
  /**
   * Full measured height in pixels; fixed at creation, so every frame scales this same value.
   */
  private final int size;

  private HeightUpdateListener(View target, int size)
  {
    this.target = target;
    this.size = size;
  }


  public static ValueAnimator.AnimatorUpdateListener create(View target, int size)
  {
    if (PatchProxy.isSupport(new Object[]{target, Integer.valueOf(size)}, null, redirect, true, 22738, new Class[]{View.class, Integer.TYPE}, ValueAnimator.AnimatorUpdateListener.class)) {
      return (ValueAnimator.AnimatorUpdateListener)PatchProxy.accessDispatch(new Object[]{target, Integer.valueOf(size)}, null, redirect, true, 22738, new Class[]{View.class, Integer.TYPE}, ValueAnimator.AnimatorUpdateListener.class);
    }
    return new HeightUpdateListener(target, size);
  }

  public void onAnimationUpdate(ValueAnimator animation)
  {
    if (PatchProxy.isSupport(new Object[]{animation}, this, redirect, false, 22737, new Class[]{ValueAnimator.class}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{animation}, this, redirect, false, 22737, new Class[]{ValueAnimator.class}, Void.TYPE);
      return;
    }
    AnimationUtils2.applyHeight(this.target, this.size, animation);
  }
}
