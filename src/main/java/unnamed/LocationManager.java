/*
 * Singleton that routes location, address and message results to Handlers registered by tag. A
 * caller registers a Handler under a tag with addHandler, then adds that tag to one of three
 * one-shot listener lists. When a fix, an address or a message arrives, each listed tag that has a
 * Handler gets a Message, and the list is then cleared, so one enlistment yields at most one
 * delivery. Locating and reporting are delegated to a LocationProvider and a LocationReporter
 * created in the constructor. Every public method first offers the call to PatchProxy and runs its
 * own body only when no patch takes it.
 */
package unnamed;

import android.location.Location;
import android.os.Handler;
import android.os.Message;

import com.meituan.android.common.statistics.Statistics;
import com.meituan.android.common.statistics.channel.Channel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LocationManager {
    /**
     * Patch redirect consulted by PatchProxy.isSupport at the top of each method; when it supplies
     * no patch for a method, that method's own body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public static int STATE_IDLE = 0;
    public static int STATE_RUNNING = 1;
    public static int TYPE_TWO = 2;
    /** Whether a page has asked for a fix that has not come yet. */
    public static int state = STATE_IDLE;
    /**
     * Created on the first getInstance call; later calls return this same object.
     */
    private static LocationManager instance;
    private LocationProvider locationProvider;
    private LocationReporter locationReporter;
    /**
     * One Handler per tag, looked up only at delivery time, so a listed tag with no Handler is
     * skipped without error; putting a second Handler under the same tag replaces the first.
     */
    private Map<String, Handler> handlers;
    /**
     * Tags waiting for the next notifyLocation; duplicates are kept, so a tag added twice receives
     * two messages.
     */
    private List<String> locationListeners;
    /**
     * Tags waiting for the next dispatchMessage, with the same one-shot and duplicate rules as
     * locationListeners.
     */
    private List<String> messageListeners;
    /**
     * Tags waiting for the next notifyAddressListeners, cleared after each delivery round.
     */
    private List<String> addressListeners;
    private List<String> tags;

    /**
     * Private, so getInstance is the only way to get an instance. Every collection starts empty
     * and non-null, and no field is set to null anywhere in this class, so the null checks below
     * pass in practice.
     */
    private LocationManager() {
        this.locationProvider = new LocationProvider();
        this.locationReporter = new LocationReporter();
        this.handlers = new HashMap<>();
        this.locationListeners = new ArrayList<>();
        this.messageListeners = new ArrayList<>();
        this.tags = new ArrayList<>();
        this.addressListeners = new ArrayList<>();
    }

    public static LocationManager getInstance() {
        // If a patch handles this method, PatchProxy.accessDispatch runs it and its result
        // replaces the normal body; the same guard opens every method below.
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 9629, new Class[0], LocationManager.class)) {
            return (LocationManager) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 9629, new Class[0], LocationManager.class);
        }
        if (instance == null) {
            instance = new LocationManager();
        }
        return instance;
    }

    /**
     * A null location is treated as a failure and sends what=244 to each message listener through
     * dispatchMessage. A non-null one only goes to the reporter as a success. Location listeners
     * are not notified here; that is done by notifyLocation.
     */
    public void updateLocation(Location location) {
        if (PatchProxy.isSupport(new Object[]{location}, this, changeQuickRedirect, false, 9641, new Class[]{Location.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{location}, this, changeQuickRedirect, false, 9641, new Class[]{Location.class}, Void.TYPE);
        } else if (location == null) {
            getInstance().dispatchMessage(null);
        } else {
            reportLocation(location.getLatitude(), location.getLongitude(), true);
        }
    }

    /**
     * Passes the coordinates and the success flag straight to the LocationReporter with no checks.
     */
    public void reportLocation(double latitude, double longitude, boolean isSuccess) {
        if (PatchProxy.isSupport(new Object[]{new Double(latitude), new Double(longitude), new Byte(isSuccess ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 9642, new Class[]{Double.TYPE, Double.TYPE, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Double(latitude), new Double(longitude), new Byte(isSuccess ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 9642, new Class[]{Double.TYPE, Double.TYPE, Boolean.TYPE}, Void.TYPE);
        } else {
            this.locationReporter.reportLocation(latitude, longitude, isSuccess);
        }
    }

    /**
     * Sends each location listener's Handler a queued message: what=241 with the Location as obj,
     * or what=242 with no obj when location is null. sendToTarget enqueues, so Handlers see the
     * message later on their own looper, not during this call.
     */
    public void notifyLocation(Location location) {
        if (PatchProxy.isSupport(new Object[]{location}, this, changeQuickRedirect, false, 9638, new Class[]{Location.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{location}, this, changeQuickRedirect, false, 9638, new Class[]{Location.class}, Void.TYPE);
        } else {
            if (location != null) {
                // Only a non-null fix updates the statistics environment, so a null fix leaves the
                // last lat/lng values in place.
                Channel lxChannel = Statistics.getChannel(null);
                lxChannel.updateEnvironment("lat", String.valueOf(location.getLatitude()));
                lxChannel.updateEnvironment("lng", String.valueOf(location.getLongitude()));
            }
            // With no listeners nothing is sent and nothing is cleared. Otherwise the list is
            // cleared after the loop, so each tag must re-enlist to hear about the next fix.
            if (this.handlers != null && this.locationListeners != null && this.locationListeners.size() > 0) {
                for (String tag : this.locationListeners) {
                    if (this.handlers.get(tag) != null) {
                        if (location != null) {
                            this.handlers.get(tag).obtainMessage(241, location).sendToTarget();
                        } else {
                            this.handlers.get(tag).obtainMessage(242).sendToTarget();
                        }
                    }
                }
                this.locationListeners.clear();
            }
        }
    }

    /**
     * Differs from the other notifiers: a non-null message is handed synchronously to each
     * Handler's handleMessage, and the same Message object goes to all of them with what set to
     * 243. A null message instead enqueues a new what=244 message to each one.
     */
    public void dispatchMessage(Message message) {
        if (PatchProxy.isSupport(new Object[]{message}, this, changeQuickRedirect, false, 9643, new Class[]{Message.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{message}, this, changeQuickRedirect, false, 9643, new Class[]{Message.class}, Void.TYPE);
        } else if (this.handlers != null && this.messageListeners != null && this.messageListeners.size() > 0) {
            for (String tag : this.messageListeners) {
                if (this.handlers.get(tag) != null) {
                    if (message != null) {
                        // The caller's original what value is overwritten, so Handlers can only
                        // tell this delivery apart by 243.
                        message.what = 243;
                        this.handlers.get(tag).handleMessage(message);
                    } else {
                        this.handlers.get(tag).obtainMessage(244).sendToTarget();
                    }
                }
            }
            this.messageListeners.clear();
        }
    }

    /**
     * Tags still sitting in a listener list after this are skipped at delivery, and they are still
     * cleared with the rest.
     */
    public void removeHandler(String tag) {
        if (PatchProxy.isSupport(new Object[]{tag}, this, changeQuickRedirect, false, 9631, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{tag}, this, changeQuickRedirect, false, 9631, new Class[]{String.class}, Void.TYPE);
        } else if (this.handlers != null) {
            this.handlers.remove(tag);
        }
    }

    public void addHandler(String tag, Handler handler) {
        if (PatchProxy.isSupport(new Object[]{tag, handler}, this, changeQuickRedirect, false, 9630, new Class[]{String.class, Handler.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{tag, handler}, this, changeQuickRedirect, false, 9630, new Class[]{String.class, Handler.class}, Void.TYPE);
        } else if (this.handlers != null) {
            this.handlers.put(tag, handler);
        }
    }

    /**
     * Forwarded to the provider unchanged; tryCount is not range-checked here.
     */
    public void configure(boolean isDebug, int tryCount) {
        if (PatchProxy.isSupport(new Object[]{new Byte(isDebug ? (byte) 1 : (byte) 0), new Integer(tryCount)}, this, changeQuickRedirect, false, 9632, new Class[]{Boolean.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(isDebug ? (byte) 1 : (byte) 0), new Integer(tryCount)}, this, changeQuickRedirect, false, 9632, new Class[]{Boolean.TYPE, Integer.TYPE}, Void.TYPE);
        } else {
            this.locationProvider.configure(isDebug, tryCount);
        }
    }

    public void startLocating() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9633, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9633, new Class[0], Void.TYPE);
        } else if (this.locationProvider != null) {
            this.locationProvider.startLocating();
        }
    }

    public void startReporting() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9634, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9634, new Class[0], Void.TYPE);
        } else if (this.locationReporter != null) {
            this.locationReporter.startReporting();
        }
    }

    /**
     * Returns whatever the provider currently holds, without waiting for a new fix.
     */
    public Location getLocation() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9635, new Class[0], Location.class)) {
            return (Location) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9635, new Class[0], Location.class);
        }
        return this.locationProvider.getLocation();
    }

    public void removeTag(String tag) {
        if (PatchProxy.isSupport(new Object[]{tag}, this, changeQuickRedirect, false, 9648, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{tag}, this, changeQuickRedirect, false, 9648, new Class[]{String.class}, Void.TYPE);
        } else if (this.tags != null) {
            // List.remove(Object) drops only the first matching entry, so a duplicated tag stays
            // listed once.
            this.tags.remove(tag);
        }
    }

    /**
     * Appends without checking for duplicates; the null re-creation only matters if the list was
     * ever set to null.
     */
    public void addMessageListener(String tag) {
        if (PatchProxy.isSupport(new Object[]{tag}, this, changeQuickRedirect, false, 9644, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{tag}, this, changeQuickRedirect, false, 9644, new Class[]{String.class}, Void.TYPE);
            return;
        }
        if (this.messageListeners == null) {
            this.messageListeners = new ArrayList<>();
        }
        this.messageListeners.add(tag);
    }

    /**
     * Enlists a tag for the next notifyLocation only; call again after each delivery to keep
     * receiving fixes.
     */
    public void addLocationListener(String tag) {
        if (PatchProxy.isSupport(new Object[]{tag}, this, changeQuickRedirect, false, 9639, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{tag}, this, changeQuickRedirect, false, 9639, new Class[]{String.class}, Void.TYPE);
            return;
        }
        if (this.locationListeners == null) {
            this.locationListeners = new ArrayList<>();
        }
        this.locationListeners.add(tag);
    }

    public String getAddress() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9637, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9637, new Class[0], String.class);
        }
        return this.locationProvider.getAddress();
    }

    /**
     * Does no processing of its own and goes straight to notifyAddressListeners.
     */
    public void updateAddress(String address) {
        if (PatchProxy.isSupport(new Object[]{address}, this, changeQuickRedirect, false, 9651, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{address}, this, changeQuickRedirect, false, 9651, new Class[]{String.class}, Void.TYPE);
            return;
        }
        notifyAddressListeners(address);
    }

    /**
     * Enqueues what=245 with the address as obj to each listed tag's Handler, null address
     * included, then clears the list.
     */
    public void notifyAddressListeners(String address) {
        if (PatchProxy.isSupport(new Object[]{address}, this, changeQuickRedirect, false, 9652, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{address}, this, changeQuickRedirect, false, 9652, new Class[]{String.class}, Void.TYPE);
        } else if (this.handlers != null && this.addressListeners != null && this.addressListeners.size() > 0) {
            for (String tag : this.addressListeners) {
                if (this.handlers.get(tag) != null) {
                    this.handlers.get(tag).obtainMessage(245, address).sendToTarget();
                }
            }
            this.addressListeners.clear();
        }
    }

    public void addAddressListener(String tag) {
        if (PatchProxy.isSupport(new Object[]{tag}, this, changeQuickRedirect, false, 9653, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{tag}, this, changeQuickRedirect, false, 9653, new Class[]{String.class}, Void.TYPE);
            return;
        }
        if (this.addressListeners == null) {
            this.addressListeners = new ArrayList<>();
        }
        this.addressListeners.add(tag);
    }
}
