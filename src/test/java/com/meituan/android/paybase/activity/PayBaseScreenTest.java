/*
 * Runs two Robolectric tests on a minimal PayBaseActivity subclass. The first recreates the screen
 * and checks that only the field marked @MTPayNeedToPersist keeps its value. The second restarts
 * PerformanceManager with an Environment, runs the screen through setup and stop, and reads the
 * timings LoadingTimeStatisticsManager recorded under the class name. tearDown releases
 * PerformanceManager after each test, so a started SDK does not carry into the next one.
 */
package com.meituan.android.paybase.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Bundle;

import com.meituan.android.common.performance.PerformanceManager;
import com.meituan.android.common.performance.serialize.Environment;
import com.meituan.android.common.performance.statistics.LoadingTime.LoadingTimeStatisticsManager;
import com.meituan.android.paybase.utils.MTPayNeedToPersist;
import com.meituan.android.paycommon.lib.activity.PayBaseActivity;
import com.sankuai.meituan.retrofit2.raw.RawCall;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Map;

/**
 * The pay base screens: marked fields survive a recreation, and each screen's load time is measured.
 */
@RunWith(RobolectricTestRunner.class)
public class PayBaseScreenTest {

    /**
     * Public and static so Robolectric can build it. tradeNumber is marked for persistence; step
     * is unmarked and serves as the control.
     */
    public static class OrderScreen extends PayBaseActivity {
        @MTPayNeedToPersist
        String tradeNumber;
        int step;

        @Override
        public void onCreate(Bundle bundle) {
            // Set before super.onCreate, so the window the base class builds uses this theme.
            setTheme(android.support.v7.appcompat.R.style.Theme_AppCompat_Light);
            super.onCreate(bundle);
        }
    }

    @After
    public void tearDown() {
        PerformanceManager.release();
    }

    @Test
    public void markedFieldsSurviveARecreation() {
        ActivityController<OrderScreen> controller = Robolectric.buildActivity(OrderScreen.class).setup();
        controller.get().tradeNumber = "T-persist-1";
        controller.get().step = 3;

        // recreate() runs the save and restore cycle into a new instance. The marked field comes
        // back, while step falls to its default of 0.
        OrderScreen recreated = controller.recreate().get();

        assertEquals("T-persist-1", recreated.tradeNumber);
        assertEquals(0, recreated.step);
    }

    @Test
    public void aScreenReportsItsLoadTimeOnceThePerformanceSdkRuns() {
        // The app's start runs the SDK with its crash module only; this screen's timing needs it
        // started again with every module.
        PerformanceManager.release();
        // Started with a fixed token and startup key and a null call factory.
        PerformanceManager.start((Application) RuntimeEnvironment.getApplication(), new Environment() {
            @Override
            public String getToken() {
                return "perf-token";
            }

            @Override
            public RawCall.Factory getCallFactory() {
                return null;
            }

            @Override
            public String getStartupKey() {
                return "startup";
            }
        });

        // The screen is set up and then stopped, and the test reads the timings recorded by then.
        Robolectric.buildActivity(OrderScreen.class).setup().stop();

        Map<String, Long> times = LoadingTimeStatisticsManager.getInstance().getTimes(OrderScreen.class.getName());
        assertTrue(times.containsKey("gui"));
        // "end" must not come before "gui" for the same screen.
        assertTrue(times.get("end") >= times.get("gui"));
    }
}
