package com.amap.api.mapcore2d;

/**
 * Turns screen pixels into map points around the state's centre pixel, at its scale.
 */
public class Projection {

    private final MapState state;

    public Projection(MapState state) {
        this.state = state;
    }

    public ScreenPoint fromScreenLocation(int x, int y) {
        return new ScreenPoint(state.center.getY() + (y - state.getCenterPixel().y) / state.scale,
                state.center.getX() + (x - state.getCenterPixel().x) / state.scale, false);
    }
}
