// Stand-in for the location-info reporter of the maker's locate SDK (not served). The SDK sends the
// device's last known position to the maker's locate service on a repeating alarm; with no such
// service here, each report goes to the SDK log (LogUtils) instead.
package com.meituan.android.common.locate.reporter;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.meituan.android.common.locate.util.LogUtils;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class LocationInfoReporter {
    private static final long PERIOD_MINUTES = 30;
    private static ScheduledExecutorService alarm;

    private LocationInfoReporter() {
    }

    /** Starts the repeating report once per process, first one period from now; later calls do nothing. */
    public static synchronized void startReportAlarm(Context context) {
        if (alarm != null) {
            return;
        }
        final Context appContext = context.getApplicationContext();
        alarm = Executors.newSingleThreadScheduledExecutor(runnable -> {
            Thread thread = new Thread(runnable, "locate-report");
            thread.setDaemon(true);
            return thread;
        });
        alarm.scheduleAtFixedRate(() -> report(appContext), PERIOD_MINUTES, PERIOD_MINUTES, TimeUnit.MINUTES);
    }

    private static void report(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location last = null;
        try {
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (last == null || location.getTime() > last.getTime())) {
                    last = location;
                }
            }
        } catch (SecurityException e) {
            LogUtils.d("report skipped: " + e.getMessage());
            return;
        }
        LogUtils.d(last == null ? "report: no known location" : "report: " + last.getLatitude() + "," + last.getLongitude());
    }
}
