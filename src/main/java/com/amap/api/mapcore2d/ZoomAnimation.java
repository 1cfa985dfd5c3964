/*
 * Animates a map zoom by changing the map state's scale by a fixed amount each frame and applying
 * that scale as a matrix around a pivot point. start() records the requested zoom, saves the map
 * state, sizes the step through prepare() and launches the inherited timer. step() runs once per
 * frame. stop() commits zoomLevel, optionally recenters the map, resets the scale to 1 and
 * refreshes the map. A start() call during a running animation restarts from zoomSpeed, and the
 * stopped flag keeps stop() from committing the interrupted zoom.
 */
package com.amap.api.mapcore2d;

import android.graphics.Matrix;
import android.graphics.Point;
import android.view.animation.Animation.AnimationListener;

public class ZoomAnimation extends TimedAnimation {

  private MapPresenter presenter;
  private AnimationListener listener;
  private float zoomStep, pivotX, pivotY;
  private boolean zoomIn;
  /**
   * While this is true, stop() skips its commit-and-reset work; start() sets it only around an
   * in-flight restart.
   */
  private boolean stopped = false;
  /**
   * zoomSpeed is the scale a restart begins from: double the starting scale when zooming in, half
   * of it when zooming out.
   */
  private float targetZoom, zoomSpeed;
  /**
   * stop() passes this value to the zoom controller as it stands, including the initial -1.
   */
  public float zoomLevel = -1;
  /**
   * When true, stop() re-projects the map center through the pivot before committing the zoom, and
   * through the view center afterwards.
   */
  public boolean centerOnZoom = false;

  public ZoomAnimation(
      MapPresenter mapPresenter, AnimationListener aniListener, int duration) {
    // Durations under 160 are raised to 160; the second argument is 40 (160 / 4).
    super(duration < 160 ? 160 : duration, 160 / 4);
    presenter = mapPresenter;
    this.listener = aniListener;
    // Halves the duration the superclass stored; prepare() divides by this halved value.
    this.duration /= 2;
  }

  @Override
  protected void step() {
    try {
      if (presenter == null) {
        return;
      }
      if (presenter.mapCore == null) {
        return;
      }
      // The scale changes linearly, by the same amount each frame.
      if (zoomIn) {
        presenter.mapCore.mapState.scale += zoomStep;
      } else {
        presenter.mapCore.mapState.scale -= zoomStep;
      }
      // The matrix is rebuilt from the absolute scale each frame, so earlier frames' matrices do
      // not accumulate.
      Matrix mat = new Matrix();
      mat.setScale(presenter.mapCore.mapState.scale, presenter.mapCore.mapState.scale, pivotX, pivotY);
      presenter.setScale(presenter.mapCore.mapState.scale);
      presenter.applyMatrix(mat);
    } catch (Throwable e) {
      e.printStackTrace();
    }
  }

  public void prepare(
      float inZoomLevel, float zoomTo, boolean zoomIn, float pivotX, float pivotY) {
    this.zoomIn = zoomIn;
    this.pivotX = pivotX;
    this.pivotY = pivotY;
    targetZoom = inZoomLevel;

    // Resets the map's scale to the start value so that the steps accumulate from it.
    presenter.mapCore.mapState.scale = targetZoom;
    if (this.zoomIn) {
      // Zoom-in example: with scale 1, interval 40 and duration 80, each frame adds 0.5; zoom-out
      // uses half of that, 0.25 per frame.
      zoomStep = presenter.mapCore.mapState.scale * interval /
          this.duration;
      zoomSpeed = 2 * targetZoom;
    } else {
      zoomStep = 0.5f * presenter.mapCore.mapState.scale *
          interval / this.duration;
      zoomSpeed = 0.5f * targetZoom;
    }
  }

