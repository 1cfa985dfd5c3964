package com.amap.api.mapcore2d;

import android.graphics.Matrix;

/**
 * Draws the map's tiles; while a zoom runs they are drawn through its matrix.
 */
public class Renderer {

    public boolean animating;
    private boolean zooming;
    private final Matrix matrix = new Matrix();

    public void setZooming(boolean zooming) {
        this.zooming = zooming;
    }

    public boolean isZooming() {
        return zooming;
    }

    public void setMatrix(Matrix matrix) {
        this.matrix.set(matrix);
    }

    public Matrix getMatrix() {
        return matrix;
    }
}
