package com.amap.api.mapcore2d;

/**
 * A point of the map, y first as the engine writes it; geo tells whether it holds degrees
 * (true) or map pixels (false).
 */
public class ScreenPoint {

    private final double y;
    private final double x;
    private final boolean geo;

    public ScreenPoint(double y, double x, boolean geo) {
        this.y = y;
        this.x = x;
        this.geo = geo;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public boolean isGeo() {
        return geo;
    }
}
