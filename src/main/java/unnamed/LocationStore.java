package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.sankuai.meituan.takeoutnew.AppApplication;

/**
 * Remembers the user's position at start-up in micro-degrees (31.2304567 is stored as 31230456),
 * with the time it was saved. 0, 0 means no position was known.
 */
public final class LocationStore {

    private LocationStore() {
    }

    public static void saveLocation(long latitudeE6, long longitudeE6) {
        SharedPreferences.Editor editor = AppApplication.instance.getSharedPreferences("location_store", Context.MODE_PRIVATE).edit();
        editor.putLong("latitude_e6", latitudeE6);
        editor.putLong("longitude_e6", longitudeE6);
        editor.putLong("saved_time", System.currentTimeMillis());
        editor.apply();
    }
}
