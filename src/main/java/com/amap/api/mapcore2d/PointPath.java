/*
 * Holds a growable list of points plus an index; getPoints() returns the list itself, so callers
 * fill and read it in place.
 */
package com.amap.api.mapcore2d;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

public class PointPath {
  private int index;
  private List<PointF> points = new ArrayList<>();

  public List<PointF> getPoints() {
    return points;
  }

  public int getIndex() {
    return this.index;
  }
}
