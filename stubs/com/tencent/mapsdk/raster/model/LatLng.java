// Stand-in for the Tencent raster map SDK's coordinate (com.tencent.mapsdk.raster.model.LatLng).
package com.tencent.mapsdk.raster.model;

/**
 * An immutable coordinate; like the SDK's, the latitude is clamped to [-90, 90] and the longitude
 * wrapped into [-180, 180).
 */
public class LatLng {
    private final double latitude;
    private final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = Math.max(-90.0d, Math.min(90.0d, latitude));
        this.longitude = -180.0d <= longitude && longitude < 180.0d ? longitude : ((longitude - 180.0d) % 360.0d + 360.0d) % 360.0d - 180.0d;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
