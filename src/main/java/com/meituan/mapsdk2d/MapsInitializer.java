package com.meituan.mapsdk2d;

/**
 * Process-wide choice of the map backend behind the mapsdk2d wrappers (LatLng, UiSettings): 1 is
 * the Tencent raster SDK, any other value AMap. The app runs on AMap, the map SDK it ships.
 */
public class MapsInitializer {
    private static MapsInitializer instance;
    private int mapType = 0;

    private MapsInitializer() {
    }

    public static synchronized MapsInitializer getInstance() {
        if (instance == null) {
            instance = new MapsInitializer();
        }
        return instance;
    }

    public int getMapType() {
        return mapType;
    }
}