  public void start(float zoomTo, boolean zoomIn, float screenX, float screenY) {
    // zoomLevels holds the previous target and the requested one; a request equal to the previous
    // target returns without animating.
    presenter.zoomLevels[0] = presenter.zoomLevels[1];
    presenter.zoomLevels[1] = zoomTo;
    if (presenter.zoomLevels[0] == presenter.zoomLevels[1]) {
      return;
    }

    // The map state is saved before any scale change.
    presenter.getMapCore().saveState(presenter.getState());

    //if the animation is already running, stop it and restart it from there
    if (isRunning()) {
      // Setting stopped before stopAnimation() keeps stop() from committing zoomLevel and
      // resetting the scale during the restart; the flag is cleared only after the new run has
      // started.
      stopped = true;
      stopAnimation();
      //start zoom animation again.
      prepare(
          this.zoomSpeed, zoomTo, zoomIn, screenX, screenY);
      presenter.getMapCore().renderer.setZooming(true);
      presenter.getMapCore().renderer.animating = true;
      listener.onAnimationStart(null);
      super.startAnimation();
      stopped = false;
    } else {
      // A halved duration below 160 is raised back to 160 for a fresh start; for example, the
      // constructor minimum of 160, halved to 80, becomes 160 again.
      this.duration = this.duration < 160 ? 160 : this.duration;
      prepare(presenter.getScale(),
          zoomTo,
          zoomIn,
          screenX,
          screenY);
      presenter.getMapCore().renderer.setZooming(true);
      presenter.getMapCore().renderer.animating = true;
      listener.onAnimationStart(null);
      super.startAnimation();
    }
  }

  @Override
  public void setDuration(int animDuration) {
    // The value is halved as in the constructor, so prepare() sizes each frame's step for half the
    // requested time.
    duration = animDuration / 2;
  }

  @Override
  protected void stop() {
    if (!stopped) {
      try {
        if (presenter == null) {
          return;
        }
        if (presenter.getMapCore() == null) {
          return;
        }
        presenter.getMapCore().renderer.animating = false;
        // Maps the pivot pixel to its geographic point and makes it the center, so the committed
        // zoom is anchored at the pivot.
        if (centerOnZoom) {
          Point point = new Point((int) pivotX, (int) pivotY);
          ScreenPoint point1 = presenter.getProjection().fromScreenLocation((int) pivotX, (int) pivotY);
          presenter.getMapCore().mapState.center = presenter.getMapCore().mapState.project(point1);
          presenter.getMapCore().mapState.setCenterPixel(point);
          presenter.getMapCore().view.update(false, false);
        }
        presenter.getZoomController().setZoom(zoomLevel);
        listener.onAnimationEnd(null);
        // After the zoom controller and the listener have run, the center is re-derived from the
        // view's midpoint so the stored center matches what is now on screen.
        if (centerOnZoom == true) {
          Point point2 = new Point(presenter.getMapCore().view.getWidth() / 2, presenter.getMapCore().view.getHeight() / 2);
          ScreenPoint point3 = presenter.getProjection().fromScreenLocation(presenter.getMapCore().view.getWidth() / 2,
              presenter.getMapCore().view.getHeight() / 2);

          presenter.getMapCore().mapState.center = presenter.getMapCore().mapState.project(point3);
          presenter.getMapCore().mapState.setCenterPixel(point2);
          presenter.getMapCore().view.update(false, false);
        }

        // The animation scale is temporary; resetting it and MapConfig.scaleFactor to 1 leaves the
        // committed zoom level to draw the map at normal size.
        presenter.mapCore.mapState.scale = 1;
        MapConfig.scaleFactor = 1;
        presenter.getMapCore().refresh(true);
        TaskScheduler.getInstance().resume();
      } catch (Exception e) {
        ExceptionReporter.report(e, "ZoomCtlAnim", "onStop");
      }
      // The duration returns to 160, not halved, after each unsuppressed stop; a stop suppressed
      // by stopped leaves it unchanged.
      duration = 160;
    }
  }

  @Override
  protected void cancel() {
    // A cancel commits the zoom in the same way as a normal stop.
    stop();
  }
}
