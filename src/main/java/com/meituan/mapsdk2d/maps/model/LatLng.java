/*
 * An immutable latitude/longitude pair that also keeps the point object of whichever map backend
 * MapsInitializer reports at creation. Both constructors fill latitude and longitude from that
 * backend object, whether it is built here from raw degrees or handed in, so the public fields and
 * getEmbedObject agree. equals and hashCode use the two coordinates plus the map type. equals,
 * hashCode and toString first give PatchProxy a chance to redirect the call.
 */
package com.meituan.mapsdk2d.maps.model;

import com.meituan.mapsdk2d.MapsInitializer;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class LatLng {

    /**
     * The constructors set only the field that matches mapType, and the other stays null.
     */
    private com.amap.api.maps2d.model.LatLng amapLatLng;
    private com.tencent.mapsdk.raster.model.LatLng tencentLatLng;
    // 1 selects the Tencent backend, anything else the AMap backend
    private int mapType;
    public static ChangeQuickRedirect changeQuickRedirect;
    public final double latitude;
    public final double longitude;


    /**
     * The coordinates are read back from the backend object rather than copied from lat and lng,
     * so the public fields hold whatever that object stores.
     */
    public LatLng(double lat, double lng) {
        mapType = MapsInitializer.getInstance().getMapType();

        if (mapType == 1) {
            this.tencentLatLng = new com.tencent.mapsdk.raster.model.LatLng(lat, lng);
            this.latitude = this.tencentLatLng.getLatitude();
            this.longitude = this.tencentLatLng.getLongitude();
        } else {
            this.amapLatLng = new com.amap.api.maps2d.model.LatLng(lat, lng);
            this.latitude = this.amapLatLng.latitude;
            this.longitude = this.amapLatLng.longitude;
        }

    }

    /**
     * embedObject must be the active backend's LatLng class or the cast throws; a null argument
     * throws NullPointerException once its coordinates are read.
     */
    public LatLng(Object embedObject) {
        mapType = MapsInitializer.getInstance().getMapType();

        if (mapType == 1) {
            this.tencentLatLng = (com.tencent.mapsdk.raster.model.LatLng) embedObject;
            this.latitude = this.tencentLatLng.getLatitude();
            this.longitude = this.tencentLatLng.getLongitude();
        } else {
            this.amapLatLng = (com.amap.api.maps2d.model.LatLng) embedObject;
            this.latitude = this.amapLatLng.latitude;
            this.longitude = this.amapLatLng.longitude;
        }

    }

    public boolean equals(Object other) {
        if (PatchProxy.isSupport(new Object[]{other}, this, changeQuickRedirect, false, 29958, new Class[]{Object.class}, Boolean.TYPE)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{other}, this, changeQuickRedirect, false, 29958, new Class[]{Object.class}, Boolean.TYPE);
        } else if (this == other) {
            return true;
        } else if (other != null && this.getClass() == other.getClass()) {
            LatLng that = (LatLng) other;
            // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, and equal
            // coordinates built under different map types are not equal.
            return Double.compare(that.latitude, this.latitude) == 0 && Double.compare(that.longitude, this.longitude) == 0 && this.mapType == that.mapType;
        } else {
            return false;
        }
    }

    public Object getEmbedObject() {
        return mapType == 1 ? this.tencentLatLng : this.amapLatLng;
    }

    public int hashCode() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 29959, new Class[0], Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 29959, new Class[0], Integer.TYPE)).intValue();
        } else {
            long bits = Double.doubleToLongBits(this.latitude);
            // Each double is folded to an int by XOR of its high and low 32 bits, and the parts
            // combine as 31 * (31 * latHash + lngHash) + mapType, matching the fields equals
            // compares.
            int hash = (int) (bits ^ bits >>> 32);
            bits = Double.doubleToLongBits(this.longitude);
            hash = 31 * (31 * hash + (int) (bits ^ bits >>> 32)) + this.mapType;
            return hash;
        }
    }

    public String toString() {
        // Shows only the coordinates, for example lat/lng: (39.9,116.4), and leaves out the map
        // type that equals compares.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 29957, new Class[0], String.class) ? (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 29957, new Class[0], String.class) : "lat/lng: (" + this.latitude + "," + this.longitude + ")";
    }
}
