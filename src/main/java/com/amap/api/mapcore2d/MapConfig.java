package com.amap.api.mapcore2d;

/**
 * Engine-wide settings.
 */
public class MapConfig {

    /** The scale a running zoom draws the current tiles at; 1 when no zoom runs. */
    public static float scaleFactor = 1;
}
