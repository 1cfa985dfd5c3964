package com.amap.api.mapcore2d;

import android.location.Location;

/**
 * A map that can show the device's position.
 */
public interface LocationMapView {

    boolean isMyLocationEnabled();

    void showMyLocationOverlay(Location location);
}
