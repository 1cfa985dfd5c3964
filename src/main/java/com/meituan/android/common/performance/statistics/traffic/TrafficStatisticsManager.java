/*
 * A lazily created singleton keeping two maps under the instance lock: per page, the uid's
 * received-byte counter at the moment the page was flagged; per picture url, a running byte sum.
 * release empties both.
 */
package com.meituan.android.common.performance.statistics.traffic;

import android.net.TrafficStats;
import android.os.Process;

import java.util.HashMap;
import java.util.Map;

/**
 * Bytes the app has received, flagged per page, and the traffic of loaded pictures per url.
 */
public class TrafficStatisticsManager {
    private static TrafficStatisticsManager instance;
    private final Map<String, Long> pageTraffic = new HashMap<>();
    private final Map<String, Integer> pictureTraffic = new HashMap<>();

    public static synchronized TrafficStatisticsManager getInstance() {
        if (instance == null) {
            instance = new TrafficStatisticsManager();
        }
        return instance;
    }

    public void init() {
    }

    public synchronized void statisticsFlagTraffic(String page) {
        // Stores the cumulative bytes received by this app's uid, not a difference; flagging the
        // same page again overwrites the earlier reading.
        pageTraffic.put(page, TrafficStats.getUidRxBytes(Process.myUid()));
    }

    public synchronized void reportPictureTraffic(String url, int bytes, String from) {
        Integer sum = pictureTraffic.get(url);
        // Adds to the url's total, e.g. 300 then 200 bytes give 500; a url seen for the first time
        // starts at its own byte count.
        pictureTraffic.put(url, sum == null ? bytes : sum + bytes);
    }

    public synchronized void release() {
        pageTraffic.clear();
        pictureTraffic.clear();
    }
}
