/*
 * Answers the page's location call with the newest cached fix across the enabled location
 * providers, as lat and lng, and never asks for a fresh fix.
 */
package unnamed;

import android.content.Context;
import android.location.Location;

import com.google.gson.JsonObject;

/**
 * geo.getLocation: the device's last known position (lat, lng).
 */
public class GeoLocationApi extends WebViewBridgeHandler {

    @Override
    public Object buildResult(JsMessage message) {
        message.setStatus(10);
        WebViewJsBridge bridge = getBridge();
        // Without a bridge or its activity there is no context for the location service, so the
        // call fails with code 1.
        if (bridge == null || bridge.getActivity() == null) {
            return BridgeReply.of(1, "fail", null);
        }
        android.location.LocationManager manager = (android.location.LocationManager)
                bridge.getActivity().getSystemService(Context.LOCATION_SERVICE);
        Location location = null;
        try {
            // getProviders(true) lists only enabled providers. Of their cached fixes the latest
            // one wins: for example, a network fix from 10 s ago beats a GPS fix from 5 min ago.
            for (String provider : manager.getProviders(true)) {
                Location last = manager.getLastKnownLocation(provider);
                if (last != null && (location == null || last.getTime() > location.getTime())) {
                    location = last;
                }
            }
        } catch (SecurityException e) {
            // The lookup throws SecurityException when location permission is missing; that case
            // is answered as code 1 here.
            return BridgeReply.of(1, "no permission", null);
        }
        if (location == null) {
            // Reached when no provider is enabled or none holds a cached fix.
            return BridgeReply.of(1, "no location", null);
        }
        JsonObject data = new JsonObject();
        data.addProperty("lat", location.getLatitude());
        data.addProperty("lng", location.getLongitude());
        return BridgeReply.of(0, "ok", data);
    }
}
