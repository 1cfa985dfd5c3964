package com.amap.api.mapcore2d;

import android.graphics.Matrix;

/**
 * What the map's gestures and animations act on: the engine, its zoom targets (previous, current)
 * and the scale a running zoom draws at.
 */
public class MapPresenter {

    public final MapCore mapCore;
    public final float[] zoomLevels = new float[2];
    private final Projection projection;
    private final ZoomController zoomController;

    public MapPresenter(MapCore mapCore) {
        this.mapCore = mapCore;
        projection = new Projection(mapCore.mapState);
        zoomController = new ZoomController(mapCore.mapState);
    }

    public MapCore getMapCore() {
        return mapCore;
    }

    public MapState getState() {
        return mapCore.mapState.copy();
    }

    public float getScale() {
        return mapCore.mapState.scale;
    }

    public void setScale(float scale) {
        MapConfig.scaleFactor = scale;
    }

    public void applyMatrix(Matrix matrix) {
        mapCore.renderer.setMatrix(matrix);
        mapCore.view.update(false, true);
    }

    public Projection getProjection() {
        return projection;
    }

    public ZoomController getZoomController() {
        return zoomController;
    }
}
