package com.amap.api.mapcore2d;

import android.graphics.Point;

/**
 * Where the map looks: its centre, the screen pixel the centre is drawn at, its zoom level and the
 * scale a running zoom draws at.
 */
public class MapState {

    public float scale = 1;
    public float zoomLevel;
    public ScreenPoint center = new ScreenPoint(0, 0, false);
    private Point centerPixel = new Point();

    /** The map-pixel point of a point; the engine's map is flat, so the point itself. */
    public ScreenPoint project(ScreenPoint point) {
        return new ScreenPoint(point.getY(), point.getX(), false);
    }

    public void setCenterPixel(Point pixel) {
        centerPixel = new Point(pixel);
    }

    public Point getCenterPixel() {
        return centerPixel;
    }

    MapState copy() {
        MapState copy = new MapState();
        copy.scale = scale;
        copy.zoomLevel = zoomLevel;
        copy.center = center;
        copy.centerPixel = new Point(centerPixel);
        return copy;
    }
}
