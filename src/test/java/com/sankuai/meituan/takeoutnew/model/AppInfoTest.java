package com.sankuai.meituan.takeoutnew.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import java.util.Arrays;
import java.util.HashSet;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.Backend;
import unnamed.ConfigRequest;
import unnamed.HertzManager;
import unnamed.HertzModeManager;
import unnamed.RequestQueueManager;
import unnamed.SharkPushManager;
import unnamed.TakeoutPrefs;

@RunWith(RobolectricTestRunner.class)
public class AppInfoTest {

    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void fetchedServerConfigIsWrittenToPrefs() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        AtomicReference<Object> outcome = new AtomicReference<>();
        try {
            RequestQueueManager.getRequestQueue();
        } catch (IllegalStateException notBuiltByTheApplication) {
            new RequestQueueManager.Initializer(context).build();
        }
        // What the welcome screen does on start-up (WelcomeActivity.fetchConfig and $10).
        RequestQueueManager.addRequest(new ConfigRequest("1", "0", config -> {
            AppInfo.putAppConfig(context, config);
            outcome.set(config);
        }, outcome::set), "AppInfoTest");
        for (int i = 0; i < 500 && outcome.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }

        assertTrue(String.valueOf(outcome.get()), outcome.get() instanceof AppConfig);
        assertEquals("shop.example", TakeoutPrefs.getString(context, "domain", null));
        assertEquals(70, TakeoutPrefs.getInt(context, "image_quality_default", 0));
        // Minutes from the server are stored in milliseconds; a missing robot URL is stored as "".
        assertEquals(600000L, TakeoutPrefs.getLong(context, "home_locate_refresh_duration", 0));
        assertEquals("", TakeoutPrefs.getString(context, "service_robot_url", null));
        // The main screen's bottom bar asks for the order in progress every minute (every 5 minutes
        // with the push on); an interval of 0 would repost its refresh without end.
        assertEquals(60, TakeoutPrefs.getInt(context, "last_order_refresh_time", 0));
        assertEquals(300, TakeoutPrefs.getInt(context, "last_order_refresh_time_with_shark_push", 0));
        assertEquals(new HashSet<>(Arrays.asList("910", "911")), TakeoutPrefs.getStringSet(context, "channel_search_highlight_channels", null));
        // HTTP DNS, Hertz sampling and the push channel are on from the next start.
        assertEquals(1, TakeoutPrefs.getInt(context, "httpdns_switch", 0));
        assertTrue(TakeoutPrefs.getBoolean(context, "hertz_switch", false));
        assertTrue(SharkPushManager.getInstance().isEnabled());
        // The welcome ads are kept for the next start, their pictures on this server.
        JSONArray ads = new JSONArray(TakeoutPrefs.getString(context, "welcome_ad_list", "[]"));
        assertEquals(1, ads.length());
        assertEquals(backend.url() + "/img/welcome_ad.png", ads.getJSONObject(0).getString("pic_url"));
    }

    @Test
    public void theHertzSwitchOfAStoredConfigIsReadAtTheNextStart() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        AppConfig config = new AppConfig();
        config.hertzSwitch = 1;
        AppInfo.putAppConfig(context, config);

        // The next start (AppLifecycleManager.onAppCreate) sets Hertz up from the stored switch.
        HertzModeManager.initHertz(RuntimeEnvironment.getApplication());

        assertTrue(HertzManager.getInstance().getConfig().enabled);
    }
}
