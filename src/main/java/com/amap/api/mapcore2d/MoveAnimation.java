/*
 * Moves a screen point from a start position to an end position frame by frame, reporting each
 * intermediate point through a MoveCallback. Each step() call measures the wall-clock time since
 * the previous step and turns it into a per-axis pixel step that is proportional to the full
 * distance. It then clamps the move so the point lands exactly on the target. Reaching the target
 * on both axes ends the animation and notifies the AnimationController. stop() and cancel() both
 * signal onDone but hand control to different schedulers.
 */
package com.amap.api.mapcore2d;

public class MoveAnimation extends TimedAnimation {

  private ScreenPoint startPoint, endPoint;
  private int currentX, currentY, deltaX, deltaY, stepX, stepY;
  private MoveCallback callback;
  private long lastTime;
  private int duration;
  private int stepCount;

  public MoveAnimation(
      int duration, int frameCount, ScreenPoint startPoint, ScreenPoint endPoint, int maxStep,
      MoveCallback callback) {
    super(duration, frameCount);
    this.startPoint = startPoint;
    this.endPoint = endPoint;
    this.currentX = (int) this.startPoint.getX();
    this.currentY = (int) this.startPoint.getY();
    this.callback = callback;

    // Distances are kept unsigned; stepToward picks the direction by comparing the current and
    // target values.
    deltaX = (int) Math.abs(endPoint.getX() - this.startPoint.getX());
    deltaY = (int) Math.abs(endPoint.getY() - this.startPoint.getY());
    // The clock starts here, so the first step's size covers all the time since construction.
    lastTime = System.currentTimeMillis();
    this.duration = duration;
  }

  /**
   * Moves cur by stepWidth toward target and snaps to target when the move would reach or pass it.
   * For example, cur 95, target 100 and width 10 give 100 rather than 105. A width of 0 leaves cur
   * unchanged unless it already equals target.
   */
  private int stepToward(int cur, int target, int stepWidth) {
    if (target > cur) {
      int newV = cur + stepWidth;
      if (newV >= target) {
        this.stepCount = 0;
        return target;
      } else {
        return newV;
      }
    } else {
      int newV = cur - stepWidth;
      if (newV <= target) {
        this.stepCount = 0;
        return target;
      } else {
        return newV;
      }
    }
  }

  /**
   * Step size scales with the real elapsed time. For example, 50 ms elapsed over a 500 ms duration
   * with deltaX 200 gives stepX 20. A frame in which no milliseconds have passed moves nothing.
   */
  private void updateStep(int duration) {
    long cur = System.currentTimeMillis();
    int elapsedTime = (int) (cur - lastTime);
    lastTime = cur;
    float factor = (float) elapsedTime / duration;
    this.stepX = (int) (factor * this.deltaX);
    this.stepY = (int) (factor * this.deltaY);
  }

  @Override
  protected void step() {
    updateStep(this.duration);
    int targetX = (int) endPoint.getX();
    int targetY = (int) endPoint.getY();
    if (!isRunning()) {
      // not running: jump straight to the target
      currentX = targetX;
      currentY = targetY;
      callback.onPointChanged(new ScreenPoint(currentY, currentX, false));
    } else {
      stepCount++;
      currentX = stepToward(currentX, targetX, stepX);
      currentY = stepToward(currentY, targetY, stepY);
      callback.onPointChanged(
          new ScreenPoint(currentY, currentX,false));
      // Finishing requires both axes to be at the target, so the animation keeps running until the
      // slower axis arrives.
      if (currentX == targetX && currentY == targetY) {
        setRunning(false);
        setFinished(true);
        notifyDone();
      }
    }
  }

  @Override
  protected void stop() {
    // stop() continues through TaskQueue.processNext(), whereas cancel() resumes the TaskScheduler
    // instead.
    callback.onDone();
    TaskQueue.getInstance().processNext();
  }

  @Override
  protected void cancel() {
    callback.onDone();
    TaskScheduler.getInstance().resume();
  }

  protected void notifyDone() {
    AnimationController.getInstance().onAnimationDone();
  }
}
