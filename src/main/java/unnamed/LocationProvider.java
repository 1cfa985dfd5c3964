package unnamed;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.sankuai.meituan.takeoutnew.AppApplication;
import com.sankuai.meituan.takeoutnew.model.AddressItem;

import java.io.IOException;
import java.util.List;

/**
 * The device side of the location hub: asks the platform's location service for a fix and turns
 * it into an address with the platform Geocoder, or else the nearest place of the address search.
 * A fix goes to the hub's location listeners (241), its address to the address listeners (245) and
 * then to the message listeners (243, or 244 when it has none); when no fix comes within the
 * tries, the location listeners get 242.
 */
public class LocationProvider {
    // How long one try waits for a fix
    private static final long TRY_TIMEOUT_MS = 10000L;
    private static final String[] PROVIDERS = {android.location.LocationManager.NETWORK_PROVIDER, android.location.LocationManager.GPS_PROVIDER};

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Location location;
    private String address;
    private boolean debug;
    private int tryCount = 1;
    private int triesLeft;
    private LocationListener listener;

    /**
     * Sets the debug flag and the number of tries, then starts a locate with them.
     */
    public void configure(boolean isDebug, int tryCount) {
        this.debug = isDebug;
        this.tryCount = Math.max(1, tryCount);
        startLocating();
    }

    /**
     * A last-known fix of an enabled provider is used at once; otherwise the enabled
     * providers are asked for an update, each try waiting TRY_TIMEOUT_MS.
     */
    public void startLocating() {
        stopUpdates();
        triesLeft = tryCount;
        android.location.LocationManager service = systemService();
        if (service == null) {
            onFailed();
            return;
        }
        try {
            for (String provider : PROVIDERS) {
                Location last = service.isProviderEnabled(provider) ? service.getLastKnownLocation(provider) : null;
                if (last != null) {
                    onLocated(last);
                    return;
                }
            }
        } catch (SecurityException e) {
            onFailed();
            return;
        }
        requestUpdate(service);
    }

    public Location getLocation() {
        return location;
    }

    public String getAddress() {
        return address;
    }

    private void requestUpdate(final android.location.LocationManager service) {
        triesLeft--;
        listener = new LocationListener() {
            public void onLocationChanged(Location fix) {
                onLocated(fix);
            }

            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            public void onProviderEnabled(String provider) {
            }

            public void onProviderDisabled(String provider) {
            }
        };
        boolean requested = false;
        try {
            for (String provider : PROVIDERS) {
                if (service.isProviderEnabled(provider)) {
                    service.requestLocationUpdates(provider, 0L, 0.0F, listener, Looper.getMainLooper());
                    requested = true;
                }
            }
        } catch (SecurityException e) {
            requested = false;
        }
        if (!requested) {
            onFailed();
            return;
        }
        handler.postDelayed(new Runnable() {
            public void run() {
                stopUpdates();
                if (triesLeft > 0) {
                    requestUpdate(service);
                } else {
                    onFailed();
                }
            }
        }, TRY_TIMEOUT_MS);
    }

    private void onLocated(Location fix) {
        stopUpdates();
        if (debug) {
            AppLogger.logErrorFormat("location", "located " + fix.getLatitude() + "," + fix.getLongitude(), new Object[0]);
        }
        location = fix;
        address = null;
        LocationManager.getInstance().notifyLocation(fix);
        findAddress(fix.getLatitude(), fix.getLongitude(), this::onAddress);
    }

    private void onAddress(String found) {
        address = found;
        LocationManager.getInstance().updateAddress(address);
        // The home screen waits for the address as a message, after the fix queued before.
        final Message message = address == null ? null : Message.obtain(null, 243, address);
        handler.post(new Runnable() {
            public void run() {
                LocationManager.getInstance().dispatchMessage(message);
            }
        });
    }

    /**
     * Names the point: the Geocoder's address at once, else the nearest place that the address
     * search (LocationUtil.searchAddressNearby) finds around it, else null.
     */
    static void findAddress(double latitude, double longitude, final Consumer<String> found) {
        String named = resolveAddress(latitude, longitude);
        if (named != null) {
            found.call(named);
            return;
        }
        LocationUtil.searchAddressNearby(AppApplication.instance, latitude, longitude, 0, new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                List<?> places = msg.what == SearchSuccessListener.MSG_SEARCH_SUCCESS ? (List<?>) msg.obj : null;
                found.call(places == null || places.isEmpty() ? null : ((AddressItem) places.get(0)).addrBrief);
            }
        }, 0, "LocationProvider");
    }

    private void onFailed() {
        stopUpdates();
        LocationManager.getInstance().notifyLocation(null);
    }

    private void stopUpdates() {
        handler.removeCallbacksAndMessages(null);
        android.location.LocationManager service = systemService();
        if (listener != null && service != null) {
            service.removeUpdates(listener);
        }
        listener = null;
    }

    private static android.location.LocationManager systemService() {
        Context context = AppApplication.instance;
        return context == null ? null : (android.location.LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * The first address line (or the feature name) the Geocoder gives for the point, or null when
     * it gives nothing.
     */
    static String resolveAddress(double latitude, double longitude) {
        Context context = AppApplication.instance;
        if (context == null || !Geocoder.isPresent()) {
            return null;
        }
        try {
            List<Address> addresses = new Geocoder(context).getFromLocation(latitude, longitude, 1);
            if (addresses == null || addresses.isEmpty()) {
                return null;
            }
            Address found = addresses.get(0);
            return found.getMaxAddressLineIndex() >= 0 ? found.getAddressLine(0) : found.getFeatureName();
        } catch (IOException e) {
            return null;
        }
    }
}
