/*
 * Receives each interpolated screen point from a move animation, then a final completion notice.
 */
package com.amap.api.mapcore2d;

public interface MoveCallback {
  public void onPointChanged(ScreenPoint screenPoint);

  public void onDone();
}
