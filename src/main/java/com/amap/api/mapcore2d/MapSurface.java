package com.amap.api.mapcore2d;

/**
 * The map's drawing surface: its size and how often it was asked to redraw.
 */
public class MapSurface {

    private final int width;
    private final int height;
    private int updates;

    public MapSurface(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void update(boolean changed, boolean animate) {
        updates++;
    }

    public int getUpdateCount() {
        return updates;
    }
}
