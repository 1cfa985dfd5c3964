package com.meituan.mapsdk2d;

import com.meituan.mapsdk2d.maps.model.LatLng;

import unnamed.LocationUtil;

/** Distances between map points. */
public final class MapUtils {
    private MapUtils() {
    }

    /** The straight-line distance between two points, in metres. */
    public static float calculateLineDistance(LatLng from, LatLng to) {
        return (float) LocationUtil.getDistance(from.latitude, from.longitude, to.latitude, to.longitude);
    }
}
