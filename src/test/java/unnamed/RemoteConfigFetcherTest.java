/*
 * Tests fetching the remote switch config. SwitchManager.updateConfig fetches from the backend
 * only when the stored config is older than its stored interval. It then stores the answer, the
 * interval and the time in SwitcherPreferences, and passes the raw JSON to the listener. setUp
 * clears the preferences file and re-inits the manager, so each test starts with nothing stored.
 * The Heard latch lets a test wait for the one answer, or see that none came within its wait.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import server.Backend;

@RunWith(RobolectricTestRunner.class)
public class RemoteConfigFetcherTest {

    private Backend backend;
    private final Heard heard = new Heard();

    /** Keeps what the fetch answered; held here because the fetcher holds its listeners weakly. */
    private static class Heard implements ConfigListener {
        /**
         * Counts down on the first answer; any later answer would only overwrite config.
         */
        final CountDownLatch done = new CountDownLatch(1);
        /**
         * A marker unlike any answer, so the null a failed fetch delivers can be told apart from
         * no call at all.
         */
        String config = "not heard";

        @Override
        public void onConfigFetched(String config) {
            this.config = config;
            done.countDown();
        }
    }

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        Context context = RuntimeEnvironment.getApplication();
        // commit writes synchronously, so the clear is done before init runs.
        context.getSharedPreferences("logreportswitcher.config", 0).edit().clear().commit();
        SwitchManager.getInstance().init(context);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void startFetchStoresTheSwitchesAndTellsTheListener() throws Exception {
        SwitchManager.getInstance().updateConfig(heard);

        assertTrue(heard.done.await(10, TimeUnit.SECONDS));
        assertEquals("fps", new JSONArray(heard.config).getJSONObject(0).getString("id"));
        // "BASE" from the server is stored under the app's spelling and switches that report off.
        assertFalse(SwitchManager.getInstance().isEnabled("base"));
        assertEquals(heard.config, SwitcherPreferences.getString("hertz_config_key"));
        // The stored interval is 600000 ms, ten minutes.
        assertEquals(600000L, SwitcherPreferences.getLong("cfg_req_interval_key"));
        assertTrue(SwitcherPreferences.getLong("config_modified_time_key") > 0);
    }

    @Test
    public void storedConfigYoungerThanItsIntervalIsNotFetchedAgain() throws Exception {
        // An interval of ten minutes stamped now makes the stored config fresh, so updateConfig
        // must not call the listener within the 2 s wait.
        SwitcherPreferences.putLong("cfg_req_interval_key", 600000L);
        SwitcherPreferences.putLong("config_modified_time_key", System.currentTimeMillis());

        SwitchManager.getInstance().updateConfig(heard);

        assertFalse(heard.done.await(2, TimeUnit.SECONDS));
        // With no fetch and nothing stored, the base report stays on, the opposite of the first
        // test.
        assertTrue(SwitchManager.getInstance().isEnabled("base"));
    }

    @Test
    public void failedFetchTellsTheListenerNullAndStoresNothing() throws Exception {
        // Called directly rather than through SwitchManager. The backend fails this request, and
        // the listener is still told, with null.
        RemoteConfigFetcher.fetchConfig(new ConfigRequest("99", "0", null, null), heard);

        assertTrue(heard.done.await(10, TimeUnit.SECONDS));
        assertNull(heard.config);
        assertNull(SwitcherPreferences.getString("hertz_config_key"));
    }
}
