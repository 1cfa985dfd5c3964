/*
 * Abstract hook that turns an integer value into a label string; its package-private constructor
 * limits subclasses to this package.
 */
package com.amap.api.mapcore2d;

public abstract class LabelFormatter {

  LabelFormatter() {
  }

  public abstract String formatLabel(int val, int sz, int max);
}
