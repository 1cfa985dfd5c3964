package com.amap.api.mapcore2d;

/**
 * Sets the map's zoom level, kept within the levels the map has tiles for.
 */
public class ZoomController {

    public static final float MIN_ZOOM = 3;
    public static final float MAX_ZOOM = 19;
    private final MapState state;

    public ZoomController(MapState state) {
        this.state = state;
    }

    public void setZoom(float level) {
        state.zoomLevel = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, level));
    }
}
