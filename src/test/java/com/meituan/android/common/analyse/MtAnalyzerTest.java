/*
 * Checks that analyzer events reach the backend as JSON reports. Each test starts a new Backend
 * and stops it afterwards, then reads the first entry of that backend's analyseReports list. The
 * tests drive the analyzer in three ways: directly through its lifecycle callbacks and logEvent,
 * through a full app start and close, or through launchReport.
 */
package com.meituan.android.common.analyse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.sankuai.meituan.takeoutnew.AppStart;

import server.Backend;

@RunWith(RobolectricTestRunner.class)
public class MtAnalyzerTest {

    /**
     * A new instance for each test, started in setUp and stopped in tearDown.
     */
    private Backend backend;

    @Before
    public void setUp() throws IOException {
        backend = Backend.start();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** The first upload the backend stand-in receives. */
    private JsonObject firstReport() throws InterruptedException {
        // Polls every 20 ms for up to 10 seconds, because the upload may arrive after the
        // triggering call returns. If nothing arrives in time, the loop ends and index 0 is read
        // from a list that may still be empty.
        long end = System.currentTimeMillis() + 10000;
        while (backend.analyseReports.isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        return backend.analyseReports.get(0);
    }

    @Test
    public void theEventsOfAVisitAreStoredAndUploadedWhenTheAppGoesToTheBackground() throws InterruptedException {
        // Set up by the app's start.
        MtAnalyzer analyzer = MtAnalyzer.getInstance();
        Activity screen = Robolectric.buildActivity(Activity.class).get();
        Map<String, Object> click = new HashMap<>();
        click.put("bid", "b_order_button");

        // This runs one visit: onStart, two logEvent calls, then onStop. The expected report holds
        // three events (start, one carrying the click's bid, and quit), so only one of the two
        // logged events is expected to appear.
        analyzer.onStart(screen);
        analyzer.logEvent("MGE", click);
        analyzer.logEvent("MPT", click);
        analyzer.onStop(screen);

        JsonArray evs = firstReport().getAsJsonArray("evs");
        assertEquals(3, evs.size());
        assertEquals("start", evs.get(0).getAsJsonObject().get("nm").getAsString());
        assertTrue(evs.get(1).getAsJsonObject().get("val").getAsString().contains("b_order_button"));
        JsonObject quit = evs.get(2).getAsJsonObject();
        assertEquals("quit", quit.get("nm").getAsString());
        // The quit event's val is a JSON string that must contain "st": set to the start event's
        // tm, which ties the quit to its visit. For example, a start tm of 1700 requires "st":1700
        // inside quit's val.
        assertTrue(quit.get("val").getAsString().contains("\"st\":" + evs.get(0).getAsJsonObject().get("tm").getAsInt()));
    }

    @Test
    public void aScreenOfTheAppStartsAVisitAndLeavingTheAppUploadsIt() throws Exception {
        // Running the app from MainActivity and closing the result covers both entering and
        // leaving the app. Only the first and last events are checked, so any events in between
        // are allowed.
        AppStart.Result result = AppStart.run("MainActivity", null);
        result.close();

        JsonObject report = firstReport();
        JsonArray evs = report.getAsJsonArray("evs");
        assertEquals("start", evs.get(0).getAsJsonObject().get("nm").getAsString());
        assertEquals("quit", evs.get(evs.size() - 1).getAsJsonObject().get("nm").getAsString());
        // The app's version, which the manifest gives.
        assertEquals("5.11.3", report.get("appv").getAsString());
    }

    @Test
    public void theLaunchReportIsPostedWithItsType() throws InterruptedException {
        // A single "ch" entry is passed in. The report must carry type "launch" and must copy the
        // entry as a top-level field.
        MtAnalyzer.getInstance().launchReport(Collections.<String, Object>singletonMap("ch", "store"));

        JsonObject report = firstReport();
        assertEquals("launch", report.get("type").getAsString());
        assertEquals("store", report.get("ch").getAsString());
    }
}
