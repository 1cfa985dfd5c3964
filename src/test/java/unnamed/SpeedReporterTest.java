/*
 * Checks SpeedReporter against the Backend's speed endpoint. Values recorded on a registered
 * channel are posted as one tab-separated record when the channel finishes. A channel posts
 * nothing while the base switch in SwitcherPreferences is off. SwitchManager is initialized in
 * setUp before any channel is registered.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.os.Build;

import com.sankuai.meituan.takeoutnew.AppApplication;

import server.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SpeedReporterTest {

    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        SwitchManager.getInstance().init(AppApplication.instance);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Polls every 20 ms for up to 20 s. On timeout it returns quietly, so the assertion that
     * follows reports the actual count.
     */
    private void awaitReports(int count) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 20000;
        while (backend.speedReports.size() < count && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
        }
    }

    @Test
    public void finishPostsOneRecordOfTheChannelsValues() throws InterruptedException {
        SpeedReporter.register(AppApplication.instance, "http://speed.example/speed?", "union-1", "poi_list");
        SpeedReporter.recordValue("poi_list", 7, 45);
        SpeedReporter.recordValue("poi_list", 3, 120);
        SpeedReporter.finish("poi_list");
        // Recorded after finish, so it must neither show up in the posted record nor cause a
        // second one.
        SpeedReporter.recordValue("poi_list", 9, 1);

        awaitReports(1);
        assertEquals(1, backend.speedReports.size());
        // Fields: 0 is the union id, 5 and 6 the device model and OS release, 7 the channel, and
        // from 8 on one key-value pair per field. 3-120 comes before 7-45 although it was recorded
        // later, so the pairs are ordered by key.
        String[] fields = backend.speedReports.get(0).split("\t");
        assertEquals("union-1", fields[0]);
        assertEquals(Build.MODEL, fields[5]);
        assertEquals(Build.VERSION.RELEASE, fields[6]);
        assertEquals("poi_list", fields[7]);
        assertEquals("3-120", fields[8]);
        assertEquals("7-45", fields[9]);
    }

    @Test
    public void aChannelSwitchedOffByTheConfigSendsNothing() throws InterruptedException {
        SwitcherPreferences.putBoolean("base", false);
        try {
            SpeedReporter.register(AppApplication.instance, "http://speed.example/speed?", "union-2", "order");
            SpeedReporter.recordTime("order", 1);
            SpeedReporter.finish("order");
            // There is nothing to wait for here, so a fixed 300 ms pause gives any post time to
            // arrive before the count is checked.
            Thread.sleep(300);
            assertEquals(0, backend.speedReports.size());
        } finally {
            // Restored in finally so that a failing assertion can't leave the switch off for later
            // tests.
            SwitcherPreferences.putBoolean("base", true);
        }
    }
}
