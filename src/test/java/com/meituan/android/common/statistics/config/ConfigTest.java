/*
 * Checks that Config looks up settings for the app's version and keeps the result in the
 * "configStore" preferences. setUp empties that store before each test. runWithVersion sets the
 * package's versionName through Robolectric's package manager shadow, starts a Config, and waits
 * until a nonzero "time" is stored. The switch is then read from a new Config over the same store.
 */
package com.meituan.android.common.statistics.config;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import com.sankuai.meituan.takeoutnew.AppApplication;

import server.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConfigTest {

    private Backend backend;
    private Context context;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        context = AppApplication.instance;
        // After clearing, "time" reads 0, which is the value runWithVersion waits to see change.
        context.getSharedPreferences("configStore", 0).edit().clear().commit();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private void runWithVersion(String versionName) throws InterruptedException {
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).versionName = versionName;
        Config config = new Config(context);
        config.start();
        // Polls every 20 ms for up to 20 seconds. On timeout it returns without error, so the
        // assertion that follows is what fails.
        long deadline = System.currentTimeMillis() + 20000;
        while (context.getSharedPreferences("configStore", 0).getLong("time", 0) == 0 && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
        }
    }

    @Test
    public void aVersionTheServerListsHasTheSwitchTurnedOff() throws InterruptedException {
        runWithVersion("4.4.14");
        assertFalse(new Config(context).isSwitchOn());
    }

    @Test
    public void anUnlistedVersionKeepsTheSwitchOnAndIsNotRefreshedWithinTheHour() throws InterruptedException {
        runWithVersion("4.5.0");
        assertTrue(new Config(context).isSwitchOn());

        // Once a recent result is stored, switching to a listed version and starting again must
        // leave the switch on. The 300 ms pause gives a refresh time to happen if one were made.
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).versionName = "4.4.10";
        new Config(context).start();
        Thread.sleep(300);
        assertTrue(new Config(context).isSwitchOn());
    }
}
