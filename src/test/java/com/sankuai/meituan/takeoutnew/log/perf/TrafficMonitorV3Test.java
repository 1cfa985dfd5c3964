/*
 * Checks how TrafficMonitorV3 splits the app's byte counts between Wi-Fi and mobile and writes a
 * daily report to the log table. A shadow of TrafficStats returns the tx and rx values the tests
 * set, so byte use is moved forward by hand. connect sets the Wi-Fi and mobile state of the shadow
 * ConnectivityManager. Totals are kept in TakeoutPrefs under one key per direction and network.
 * setUp clears those prefs and the log table, so each test starts from 1000 bytes sent and 5000
 * received with no history.
 */
package com.sankuai.meituan.takeoutnew.log.perf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.TrafficStats;

import com.sankuai.meituan.takeoutnew.AppApplication;
import com.sankuai.meituan.takeoutnew.db.Db;
import com.sankuai.meituan.takeoutnew.db.dao.LogData;
import com.sankuai.meituan.takeoutnew.db.dao.LogDataDao;
import com.sankuai.meituan.takeoutnew.log.LogDataUtil;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowNetworkInfo;

import unnamed.TakeoutPrefs;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = TrafficMonitorV3Test.CountingTrafficStats.class)
public class TrafficMonitorV3Test {

    /** The process byte counters, set by the tests. */
    @Implements(TrafficStats.class)
    public static class CountingTrafficStats {
        /**
         * Static so the shadow's static methods can read them; the uid argument is ignored, so
         * every uid reads the same counts.
         */
        static long tx;
        static long rx;

        @Implementation
        protected static long getUidTxBytes(int uid) {
            return tx;
        }

        @Implementation
        protected static long getUidRxBytes(int uid) {
            return rx;
        }
    }

    private Context context;
    private LogDataDao dao;

    @Before
    public void setUp() {
        context = AppApplication.instance;
        Db.init(context);
        dao = Db.getLogDataDao();
        dao.deleteAll();
        TakeoutPrefs.getEditor(context).clear().commit();
        CountingTrafficStats.tx = 1000;
        CountingTrafficStats.rx = 5000;
    }

    /**
     * Both networks are set on every call, so no earlier state lingers; a disconnected entry is
     * still marked available by the true argument.
     */
    private void connect(boolean wifi, boolean mobile) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                wifi ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, wifi ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, ShadowNetworkInfo.newInstance(
                mobile ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, mobile ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
    }

    /**
     * Uses the same LogDataUtil worker that the report rows are written on, so it returns only
     * after those rows are saved.
     */
    private static void awaitWorker() throws InterruptedException {
        final CountDownLatch done = new CountDownLatch(1);
        LogDataUtil.postTask(new Runnable() {
            @Override
            public void run() {
                done.countDown();
            }
        });
        assertTrue(done.await(30, TimeUnit.SECONDS));
    }

    @Test
    public void bytesAreChargedToTheNetworkTheyWereUsedOn() {
        connect(true, false);
        // The monitor starts while Wi-Fi is connected, with 1000 bytes sent and 5000 received as
        // the counters.
        TrafficMonitorV3.startTrafficMonitor(context);
        TrafficMonitorV3.registerNetworkReceiver(AppApplication.instance);

        // 300 bytes sent and 700 received while still on Wi-Fi.
        CountingTrafficStats.tx += 300;
        CountingTrafficStats.rx += 700;
        connect(false, true);
        // Sent after switching to mobile; idling the main looper delivers it to the receiver, so
        // the 300 and 700 are charged to Wi-Fi before more bytes arrive.
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(android.os.Looper.getMainLooper()).idle();

        // 10 and 20 more bytes on mobile, charged to mobile when the app goes to the background:
        // 1310 less 1300 and 5720 less 5700.
        CountingTrafficStats.tx += 10;
        CountingTrafficStats.rx += 20;
        TrafficMonitorV3.onEnterBackground(context);

        assertEquals(300L, TakeoutPrefs.getLong(context, "traffic_tx_wifi", -1L));
        assertEquals(700L, TakeoutPrefs.getLong(context, "traffic_rx_wifi", -1L));
        assertEquals(10L, TakeoutPrefs.getLong(context, "traffic_tx_mobile", -1L));
        assertEquals(20L, TakeoutPrefs.getLong(context, "traffic_rx_mobile", -1L));
    }

    @Test
    public void aDailyReportIsWrittenPerNetworkAndStartsTheNextWindow() throws InterruptedException {
        // Twenty-five hours back, so more than a day has passed since the stored upload time.
        long dayAndHourAgo = System.currentTimeMillis() - 25 * 3600 * 1000L;
        // Wi-Fi totals of 2048 bytes received and 1024 sent; mobile has none after setUp cleared
        // the prefs.
        TakeoutPrefs.getEditor(context).putLong("traffic_upload_time", dayAndHourAgo)
                .putLong("traffic_rx_wifi", 2048L).putLong("traffic_tx_wifi", 1024L).commit();

        TrafficMonitorV3.checkAndUploadTraffic(context);
        awaitWorker();

        List<LogData> rows = dao.loadAll();
        assertEquals(2, rows.size());
        assertEquals(Integer.valueOf(20000145), rows.get(0).getCode());
        assertEquals("record_app_traffic", rows.get(0).getInfo());
        // The prefix matches the Wi-Fi totals in kilobytes: 3072 together, 1024 sent and 2048
        // received.
        assertTrue(rows.get(0).getAction().startsWith("3.0_1.0_2.0_"));
        // The result field tells apart the two rows, one for each network.
        assertEquals("0", rows.get(0).getResult());
        assertEquals("1", rows.get(1).getResult());
        // After reporting, the totals go back to 0 and the upload time moves forward, opening the
        // next window.
        assertEquals(0L, TakeoutPrefs.getLong(context, "traffic_rx_wifi", -1L));
        assertTrue(TakeoutPrefs.getLong(context, "traffic_upload_time", 0L) > dayAndHourAgo);

        // A second check right away comes less than a day after the new upload time, so no row is
        // added and the count stays at 2.
        TrafficMonitorV3.checkAndUploadTraffic(context);
        awaitWorker();
        assertEquals(2, dao.count());
    }

    @Test
    public void theFirstCheckWithNoUploadTimeReportsAndStartsAWindow() throws InterruptedException {
        // With no upload time stored, the first check reports at once, writing one row per network
        // even though the prefs hold no totals.
        TrafficMonitorV3.checkAndUploadTraffic(context);
        awaitWorker();

        assertEquals(2, dao.count());
        assertTrue(TakeoutPrefs.getLong(context, "traffic_upload_time", 0L) > 0L);
    }
}
