package unnamed;

import static com.sankuai.meituan.takeoutnew.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLocationManager;

@RunWith(RobolectricTestRunner.class)
public class LocationManagerTest {

    private final List<Message> received = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            received.add(Message.obtain(msg));
        }
    };
    private ShadowLocationManager device;
    private LocationManager hub;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        device = shadowOf((android.location.LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
        hub = LocationManager.getInstance();
        // Tags that screens of earlier tests left waiting for a fix are let go first.
        hub.notifyLocation(null);
        hub.dispatchMessage(null);
        hub.addHandler("PoiListFragment", handler);
    }

    @After
    public void tearDown() {
        hub.removeHandler("PoiListFragment");
    }

    /** The device's network provider is on and knows where it is. */
    private void deviceKnows(double latitude, double longitude) {
        Location fix = new Location(android.location.LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        device.setLocationEnabled(true);
        device.setProviderEnabled(android.location.LocationManager.NETWORK_PROVIDER, true);
        device.setLastKnownLocation(android.location.LocationManager.NETWORK_PROVIDER, fix);
    }

    @Test
    public void aFixReachesTheTaggedHandlerOnce() {
        deviceKnows(31.25, 121.5);

        // What the home screen does to locate (PoiListFragment.startLocating).
        hub.addLocationListener("PoiListFragment");
        hub.configure(true, 2);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, received.size());
        assertEquals(241, received.get(0).what);
        assertEquals(31.25, ((Location) received.get(0).obj).getLatitude(), 0);
        assertEquals(121.5, ((Location) received.get(0).obj).getLongitude(), 0);
        assertEquals(31.25, hub.getLocation().getLatitude(), 0);

        // The tag waited for one delivery only.
        hub.configure(true, 2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, received.size());
    }

    /**
     * The home screen waits for the fix (241) and then for its address as a message (243, or 244
     * when none is found: the test device's Geocoder names no place, and no server answers the
     * address search at first).
     */
    @Test
    public void theFixsAddressReachesTheHomeScreenAfterTheFix() throws Exception {
        deviceKnows(39.9962, 116.4808);

        // PoiListFragment.startLocating
        hub.addLocationListener("PoiListFragment");
        hub.addMessageListener("PoiListFragment");
        hub.configure(true, 2);
        waitFor(() -> received.size() == 2);

        assertEquals(2, received.size());
        assertEquals(241, received.get(0).what);
        assertEquals(244, received.get(1).what);

        // The fix is kept without an address: the home screen's next look (activateLocating) asks
        // for it again, which the address search, now answered, names.
        server.Backend backend = server.Backend.start();
        new RequestQueueManager.Initializer(RuntimeEnvironment.getApplication()).build();
        hub.addMessageListener("PoiListFragment");
        hub.updateLocation(hub.getLocation());
        waitFor(() -> received.size() == 3);
        backend.stop();
        assertEquals(243, received.get(2).what);
        assertEquals("望京SOHO T1", received.get(2).obj);
    }

    @Test
    public void noEnabledProviderGivesTheNoLocationMessage() {
        device.setProviderEnabled(android.location.LocationManager.NETWORK_PROVIDER, false);
        device.setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, false);

        hub.addLocationListener("PoiListFragment");
        hub.configure(true, 2);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, received.size());
        assertEquals(242, received.get(0).what);
    }
}
