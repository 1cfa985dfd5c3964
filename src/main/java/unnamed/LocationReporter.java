package unnamed;

import android.location.Location;
import android.os.Message;

/**
 * Reports located points for the location hub. A successful point is named
 * (LocationProvider.findAddress), which reaches the hub's message listeners as message 243
 * carrying the address; a failed point, or one that cannot be named, gives them 244.
 */
public class LocationReporter {

    public void reportLocation(double latitude, double longitude, boolean isSuccess) {
        if (!isSuccess) {
            LocationManager.getInstance().dispatchMessage(null);
            return;
        }
        LocationProvider.findAddress(latitude, longitude,
                address -> LocationManager.getInstance().dispatchMessage(address == null ? null : Message.obtain(null, 243, address)));
    }

    /**
     * Reports the hub's current fix, if there is one.
     */
    public void startReporting() {
        Location location = LocationManager.getInstance().getLocation();
        if (location != null) {
            reportLocation(location.getLatitude(), location.getLongitude(), true);
        }
    }
}
