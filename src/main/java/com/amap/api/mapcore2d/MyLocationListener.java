/*
 * Receives location updates and keeps the latest fix in a package-visible field. It draws the
 * my-location overlay on the map view only when my-location is enabled, and it reports any failure
 * instead of throwing it.
 */
package com.amap.api.mapcore2d;

import android.location.Location;

import com.amap.api.maps2d.LocationSource;

public class MyLocationListener implements
		LocationSource.OnLocationChangedListener {

	private LocationMapView map;
	Location location;

	MyLocationListener(LocationMapView map) {
		this.map = map;
	}

	@Override
	public void onLocationChanged(Location location) {
		// The fix is stored before the enabled check, so it is kept even while the overlay is off.
		this.location = location;
		try {
			if (map.isMyLocationEnabled()) {
				map.showMyLocationOverlay(location);
			}
		} catch (Throwable e) {
			ExceptionReporter.report(e, "AMapOnLocationChangedListener",
					"onLocationChanged");
		}
	}
}
