package com.sankuai.meituan.takeoutnew.ui.page.boot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.TransitionDrawable;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.widget.TextView;

import com.sankuai.meituan.takeoutnew.AppStart;
import com.sankuai.meituan.takeoutnew.R;
import com.sankuai.meituan.takeoutnew.model.Splash;
import com.sankuai.meituan.takeoutnew.model.WelcomeAd;
import com.sankuai.meituan.takeoutnew.ui.page.main.MainActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowProcess;

import java.time.Duration;
import java.util.Collections;

import server.Backend;
import unnamed.SplashLoader;
import unnamed.WelcomeAdController;

/**
 * What the welcome screen does after its signature check. Robolectric only records the check's
 * Process.killProcess, so the screen runs on as it is; each test first confirms the check ended the
 * process.
 */
@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {
    private Backend backend;
    private Application app;
    private ActivityController<WelcomeActivity> controller;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        app = RuntimeEnvironment.getApplication();
        AppStart.prepareDevice(app);
        // Empties that prefs file so each test reads it with nothing stored.
        app.getSharedPreferences("logreportswitcher.config", 0).edit().clear().commit();
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        AppStart.awaitSwitchConfig();
        backend.stop();
    }

    private WelcomeActivity start() {
        // Taken from the package manager, so the screen gets the same intent a launcher tap sends.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        controller = Robolectric.buildActivity(WelcomeActivity.class, launcher).setup();
        // ShadowProcess records each killProcess by pid, so this reads whether the screen's own
        // pid was killed during setup.
        assertTrue("the signature check stays in force", ShadowProcess.wasKilled(Process.myPid()));
        return controller.get();
    }

    private Intent nextStarted() {
        Intent intent = shadowOf(app).getNextStartedActivity();
        return intent != null ? intent : new Intent();
    }

    @Test
    public void cachedAdShowsWithItsCountdownAndSkipGoesOnToMain() throws Exception {
        // Times are in seconds: the window opened a minute ago and closes in an hour, so the ad is
        // current.
        long now = System.currentTimeMillis() / 1000;
        WelcomeAdController ads = new WelcomeAdController(app);
        ads.saveAds(Collections.singletonList(new WelcomeAd(new JSONObject().put("id", 7)
                .put("pic_url", backend.url() + "/img/welcome_ad.png?v=7").put("start_time", now - 60).put("end_time", now + 3600))));
        // A separate controller reads back the ads the first one saved and caches their pictures,
        // so the image is stored before the screen starts.
        new WelcomeAdController(app).cacheAllImages();

        WelcomeActivity welcome = start();
        // Moves the main looper's clock 1.3 s ahead; by then the countdown must read 2.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1300));

        assertEquals(View.VISIBLE, welcome.findViewById(R.id.img_adver).getVisibility());
        assertEquals("2", ((TextView) welcome.findViewById(R.id.tv_remain_time)).getText().toString());
        // The skip button goes straight on to the main screen without waiting out the countdown.
        welcome.findViewById(R.id.ll_skip).performClick();
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void cachedSplashFadesInAndAfterItsDurationGoesOnToMain() throws Exception {
        long now = System.currentTimeMillis() / 1000;
        SplashLoader splashes = new SplashLoader(app);
        splashes.update(Collections.singletonList(new Splash(new JSONObject().put("id", 3)
                .put("pic_url", backend.url() + "/img/welcome_ad.png?v=s3").put("start_time", now - 60).put("end_time", now + 3600).put("duration", 2000))));
        // The splash is stored away from the main thread, so this waits until getSplash returns it
        // before the screen starts.
        AppStart.waitFor(() -> splashes.getSplash() != null);

        WelcomeActivity welcome = start();
        // The fade-in shows as a TransitionDrawable background; waitFor gives up when its time
        // runs out, so the assert after it decides the result.
        AppStart.waitFor(() -> welcome.getWindow().getDecorView().getBackground() instanceof TransitionDrawable);
        assertTrue(welcome.getWindow().getDecorView().getBackground() instanceof TransitionDrawable);
        assertFalse(welcome.isFinishing());

        // 2000 ms matches the splash's duration, after which the main screen is started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(welcome.isFinishing());
    }
}
