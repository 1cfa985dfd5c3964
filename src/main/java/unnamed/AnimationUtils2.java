/*
 * Provides static helpers for view animation and path geometry: ARGB channel extraction and
 * blending, a height animation driven by a view's natural measured height, a seven-step horizontal
 * shake, smoothing of flat x,y point arrays into Bezier paths, and sampling or cyclic windowing of
 * point arrays. buildSmoothPath calls midpoints twice to derive its control points. samplePath
 * turns a path back into evenly spaced points, which resamplePoints can then window. Each method
 * that holds a PatchProxy check consults the shared redirect first; when a replacement is
 * reported, it returns the dispatched result instead of running its own body.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class AnimationUtils2
{
  /**
   * Passed to every PatchProxy check in this class, so all guarded methods share one redirect.
   */
  public static ChangeQuickRedirect redirect;
  /**
   * Indexed by shake step 0 to 6 in applyBounceTranslation. Each entry divided by 56 is how far,
   * as a fraction of view width, that step moves as progress runs from 0 to 1.
   */
  private static final float[] bounceOffsets = { -14.0F, 28.0F, -19.0F, 10.0F, -8.0F, 6.0F, -3.0F };
  /**
   * Starting offset of each step as a fraction of width; each equals the previous step's end. Step
   * 0 goes from 0 to -0.25, step 1 from -0.25 to 0.25 (28/56 added), and step 6 goes from 0.0536
   * back to exactly 0, so the shake ends where it began.
   */
  private static final float[] bounceScales = { 0.0F, -0.25F, 0.25F, -0.08928572F, 0.08928572F, -0.05357143F, 0.05357143F };

  public static int alpha(int color)
  {
    // The mask drops the sign bits that >> copies in, so 0x80FF0000 yields 128 rather than a
    // negative number.
    return (color >> 24 & 0xFF);
  }

  public static int red(int color) {
    return (color >> 16 & 0xFF);
  }

  public static int green(int color) {
    return (color >> 8 & 0xFF);
  }

  public static int blue(int color) {
    return (color & 0xFF);
  }

  public static int blendColor(int originalColor, int targetColor, float percentage)
  {
    if (PatchProxy.isSupport(new Object[] { Integer.valueOf(originalColor), Integer.valueOf(targetColor), Float.valueOf(percentage) }, null, redirect, true, 22728, new Class[] { Integer.TYPE, Integer.TYPE, Float.TYPE }, Integer.TYPE)) {
      return ((Integer)PatchProxy.accessDispatch(new Object[] { Integer.valueOf(originalColor), Integer.valueOf(targetColor), Float.valueOf(percentage) }, null, redirect, true, 22728, new Class[] { Integer.TYPE, Integer.TYPE, Float.TYPE }, Integer.TYPE)).intValue();
    }
    // Each channel moves linearly from original toward target and is rounded: with percentage 0.5,
    // red 100 blended toward 200 gives 100 + round(50) = 150. The percentage is not clamped here.
    return Color.argb(alpha(originalColor) + Math.round(percentage * (alpha(targetColor) - alpha(originalColor))), red(originalColor) + Math.round(percentage * (red(targetColor) - red(originalColor))), green(originalColor) + Math.round(percentage * (green(targetColor) - green(originalColor))), blue(originalColor) + Math.round(percentage * (blue(targetColor) - blue(originalColor))));
  }

  static void applyHeight(View view, int size, ValueAnimator valueAnimator)
  {
    if (PatchProxy.isSupport(new Object[] { view, Integer.valueOf(size), valueAnimator }, null, redirect, true, 22735, new Class[] { View.class, Integer.TYPE, ValueAnimator.class }, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[] { view, Integer.valueOf(size), valueAnimator }, null, redirect, true, 22735, new Class[] { View.class, Integer.TYPE, ValueAnimator.class }, Void.TYPE);
      return;
    }
    // A view that is GONE takes no space, so no height or layout request is applied to it.
    if (view.getVisibility() != View.GONE) {
      // The animated value is a fraction of the full height: 0.5 on a 200-pixel view sets a height
      // of 100. Calling requestLayout makes the new height take effect.
      view.getLayoutParams().height = (int)(size * ((Float)valueAnimator.getAnimatedValue()).floatValue());
      view.requestLayout();
    }
  }

  static void applyBounceTranslation(View view, int index, ValueAnimator valueAnimator)
  {
    if (PatchProxy.isSupport(new Object[] { view, Integer.valueOf(index), valueAnimator }, null, redirect, true, 22734, new Class[] { View.class, Integer.TYPE, ValueAnimator.class }, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[] { view, Integer.valueOf(index), valueAnimator }, null, redirect, true, 22734, new Class[] { View.class, Integer.TYPE, ValueAnimator.class }, Void.TYPE);
      return;
    }
    float progress = ((Float)valueAnimator.getAnimatedValue()).floatValue();
    float width = view.getWidth();
    // For step 1 on a 200-pixel view at progress 0.5, this gives 0.5*200*28/56 + 200*(-0.25) = 50
    // - 50 = 0, the middle of that step's swing from -50 to 50.
    view.setTranslationX(progress * width * bounceOffsets[index] / 56.0F + width * bounceScales[index]);
  }

  public static Animator animateHeight(View view, int duration, Animator.AnimatorListener animatorListener, float... points)
  {
    if (PatchProxy.isSupport(new Object[] { view, Integer.valueOf(duration), animatorListener, points }, null, redirect, true, 22731, new Class[] { View.class, Integer.TYPE, Animator.AnimatorListener.class, float[].class }, Animator.class)) {
      return (Animator)PatchProxy.accessDispatch(new Object[] { view, Integer.valueOf(duration), animatorListener, points }, null, redirect, true, 22731, new Class[] { View.class, Integer.TYPE, Animator.AnimatorListener.class, float[].class }, Animator.class);
    }
    if (view == null) {
      // A null view yields null, and nothing is animated.
      return null;
    }
    // Both specs are UNSPECIFIED with size 0, so the measured height is the view's natural content
    // height, not its current layout height.
    view.measure(View.MeasureSpec.makeMeasureSpec(0, 0), View.MeasureSpec.makeMeasureSpec(0, 0));
    int size = view.getMeasuredHeight();
    // The points are fractions of that height, for example 0,1 to expand or 1,0 to collapse. The
    // animator is started here and also returned, so a caller can cancel it.
    ValueAnimator valueAnimator = ValueAnimator.ofFloat(points);
    valueAnimator.setDuration(duration);
    valueAnimator.addUpdateListener(HeightUpdateListener.create(view, size));
    if (animatorListener != null) {
      valueAnimator.addListener(animatorListener);
    }
    valueAnimator.start();
    return valueAnimator;
  }

  public static void playBounce(View view)
  {
    if (PatchProxy.isSupport(new Object[] { view }, null, redirect, true, 22732, new Class[] { View.class }, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[] { view }, null, redirect, true, 22732, new Class[] { View.class }, Void.TYPE);
      return;
    }
    playBounceWithListener(view, null);
  }

  public static void playBounceWithListener(View view, Animator.AnimatorListener animatorListener)
  {
    if (PatchProxy.isSupport(new Object[] { view, animatorListener }, null, redirect, true, 22733, new Class[] { View.class, Animator.AnimatorListener.class }, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[] { view, animatorListener }, null, redirect, true, 22733, new Class[] { View.class, Animator.AnimatorListener.class }, Void.TYPE);
      return;
    }
    ValueAnimator[] bounceAnimators = new ValueAnimator[7];
    // Step durations are 100, 100, 60, 60, 40, 40 and 20 ms, 420 ms in total. Each step's index
    // selects its row in the two offset tables.
    for (int i = 0; i < bounceAnimators.length; i++) {
      bounceAnimators[i] = ValueAnimator.ofFloat(new float[] { 0.0F, 1.0F });
      switch (i)
      {
      case 0:
      case 1:
        bounceAnimators[i].setDuration(100L);
        break;
      case 2:
      case 3:
        bounceAnimators[i].setDuration(60L);
        break;
      case 4:
      case 5:
        bounceAnimators[i].setDuration(40L);
        break;
      case 6:
        bounceAnimators[i].setDuration(20L);
      }

      bounceAnimators[i].addUpdateListener(BounceUpdateListener.create(view, i));
    }

    AnimatorSet animatorSet = new AnimatorSet();
    // Sequential play starts each step where the previous one ended, which the tables' continuity
    // depends on. The listener observes the whole set, not single steps.
    animatorSet.playSequentially(bounceAnimators);
    if (animatorListener != null) {
      animatorSet.addListener(animatorListener);
    }
    animatorSet.start();
  }

  public static Path buildSmoothPath(Path path, float... pathPoints)
  {
    if (PatchProxy.isSupport(new Object[] { path, pathPoints }, null, redirect, true, 22730, new Class[] { Path.class, float[].class }, Path.class)) {
      return (Path)PatchProxy.accessDispatch(new Object[] { path, pathPoints }, null, redirect, true, 22730, new Class[] { Path.class, float[].class }, Path.class);
    }
    // Fewer than three x,y pairs, or null, returns the path unchanged. Otherwise segments are
    // appended to the given path, starting a new contour with moveTo.
    if ((pathPoints == null) || (pathPoints.length < 6))
      return path;
    float[] mid1 = midpoints(pathPoints);
    float[] mid2 = midpoints(mid1);
    float[] controlPoints = new float[pathPoints.length * 2 - 8];
    // Each interior point P gets two control points: the midpoints of its two adjacent segments,
    // shifted so that their own midpoint lands on P. For (0,0),(10,10),(20,0), mid1 is
    // (5,5),(15,5) and mid2 is (10,5), so P=(10,10) gets (5,10) and (15,10).
    for (int i = 2; i < pathPoints.length - 2; i += 2) {
      controlPoints[(i * 2 - 4)] = (pathPoints[i] - mid2[(i - 2)] + mid1[(i - 2)]);
      controlPoints[(i * 2 - 3)] = (pathPoints[(i + 1)] - mid2[(i - 1)] + mid1[(i - 1)]);
      controlPoints[(i * 2 - 2)] = (pathPoints[i] - mid2[(i - 2)] + mid1[i]);
      controlPoints[(i * 2 - 1)] = (pathPoints[(i + 1)] - mid2[(i - 1)] + mid1[(i + 1)]);
    }

    // The first segment is a quadratic into point 1 using its incoming control. Middle segments
    // are cubics using the start point's outgoing control and the end point's incoming control.
    // The last segment is a quadratic using the second-to-last point's outgoing control.
    for (int pointIndex = 0; pointIndex < pathPoints.length - 2; pointIndex += 2) {
      if (pointIndex == 0) {
        path.moveTo(pathPoints[pointIndex], pathPoints[(pointIndex + 1)]);
        path.quadTo(controlPoints[pointIndex], controlPoints[(pointIndex + 1)], pathPoints[(pointIndex + 2)], pathPoints[(pointIndex + 3)]);
      }
      else if (pointIndex < pathPoints.length - 4) {
        path.cubicTo(controlPoints[(pointIndex * 2 - 2)], controlPoints[(pointIndex * 2 - 1)], controlPoints[pointIndex * 2], controlPoints[(pointIndex * 2 + 1)], pathPoints[(pointIndex + 2)], pathPoints[(pointIndex + 3)]);
      }
      else
      {
        path.quadTo(controlPoints[(pointIndex * 2 - 2)], controlPoints[(pointIndex * 2 - 1)], pathPoints[(pointIndex + 2)], pathPoints[(pointIndex + 3)]);
      }
    }

    return path;
  }

  public static float[] samplePath(Path path, int numPoints)
  {
    if (PatchProxy.isSupport(new Object[] { path, Integer.valueOf(numPoints) }, null, redirect, true, 22729, new Class[] { Path.class, Integer.TYPE }, float[].class)) {
      return (float[])PatchProxy.accessDispatch(new Object[] { path, Integer.valueOf(numPoints) }, null, redirect, true, 22729, new Class[] { Path.class, Integer.TYPE }, float[].class);
    }
    // Slots the loop does not reach stay at 0,0.
    float[] points = new float[numPoints * 2];
    PathMeasure pathMeasure = new PathMeasure(path, false);

    int pointsIndex = 0;
    float distance = pathMeasure.getLength();
    float fraction = distance / numPoints;
    float[] xyPt = new float[2];
    // Samples are spaced by length/numPoints starting at distance 0, so the path's end point is
    // never sampled. A path of length 100 with 4 points samples at 0, 25, 50 and 75.
    for (float pathLength = 0.0F; (pathLength < distance) && (pointsIndex < numPoints); pathLength += fraction) {
      pathMeasure.getPosTan(pathLength, xyPt, null);
      points[(pointsIndex * 2)] = xyPt[0];
      points[(pointsIndex * 2 + 1)] = xyPt[1];
      pointsIndex++;
    }
    return points;
  }

  public static float[] midpoints(float[] points)
  {
    // The output has one pair fewer than the input, and pair k averages input pairs k and k+1:
    // [0,0,10,20] gives [5,10].
    float[] midpoints = new float[points.length - 2];
    for (int pointIndex = 0; pointIndex < midpoints.length / 2; pointIndex++) {
      midpoints[(pointIndex * 2)] = ((points[(pointIndex * 2)] + points[(2 * (pointIndex + 1))]) / 2.0F);
      midpoints[(pointIndex * 2 + 1)] = ((points[(pointIndex * 2 + 1)] + points[(1 + 2 * (pointIndex + 1))]) / 2.0F);
    }
    return midpoints;
  }

  public static float[] resamplePoints(float[] points, float fromFraction, float toFraction, float phase)
  {
    if (fromFraction < 0.0F)
      fromFraction = 0.0F;
    if (fromFraction > 1.0F)
      fromFraction = 1.0F;
    if (toFraction < 0.0F)
      toFraction = 0.0F;
    if (toFraction > 1.0F) {
      toFraction = 1.0F;
    }
    float span = toFraction - fromFraction;
    if (span < 0.0F) {
      span = -span;
    }
    // A full span returns the same array object, not a copy.
    if (span >= 1.0F) {
      return points;
    }
    // Phase is in degrees, reduced to a fraction of a turn: 450 gives 0.25, -90 gives 0.75, and
    // -450 gives 1 + (-1.25 + 1) = 0.75.
    if (phase >= 0.0F) {
      phase = phase / 360.0F - (int)phase / 360;
    }
    else {
      phase = 1.0F + (phase / 360.0F - (int)phase / 360);
    }

    // The window always starts at fromFraction, even when toFraction is smaller; only its length
    // uses the absolute span. For 10 pairs with from 0.2, to 0.7 and phase 90, this takes 5 pairs
    // starting at pair (int)((5+4)/2) = 4.
    int numPoints = 2 * (int)(span * points.length / 2.0F);
    int offset = 2 * (int)((phase * points.length + fromFraction * points.length) / 2.0F);

    while (offset < 0) {
      offset += points.length;
    }
    while (offset > points.length) {
      offset -= points.length;
    }

    float[] resampledPoints = new float[numPoints];
    int asint = offset / 2;

    int pointsIndex = 0;
    while (pointsIndex < numPoints / 2) {
      // The index wraps past the last pair back to pair 0, so a window that crosses the end
      // continues from the start of the array.
      if (asint >= points.length / 2)
        asint = 0;
      else if (asint < 0) {
        asint = -1 + points.length / 2;
      }
      resampledPoints[(pointsIndex * 2)] = points[(asint * 2)];
      resampledPoints[(pointsIndex * 2 + 1)] = points[(asint * 2 + 1)];

      pointsIndex++;
      asint++;
    }

    return resampledPoints;
  }
}
