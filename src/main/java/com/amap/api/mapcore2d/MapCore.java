package com.amap.api.mapcore2d;

/**
 * The map engine's parts: its state, renderer and surface, and the state saved before a gesture.
 */
public class MapCore {

    public final MapState mapState = new MapState();
    public final Renderer renderer = new Renderer();
    public final MapSurface view;
    private MapState savedState;
    private int refreshCount;

    public MapCore(MapSurface view) {
        this.view = view;
        mapState.setCenterPixel(new android.graphics.Point(view.getWidth() / 2, view.getHeight() / 2));
    }

    public void saveState(MapState state) {
        savedState = state;
    }

    public MapState getSavedState() {
        return savedState;
    }

    /** Redraws the surface; full also reloads its tiles. */
    public void refresh(boolean full) {
        refreshCount++;
        view.update(full, false);
    }

    public int getRefreshCount() {
        return refreshCount;
    }
}
