/*
 * Reads and writes the app's location state: the last chosen point with its POI text, the device's
 * own coordinates, the delivery address, city names and codes, and search settings, all kept in
 * TakeoutPrefs. A greenDAO table of visited places is also updated. Readers split the "-_-" joined
 * strings or the JSON that the matching writers produce, so each writer and its reader must agree
 * on key and layout. getCurrentAddress falls back from the delivery address to the stored point,
 * then to the user coordinates. Address search, address submission and location clearing are
 * handed to RequestQueueManager as requests with listener objects. Every method except toRadians
 * and isLocationSaved first gives PatchProxy the chance to run a replacement.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.meituan.mapsdk2d.maps.model.LatLng;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.takeoutnew.AppApplication;
import com.sankuai.meituan.takeoutnew.R;
import com.sankuai.meituan.takeoutnew.base.BaseActionBarActivity;
import com.sankuai.meituan.takeoutnew.db.Db;
import com.sankuai.meituan.takeoutnew.db.dao.HistoryLocationInfo;
import com.sankuai.meituan.takeoutnew.db.dao.HistoryLocationInfoDao;
import com.sankuai.meituan.takeoutnew.log.LogDataUtil;
import com.sankuai.meituan.takeoutnew.model.AddressItem;
import com.sankuai.meituan.takeoutnew.model.AppInfo;

import de.greenrobot.dao.query.WhereCondition;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class LocationUtil {
    /**
     * Shared by every PatchProxy check below; when PatchProxy.isSupport reports a replacement for
     * the method's index, the arguments go through accessDispatch and its result is returned
     * instead of running the body.
     */
    public static ChangeQuickRedirect redirect;
    /**
     * Set only by saveWhereUserIs and never reset here, so it means "saved at least once since
     * this process started"; it is not persisted and reads false again in a new process.
     */
    private static boolean userLocationSaved;

    static {
        userLocationSaved = false;
    }

    public LocationUtil() {
    }

    /**
     * Multiplies by pi over 180, so 180 degrees gives pi and 90 gives pi/2.
     */
    private static double toRadians(double degree) {
        return 3.141592653589793D * degree / 180.0D;
    }

    // Haversine distance in metres, truncated to a whole number
    public static double getDistance(double lat1, double lng1, double lat2, double lng2) {
        // Uses an earth radius of 6378.137 km. The kilometre result is scaled by 10000 and
        // rounded, then integer-divided by 10, so only whole metres survive: 1.23456 km becomes
        // 12345.6, rounds to 12346, and 12346 / 10 gives 1234.0.
        return PatchProxy.isSupport(new Object[]{Double.valueOf(lat1), Double.valueOf(lng1), Double.valueOf(lat2), Double.valueOf(lng2)}, (Object) null, redirect, true, 9604, new Class[]{Double.TYPE, Double.TYPE, Double.TYPE, Double.TYPE}, Double.TYPE) ? ((Double) PatchProxy.accessDispatch(new Object[]{Double.valueOf(lat1), Double.valueOf(lng1), Double.valueOf(lat2), Double.valueOf(lng2)}, (Object) null, redirect, true, 9604, new Class[]{Double.TYPE, Double.TYPE, Double.TYPE, Double.TYPE}, Double.TYPE)).doubleValue() : Math.round(10000.0D * (6378.137D * (2.0D * Math.asin(Math.sqrt(Math.pow(Math.sin((toRadians(lat1) - toRadians(lat2)) / 2.0D), 2.0D) + Math.cos(toRadians(lat1)) * Math.cos(toRadians(lat2)) * Math.pow(Math.sin((toRadians(lng1) - toRadians(lng2)) / 2.0D), 2.0D)))))) / 10L;
    }

    /**
     * Shows a text popup under the anchor and returns it, or returns null when the activity is
     * null or finishing; the caller can keep the returned window to dismiss it earlier.
     */
    public static PopupWindow showLocationPopup(View anchor, Activity activity, String info) {
        if (PatchProxy.isSupport(new Object[]{anchor, activity, info}, (Object) null, redirect, true, 9621, new Class[]{View.class, Activity.class, String.class}, PopupWindow.class)) {
            return (PopupWindow) PatchProxy.accessDispatch(new Object[]{anchor, activity, info}, (Object) null, redirect, true, 9621, new Class[]{View.class, Activity.class, String.class}, PopupWindow.class);
        } else if (activity != null && !activity.isFinishing()) {
            Context context = activity.getApplicationContext();
            // Inflated from the application context rather than the activity, so the layout does
            // not take the activity's theme.
            View layout = LayoutInflater.from(context).inflate(R.layout.takeout_view_address_popup, null);
            ((TextView) layout.findViewById(R.id.txt_info)).setText(info);
            PopupWindow popupWindow = new PopupWindow(context);
            // -2 is the platform's wrap-content value for both width and height.
            popupWindow.setWindowLayoutMode(-2, -2);
            popupWindow.setContentView(layout);
            popupWindow.setBackgroundDrawable(null);
            popupWindow.setTouchable(true);
            // With a null background and outside touch enabled, touching outside the popup is
            // delivered to it.
            popupWindow.setOutsideTouchable(true);
            popupWindow.showAsDropDown(anchor);
            // Posts PopupDismissTask on the main looper 3000 ms later, so the delay runs on the UI
            // thread even when this is called from another thread.
            new Handler(Looper.getMainLooper()).postDelayed(new PopupDismissTask(popupWindow), 3000L);
            return popupWindow;
        } else {
            return null;
        }
    }

    /**
     * Parses "first,second" text into a LatLng whose latitude is the part after the separator,
     * which matches the "lng,lat" text that searchAddressNearby builds. Empty or null text, or
     * text with no separator, gives null.
     */
    public static LatLng parseLatLng(String latlng) {
        if (PatchProxy.isSupport(new Object[]{latlng}, (Object) null, redirect, true, 9624, new Class[]{String.class}, LatLng.class)) {
            return (LatLng) PatchProxy.accessDispatch(new Object[]{latlng}, (Object) null, redirect, true, 9624, new Class[]{String.class}, LatLng.class);
        } else if (TextUtils.isEmpty(latlng)) {
            return null;
        } else {
            // Code point 44 is a comma; only the first comma splits the text.
            int dot = latlng.indexOf(44);
            if (dot == -1) {
                return null;
            }
            // The halves are swapped on the way in: "116.4,39.9" becomes LatLng(39.9, 116.4). A
            // half that is not a number throws NumberFormatException, which is not caught here.
            return new LatLng(Double.valueOf(latlng.substring(dot + 1)).doubleValue(), Double.valueOf(latlng.substring(0, dot)).doubleValue());
        }
    }

    /**
     * Collects up to three distinct phone numbers in list order. A null or empty list gives null,
     * not an empty list.
     */
    public static ArrayList<String> getRecentPhones(ArrayList<AddressItem> items) {
        if (PatchProxy.isSupport(new Object[]{items}, (Object) null, redirect, true, 9620, new Class[]{ArrayList.class}, ArrayList.class)) {
            return (ArrayList) PatchProxy.accessDispatch(new Object[]{items}, (Object) null, redirect, true, 9620, new Class[]{ArrayList.class}, ArrayList.class);
        } else if (items == null || items.isEmpty()) {
            return null;
        } else {
            ArrayList<String> phones = new ArrayList<>();
            Iterator<AddressItem> it = items.iterator();
            while (it.hasNext()) {
                AddressItem item = it.next();
                // The loop visits every item but adds only while fewer than three are held and the
                // number is new. For phones A, A, B, C, D the result is A, B, C.
                if (phones.size() < 3 && !phones.contains(item.phone)) {
                    phones.add(item.phone);
                }
            }
            return phones;
        }
    }

    /**
     * Records a place in the history table keyed by its description text: a new description
     * inserts a row and a known one only has its timestamp refreshed.
     */
    private static void saveHistoryLocation(double latitude, double longitude, String text, double timestamp) {
        if (PatchProxy.isSupport(new Object[]{new Double(latitude), new Double(longitude), text, new Double(timestamp)}, (Object) null, redirect, true, 9600, new Class[]{Double.TYPE, Double.TYPE, String.class, Double.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Double(latitude), new Double(longitude), text, new Double(timestamp)}, (Object) null, redirect, true, 9600, new Class[]{Double.TYPE, Double.TYPE, String.class, Double.TYPE}, Void.TYPE);
        } else if (text != null && text.length() > 1 && !text.contains(" ") && !Db.isDbSessionNull()) {
            List<HistoryLocationInfo> list = Db.getHistoryLocationInfoDao().loadAll();
            HistoryLocationInfo mHistoryLocationInfo = null;
            Iterator<HistoryLocationInfo> it = list.iterator();
            while (it.hasNext()) {
                HistoryLocationInfo info = it.next();
                // Loads every history row and takes the first whose description equals the text,
                // so the cost grows with the table size.
                if (info.getDesc().equals(text)) {
                    mHistoryLocationInfo = info;
                    break;
                }
            }
            if (mHistoryLocationInfo == null) {
                // The null id lets greenDAO assign the key on insert. All numbers are stored as
                // strings, and the double timestamp goes through Double.toString, so 123456789 is
                // stored as "1.23456789E8".
                Db.getHistoryLocationInfoDao().insert(new HistoryLocationInfo((Long) null, latitude + "", longitude + "", text, timestamp + ""));
            } else {
                // A matching row keeps its old coordinates; only the timestamp changes.
                mHistoryLocationInfo.setTimestamp(timestamp + "");
                Db.getHistoryLocationInfoDao().update(mHistoryLocationInfo);
            }
        }
    }

    /**
     * Sends one location metric event whose detail is a JSON string built from the seven integer
     * arguments.
     */
    public static void logLocationStatistics(int type, long time, int locProvider, int result, int entrance, int index, int error) {
        if (PatchProxy.isSupport(new Object[]{new Integer(type), new Long(time), new Integer(locProvider), new Integer(result), new Integer(entrance), new Integer(index), new Integer(error)}, (Object) null, redirect, true, 9623, new Class[]{Integer.TYPE, Long.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(type), new Long(time), new Integer(locProvider), new Integer(result), new Integer(entrance), new Integer(index), new Integer(error)}, (Object) null, redirect, true, 9623, new Class[]{Integer.TYPE, Long.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }
        try {
            // The key names are the ones written here, including "loaction_provider" as spelled;
            // the event id and both labels are fixed for every call.
            LogDataUtil.saveLogWithDetail(20000479, "location_statistics", "show", new JSONObject().put("location_type", type).put("location_time", time).put("loaction_provider", locProvider).put("location_result", result).put("location_entrance", entrance).put("location_index", index).put("location_errorcode", error).toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the device coordinates as "lat-_-lng" under "where_user_is" and marks them saved for
     * isLocationSaved.
     */
    public static void saveWhereUserIs(Context context, double latitude, double longitude) {
        if (PatchProxy.isSupport(new Object[]{context, new Double(latitude), new Double(longitude)}, (Object) null, redirect, true, 9591, new Class[]{Context.class, Double.TYPE, Double.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, new Double(latitude), new Double(longitude)}, (Object) null, redirect, true, 9591, new Class[]{Context.class, Double.TYPE, Double.TYPE}, Void.TYPE);
            return;
        }
        // Negative values survive the separator: 10.0 and -20.0 give "10.0-_--20.0", which splits
        // on "-_-" back into "10.0" and "-20.0".
        TakeoutPrefs.putString(context, "where_user_is", latitude + "-_-" + longitude);
        userLocationSaved = true;
    }

    public static void searchAddressNearby(Context context, double latitude, double longitude, int lbsType, Handler handler, int requestType, String key) {
        if (PatchProxy.isSupport(new Object[]{context, new Double(latitude), new Double(longitude), new Integer(lbsType), handler, new Integer(requestType), key}, (Object) null, redirect, true, 9616, new Class[]{Context.class, Double.TYPE, Double.TYPE, Integer.TYPE, Handler.class, Integer.TYPE, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, new Double(latitude), new Double(longitude), new Integer(lbsType), handler, new Integer(requestType), key}, (Object) null, redirect, true, 9616, new Class[]{Context.class, Double.TYPE, Double.TYPE, Integer.TYPE, Handler.class, Integer.TYPE, String.class}, Void.TYPE);
        } else if (context != null) {
            String cityName = getCityName(context);
            // Every builder value is passed as a string, so requestType 1 is sent as "1"; the city
            // comes from the "city_name" preference and may be "".
            SearchRequestBuilder builder = new SearchRequestBuilder().setCityName(cityName).setRequestType(requestType + "").setLbsType(lbsType + "").setSource("WAIMAI");
            // The location text puts longitude first, e.g. "116.4,39.9". The radius comes from
            // getSearchRadius and defaults to 2000.
            SearchRequestBuilder radiusBuilder = builder.setLocation(longitude + "," + latitude).setRadius(getSearchRadius(context) + "");
            // A "search_address_sort" value of 1, the default, or a null context selects DISTANCE;
            // any other value selects WEIGHT.
            radiusBuilder.setSortType(isSortByDistance(context) ? "DISTANCE" : "WEIGHT");
            // The key becomes the request tag in RequestQueueManager; results come back through
            // listeners wrapping the given handler.
            sendSearchRequest(builder, handler, key);
        }
    }

    /**
     * Writes the chosen point and its POI text as "lat-_-lng-_-poi" under "location", then offers
     * the same point to the history table.
     */
    public static void saveLocation(Context context, double latitude, double longitude, String poi, long timestamp) {
        if (PatchProxy.isSupport(new Object[]{context, new Double(latitude), new Double(longitude), poi, new Long(timestamp)}, (Object) null, redirect, true, 9593, new Class[]{Context.class, Double.TYPE, Double.TYPE, String.class, Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, new Double(latitude), new Double(longitude), poi, new Long(timestamp)}, (Object) null, redirect, true, 9593, new Class[]{Context.class, Double.TYPE, Double.TYPE, String.class, Long.TYPE}, Void.TYPE);
            return;
        }
        TakeoutPrefs.putString(context, "location", latitude + "-_-" + longitude + "-_-" + poi);
        // The preference is written first and always; the history row is added only when the POI
        // text passes saveHistoryLocation's checks, and the long timestamp is widened to double.
        saveHistoryLocation(latitude, longitude, poi, (double) timestamp);
    }

    /**
     * Replaces the stored delivery address only when one is already stored and it has the same id
     * or an id of 0. With stored id 0 any address replaces it; with stored id 42 an address with
     * id 7 is ignored. With nothing stored, nothing is written, unlike setDeliveryLocation.
     */
    public static void saveDeliveryLocation(Context context, AddressItem addressItem) {
        if (PatchProxy.isSupport(new Object[]{context, addressItem}, (Object) null, redirect, true, 9594, new Class[]{Context.class, AddressItem.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, addressItem}, (Object) null, redirect, true, 9594, new Class[]{Context.class, AddressItem.class}, Void.TYPE);
            return;
        }
        if (addressItem != null) {
            AddressItem oldAddressItem = getDeliveryLocation(context);
            if (oldAddressItem != null && (addressItem.id == oldAddressItem.id || oldAddressItem.id == 0)) {
                writeDeliveryLocation(context, addressItem);
            }
        }
    }

    /**
     * A null code is stored as ""; with a null context nothing is written.
     */
    public static void saveCityCode(Context context, String cc) {
        if (PatchProxy.isSupport(new Object[]{context, cc}, (Object) null, redirect, true, 9608, new Class[]{Context.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, cc}, (Object) null, redirect, true, 9608, new Class[]{Context.class, String.class}, Void.TYPE);
            return;
        }
        if (cc == null) {
            cc = "";
        }
        if (context != null) {
            TakeoutPrefs.putString(context, "city_code", cc);
        }
    }

    /**
     * Queues an address submit request built from the item's fields; the outcome goes to the
     * callback through the success and error listeners. addressItem must not be null because its
     * fields are read directly.
     */
    public static void submitAddress(BaseActionBarActivity activity, String addrUuid, AddressItem addressItem, boolean isCustom, String requestTag, AddressSubmitCallback callback, String operation) {
        if (PatchProxy.isSupport(new Object[]{activity, addrUuid, addressItem, new Byte(isCustom ? (byte) 1 : 0), requestTag, callback, operation}, (Object) null, redirect, true, 9619, new Class[]{BaseActionBarActivity.class, String.class, AddressItem.class, Boolean.TYPE, String.class, AddressSubmitCallback.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity, addrUuid, addressItem, new Byte(isCustom ? (byte) 1 : 0), requestTag, callback, operation}, (Object) null, redirect, true, 9619, new Class[]{BaseActionBarActivity.class, String.class, AddressItem.class, Boolean.TYPE, String.class, AddressSubmitCallback.class, String.class}, Void.TYPE);
            return;
        }
        SubmitErrorListener errorListener = new SubmitErrorListener(callback, activity, addressItem, addrUuid);
        // The listeners are built before the operation may be rewritten below, so the success
        // listener's flag reflects the caller's own operation value.
        SubmitSuccessListener successListener = new SubmitSuccessListener(callback, addressItem, "0".equals(operation), activity, addrUuid, isCustom, requestTag);
        // For addrUuid "2" the request is always sent with operation "0", whatever the caller
        // passed.
        if (addrUuid != null && addrUuid.equals("2")) {
            operation = "0";
        }
        // bindType is converted to a string; requestTag tags the request in the queue.
        RequestQueueManager.addRequest(new AddressSubmitRequest(operation, addressItem.editType, addressItem.id, addressItem.userName, addressItem.addrBrief, addressItem.phone, addressItem.lat, addressItem.lng, addressItem.gender, addrUuid, addressItem.bindType + "", addressItem.gdType, addressItem.addrBuildingNum, successListener, errorListener), requestTag);
    }

    /**
     * Inserts the given history row, or when a row with the same description already exists,
     * refreshes only that row's timestamp to the current time; the other fields of the argument
     * are then ignored.
     */
    public static void saveHistoryInfo(HistoryLocationInfo info) {
        if (PatchProxy.isSupport(new Object[]{info}, (Object) null, redirect, true, 9601, new Class[]{HistoryLocationInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{info}, (Object) null, redirect, true, 9601, new Class[]{HistoryLocationInfo.class}, Void.TYPE);
        } else if (!Db.isDbSessionNull()) {
            HistoryLocationInfoDao dao = Db.getHistoryLocationInfoDao();
            // greenDAO's unique() returns null for no match and throws if more than one row has
            // this description.
            HistoryLocationInfo dbInfo = dao.queryBuilder().where(HistoryLocationInfoDao.Properties.Desc.eq(info.getDesc()), new WhereCondition[0]).unique();
            if (dbInfo == null) {
                dao.insert(info);
                return;
            }
            // Stored as plain millisecond digits, unlike saveHistoryLocation, which stores the
            // Double.toString form.
            dbInfo.setTimestamp(String.valueOf(System.currentTimeMillis()));
            dao.update(dbInfo);
        }
    }

    /**
     * Wraps the builder in a SearchRequest whose success and error listeners both receive the
     * handler, and queues it under the key.
     */
    public static void sendSearchRequest(SearchRequestBuilder builder, Handler handler, String key) {
        if (PatchProxy.isSupport(new Object[]{builder, handler, key}, (Object) null, redirect, true, 9617, new Class[]{SearchRequestBuilder.class, Handler.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{builder, handler, key}, (Object) null, redirect, true, 9617, new Class[]{SearchRequestBuilder.class, Handler.class, String.class}, Void.TYPE);
            return;
        }
        RequestQueueManager.addRequest(new SearchRequest(builder, new SearchSuccessListener(handler), new SearchErrorListener(handler)), key);
    }

    /**
     * True only after saveWhereUserIs has run in this process.
     */
    public static boolean isLocationSaved() {
        return userLocationSaved;
    }

    public static boolean isSortByDistance(Context context) {
        // A null context or the default value 1 means distance sorting; any other stored integer
        // means not.
        return PatchProxy.isSupport(new Object[]{context}, (Object) null, redirect, true, 9583, new Class[]{Context.class}, Boolean.TYPE) ? ((Boolean) PatchProxy.accessDispatch(new Object[]{context}, (Object) null, redirect, true, 9583, new Class[]{Context.class}, Boolean.TYPE)).booleanValue() : context == null || TakeoutPrefs.getInt(context, "search_address_sort", 1) == 1;
    }

    /**
     * Compares the given location with the point stored under "location" and reports a change only
     * beyond 400 m, logging "2" for changed and "1" for unchanged. location2 must not be null once
     * a point is stored.
     */
    public static boolean isLocationChanged(Context context, Location location2) {
        if (PatchProxy.isSupport(new Object[]{context, location2}, (Object) null, redirect, true, 9606, new Class[]{Context.class, Location.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{context, location2}, (Object) null, redirect, true, 9606, new Class[]{Context.class, Location.class}, Boolean.TYPE)).booleanValue();
        }
        double[] oldLocationCoords = getLocationCoords(context);
        // With no stored point or an unreadable one, returns false without logging.
        if (oldLocationCoords == null) {
            return false;
        }
        // getDistance returns whole metres, so a 400.9 m move counts as 400 and is not a change;
        // 401 m is.
        if (getDistance(oldLocationCoords[0], oldLocationCoords[1], location2.getLatitude(), location2.getLongitude()) > 400.0d) {
            LogDataUtil.saveLogWithDetail(20000060, "location_changed", "action", "2");
            return true;
        }
        LogDataUtil.saveLogWithDetail(20000060, "location_changed", "action", "1");
        return false;
    }

    public static int getLocationPriority(Context context) {
        // Returns 1 for a null context or when "location_priority" has never been stored.
        return PatchProxy.isSupport(new Object[]{context}, (Object) null, redirect, true, 9584, new Class[]{Context.class}, Integer.TYPE) ? ((Integer) PatchProxy.accessDispatch(new Object[]{context}, (Object) null, redirect, true, 9584, new Class[]{Context.class}, Integer.TYPE)).intValue() : context == null ? 1 : TakeoutPrefs.getInt(context, "location_priority", 1);
    }

    /**
     * Builds a Location from the point stored under "location". It never returns null.
     */
    public static Location getCachedLocation() {
        if (PatchProxy.isSupport(new Object[0], (Object) null, redirect, true, 9605, new Class[0], Location.class)) {
            return (Location) PatchProxy.accessDispatch(new Object[0], (Object) null, redirect, true, 9605, new Class[0], Location.class);
        }
        // Uses the application instance, so callers need no context.
        Context context = AppApplication.instance;
        double[] oldLocationCoords = getLocationCoords(context);
        Location loc = new Location("waimaiProvider");
        // With nothing stored, the Location keeps its default latitude and longitude.
        if (oldLocationCoords == null) {
            return loc;
        }
        try {
            loc.setLatitude(oldLocationCoords[0]);
            loc.setLongitude(oldLocationCoords[1]);
            return loc;
        } catch (Exception e) {
            e.printStackTrace();
            return loc;
        }
    }

    /**
     * Writes the address unconditionally, or clears the stored one when the address is null.
     */
    public static void setDeliveryLocation(Context context, AddressItem addressItem) {
        if (PatchProxy.isSupport(new Object[]{context, addressItem}, (Object) null, redirect, true, 9595, new Class[]{Context.class, AddressItem.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, addressItem}, (Object) null, redirect, true, 9595, new Class[]{Context.class, AddressItem.class}, Void.TYPE);
        } else if (addressItem != null) {
            writeDeliveryLocation(context, addressItem);
        } else {
            clearDeliveryLocation(context);
        }
    }

    /**
     * A null code is stored as ""; with a null context nothing is written.
     */
    public static void saveLocCityCode(Context context, String cc) {
        if (PatchProxy.isSupport(new Object[]{context, cc}, (Object) null, redirect, true, 9610, new Class[]{Context.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, cc}, (Object) null, redirect, true, 9610, new Class[]{Context.class, String.class}, Void.TYPE);
            return;
        }
        if (cc == null) {
            cc = "";
        }
        if (context != null) {
            TakeoutPrefs.putString(context, "loc_city_code", cc);
        }
    }

    /**
     * Returns 2000 for a null context or when "search_address_radius" has never been stored.
     */
    public static int getSearchRadius(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, (Object) null, redirect, true, 9586, new Class[]{Context.class}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{context}, (Object) null, redirect, true, 9586, new Class[]{Context.class}, Integer.TYPE)).intValue();
        }
        if (context == null) {
            return 2000;
        }
        return TakeoutPrefs.getInt(context, "search_address_radius", 2000);
    }

    /**
     * Clears AppInfo's extended parameters locally before queueing the clear request, which is
     * sent with a null tag.
     */
    public static void clearLocationCache() {
        if (PatchProxy.isSupport(new Object[0], (Object) null, redirect, true, 9622, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], (Object) null, redirect, true, 9622, new Class[0], Void.TYPE);
            return;
        }
        AppInfo.clearExtendedParams();
        RequestQueueManager.addRequest(new ClearLocationRequest(new ClearLocationListener(), null), (String) null);
    }

    /**
     * Serialises the address into JSON under "delivery_location" with the key names that
     * getDeliveryLocation reads back; a null address writes nothing.
     */
    public static void writeDeliveryLocation(Context context, AddressItem addressItem) {
        if (PatchProxy.isSupport(new Object[]{context, addressItem}, (Object) null, redirect, true, 9596, new Class[]{Context.class, AddressItem.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, addressItem}, (Object) null, redirect, true, 9596, new Class[]{Context.class, AddressItem.class}, Void.TYPE);
            return;
        }
        if (addressItem != null) {
            try {
                JSONObject json = new JSONObject();
                // The id is stored as a string, and getDeliveryLocation's optInt converts it back,
                // so id 42 round-trips as "42" to 42.
                json.put("id", addressItem.id + "");
                json.put("username", addressItem.userName);
                // org.json drops a key whose value is null, so a null name, gender, phone or
                // address reads back as "".
                json.put("gender", addressItem.gender);
                json.put("phone", addressItem.phone);
                json.put("lat", addressItem.lat);
                json.put("lng", addressItem.lng);
                json.put("address", addressItem.addrBrief);
                json.put("buildingNum", addressItem.addrBuildingNum);
                json.put("businessType", addressItem.addressType);
                json.put("recommend_type", addressItem.recommendType);
                TakeoutPrefs.putString(context, "delivery_location", json.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A null name is stored as ""; with a null context nothing is written.
     */
    public static void saveLocCityName(Context context, String cn) {
        if (PatchProxy.isSupport(new Object[]{context, cn}, (Object) null, redirect, true, 9612, new Class[]{Context.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, cn}, (Object) null, redirect, true, 9612, new Class[]{Context.class, String.class}, Void.TYPE);
            return;
        }
        if (cn == null) {
            cn = "";
        }
        if (context != null) {
            TakeoutPrefs.putString(context, "loc_city_name", cn);
        }
    }

    /**
     * A null name is stored as ""; with a null context nothing is written.
     */
    public static void saveCityName(Context context, String cityName) {
        if (PatchProxy.isSupport(new Object[]{context, cityName}, (Object) null, redirect, true, 9614, new Class[]{Context.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, cityName}, (Object) null, redirect, true, 9614, new Class[]{Context.class, String.class}, Void.TYPE);
            return;
        }
        if (cityName == null) {
            cityName = "";
        }
        if (context != null) {
            TakeoutPrefs.putString(context, "city_name", cityName);
        }
    }

    /**
     * Reads latitude and longitude from the "location" preference written by saveLocation. It
     * returns null when the value is missing, has fewer than two parts, or is not numeric.
     */
    public static double[] getLocationCoords(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, (Object) null, redirect, true, 9589, new Class[]{Context.class}, double[].class)) {
            return (double[]) PatchProxy.accessDispatch(new Object[]{context}, (Object) null, redirect, true, 9589, new Class[]{Context.class}, double[].class);
        }
        String location = TakeoutPrefs.getString(context, "location", (String) null);
        if (TextUtils.isEmpty(location)) {
            return null;
        }
        String[] lls = location.split("-_-");
        // At least two parts are required because the stored value normally also carries the POI
        // text as a third part.
        if (lls == null || lls.length < 2) {
            return null;
        }
        try {
            // Only the first two parts are parsed, so any POI text after them does not affect the
            // result.
            return new double[]{Double.parseDouble(lls[0]), Double.parseDouble(lls[1])};
        } catch (NumberFormatException e) {
            return null;
        }
    }

    // Coordinates scaled by 1e6 and truncated, as strings
    public static String[] getLocationStrings(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, (Object) null, redirect, true, 9590, new Class[]{Context.class}, String[].class)) {
            return (String[]) PatchProxy.accessDispatch(new Object[]{context}, (Object) null, redirect, true, 9590, new Class[]{Context.class}, String[].class);
        } else if (context == null) {
            return null;
        } else {
            double[] locationCoords = getLocationCoords(context);
            if (locationCoords == null) {
                return null;
            }
            // Scaling by one million and casting truncates toward zero: 39.9087654321 gives
            // 39908765, and -116.3974359 gives -116397435.
            long latitude = (long) (locationCoords[0] * 1000000.0d);
            long longitude = (long) (locationCoords[1] * 1000000.0d);
            return new String[]{String.valueOf(latitude), String.valueOf(longitude)};
        }
    }

    /**
     * Reads the "where_user_is" value written by saveWhereUserIs, returning null when it is
     * missing, malformed or not numeric.
     */
    public static double[] getUserCoords(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, (Object) null, redirect, true, 9592, new Class[]{Context.class}, double[].class)) {
            return (double[]) PatchProxy.accessDispatch(new Object[]{context}, (Object) null, redirect, true, 9592, new Class[]{Context.class}, double[].class);
        }
        String location = TakeoutPrefs.getString(context, "where_user_is", "");
        if (TextUtils.isEmpty(location)) {
            return null;
        }
        String[] lls = location.split("-_-");
        // Exactly two parts are required, unlike getLocationCoords, because this value never
        // carries POI text.
        if (lls == null || lls.length != 2) {
            return null;
        }
        try {
            return new double[]{Double.parseDouble(lls[0]), Double.parseDouble(lls[1])};
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * Rebuilds the delivery address from the JSON under "delivery_location", or returns null when
     * nothing is stored or the text is not valid JSON.
     */
    public static AddressItem getDeliveryLocation(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, (Object) null, redirect, true, 9597, new Class[]{Context.class}, AddressItem.class)) {
            return (AddressItem) PatchProxy.accessDispatch(new Object[]{context}, (Object) null, redirect, true, 9597, new Class[]{Context.class}, AddressItem.class);
        }
        String location = TakeoutPrefs.getString(context, "delivery_location", (String) null);
        if (TextUtils.isEmpty(location)) {
            return null;
        }
        try {
            AddressItem item = new AddressItem();
            JSONObject json = new JSONObject(location);
            item.userName = json.optString("username");
            item.gender = json.optString("gender");
            item.phone = json.optString("phone");
            item.addrBrief = json.optString("address");
            item.addrBuildingNum = json.optString("buildingNum");
            // The opt getters never throw: missing keys give "" for strings and 0 for numbers, so
            // a stored object without "id" reads back with id 0.
            item.lat = json.optInt("lat");
            item.lng = json.optInt("lng");
            item.id = json.optInt("id");
            item.addressType = json.optInt("businessType");
            item.recommendType = json.optInt("recommend_type");
            return item;
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * Removes only the delivery address; the point and the user coordinates stay.
     */
    public static void clearDeliveryLocation(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, (Object) null, redirect, true, 9598, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, (Object) null, redirect, true, 9598, new Class[]{Context.class}, Void.TYPE);
        } else {
            TakeoutPrefs.remove(context, "delivery_location");
        }
    }

    /**
     * Returns the stored delivery address if there is one. Otherwise it returns a new item
     * carrying the stored point's coordinates, then the user coordinates, and with neither, a bare
     * item. It never returns null.
     */
    public static AddressItem getCurrentAddress(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, (Object) null, redirect, true, 9599, new Class[]{Context.class}, AddressItem.class)) {
            return (AddressItem) PatchProxy.accessDispatch(new Object[]{context}, (Object) null, redirect, true, 9599, new Class[]{Context.class}, AddressItem.class);
        }
        AddressItem addressItem = getDeliveryLocation(context);
        if (addressItem != null) {
            return addressItem;
        }
        AddressItem item = new AddressItem();
        try {
            // The point under "location" is preferred over "where_user_is"; each branch logs which
            // source it used.
            double[] poiCoord = getLocationCoords(context);
            if (poiCoord != null) {
                item.setDoubleLatLng(poiCoord[0], poiCoord[1]);
                AppLogger.logErrorFormat("LocationUtil", "use POI coords", new Object[0]);
            } else {
                double[] userLoc = getUserCoords(context);
                if (userLoc == null) {
                    // With no coordinates at all the bare item is returned without logging.
                    return item;
                }
                item.setDoubleLatLng(userLoc[0], userLoc[1]);
                AppLogger.logErrorFormat("LocationUtil", "use USER coords", new Object[0]);
            }
            return item;
        } catch (Exception e) {
            e.printStackTrace();
            return item;
        }
    }

    /**
     * Returns the third "-_-" part of the "location" value, the POI text from saveLocation, or ""
     * when it is missing or empty.
     */
    public static String getLocationAddress(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, (Object) null, redirect, true, 9603, new Class[]{Context.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context}, (Object) null, redirect, true, 9603, new Class[]{Context.class}, String.class);
        }
        String location = TakeoutPrefs.getString(context, "location", (String) null);
        if (TextUtils.isEmpty(location)) {
            return "";
        }
        String[] lls = location.split("-_-");
        // A value with only coordinates has two parts and so gives "".
        if (lls == null || lls.length < 3 || TextUtils.isEmpty(lls[2])) {
            return "";
        }
        return lls[2];
    }

    /**
     * Returns the "city_name" preference, or "" for a null context or a missing value.
     */
    public static String getCityName(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, (Object) null, redirect, true, 9607, new Class[]{Context.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context}, (Object) null, redirect, true, 9607, new Class[]{Context.class}, String.class);
        } else if (context != null) {
            return TakeoutPrefs.getString(context, "city_name", "");
        } else {
            return "";
        }
    }

    /**
     * Returns the "city_code" preference, or "" for a null context or a missing value.
     */
    public static String getCityCode(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, (Object) null, redirect, true, 9609, new Class[]{Context.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context}, (Object) null, redirect, true, 9609, new Class[]{Context.class}, String.class);
        } else if (context != null) {
            return TakeoutPrefs.getString(context, "city_code", "");
        } else {
            return "";
        }
    }

    /**
     * Returns the "loc_city_code" preference, or "" for a null context or a missing value.
     */
    public static String getLocCityCode(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, (Object) null, redirect, true, 9611, new Class[]{Context.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context}, (Object) null, redirect, true, 9611, new Class[]{Context.class}, String.class);
        } else if (context != null) {
            return TakeoutPrefs.getString(context, "loc_city_code", "");
        } else {
            return "";
        }
    }

    /**
     * Returns the "loc_city_name" preference, or "" for a null context or a missing value.
     */
    public static String getLocCityName(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, (Object) null, redirect, true, 9613, new Class[]{Context.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context}, (Object) null, redirect, true, 9613, new Class[]{Context.class}, String.class);
        } else if (context != null) {
            return TakeoutPrefs.getString(context, "loc_city_name", "");
        } else {
            return "";
        }
    }
}
