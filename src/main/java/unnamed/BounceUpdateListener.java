/*
 * Per-frame listener for one step of the bounce built by AnimationUtils2.playBounceWithListener.
 * It keeps the view and the step index and forwards every update to
 * AnimationUtils2.applyBounceTranslation, which reads the animator's current value and sets the
 * view's horizontal translation.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class BounceUpdateListener
  implements ValueAnimator.AnimatorUpdateListener
{
  public static ChangeQuickRedirect redirect;
  private final View target;
  /**
   * Step number 0..6, used as the index into the bounce offset and start tables; the caller passes
   * its loop counter.
   */
  private final int index;


  private BounceUpdateListener(View target, int index)
  {
    this.target = target;
    this.index = index;
  }

  /**
   * 创建一个{@link ValueAnimator.AnimatorUpdateListener}的监听回调
   */
  public static ValueAnimator.AnimatorUpdateListener create(View view, int index) {
    if (PatchProxy.isSupport(new Object[]{view, Integer.valueOf(index)}, null, redirect, true, 22743, new Class[]{View.class, Integer.TYPE}, ValueAnimator.AnimatorUpdateListener.class)) {
      return (ValueAnimator.AnimatorUpdateListener)PatchProxy.accessDispatch(new Object[]{view, Integer.valueOf(index)}, null, redirect, true, 22743, new Class[]{View.class, Integer.TYPE}, ValueAnimator.AnimatorUpdateListener.class);
    }
    // One instance per step animator, since each step needs its own index.
    return new BounceUpdateListener(view, index);
  }

  @Override
  public void onAnimationUpdate(ValueAnimator animation)
  {
    if (PatchProxy.isSupport(new Object[]{animation}, this, redirect, false, 22742, new Class[]{ValueAnimator.class}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{animation}, this, redirect, false, 22742, new Class[]{ValueAnimator.class}, Void.TYPE);
      return;
    }
    AnimationUtils2.applyBounceTranslation(this.target, this.index, animation);
  }
}
