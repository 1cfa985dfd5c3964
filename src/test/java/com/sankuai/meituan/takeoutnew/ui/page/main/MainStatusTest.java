package com.sankuai.meituan.takeoutnew.ui.page.main;

import static com.sankuai.meituan.takeoutnew.Waits.waitFor;
import static com.sankuai.meituan.takeoutnew.Waits.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.AbsListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.sankuai.meituan.takeoutnew.AppApplication;
import com.sankuai.meituan.takeoutnew.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLocationManager;

import java.time.Duration;
import java.util.Collections;

import unnamed.CheckStatusData;
import unnamed.PopupManager;
import unnamed.SessionController;
import unnamed.WeatherStatusHolder;

/** The main screen's status: the account check (tab dots, tip bubble) and the bottom bar. */
@RunWith(RobolectricTestRunner.class)
public class MainStatusTest extends MainScreenTestBase {

    @After
    public void tearDown() {
        PopupManager.getInstance().applyConfig(new CheckStatusData());
        WeatherStatusHolder.getInstance().reset();
        WeatherStatusHolder.getInstance().setShown(false);
        WeatherStatusHolder.getInstance().clearListener();
    }

    private MainActivity open(long userId) {
        logIn(userId);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        return controller.get();
    }

    private static boolean shows(MainActivity main, int id, String text) {
        View view = main.findViewById(id);
        return view != null && view.isShown() && text.equals(((TextView) view).getText().toString());
    }

    private static boolean dotShown(MainActivity main, int tab) {
        View strip = ((android.view.ViewGroup) main.findViewById(R.id.main_tabs)).getChildAt(0);
        return ((android.view.ViewGroup) strip).getChildAt(tab).findViewById(R.id.takeout_tab_dot).getVisibility() == View.VISIBLE;
    }

    /** The check's answer sets the tab dots and pops its bubble over the Mine tab; the bubble is reported and not sent again. */
    @Test
    public void theStatusCheckSetsTheDotsAndShowsABubbleReportedOnce() throws Exception {
        MainActivity main = open(1002);
        waitFor(() -> backend.bubbleReports.size() == 1 && shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);

        assertEquals(Collections.singletonList("1002 7"), backend.bubbleReports);
        PopupWindow bubble = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(bubble);
        assertTrue(bubble.isShowing());
        assertEquals("你有一张新红包", ((TextView) bubble.getContentView().findViewById(R.id.bubble_text)).getText().toString());
        assertTrue(dotShown(main, MainActivity.TAB_MINE));
        assertEquals(false, dotShown(main, MainActivity.TAB_ORDERS));

        // Leaving closes the bubble; coming back checks again, and the reported bubble is not sent.
        controller.pause();
        assertEquals(false, bubble.isShowing());
        controller.resume();
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, backend.bubbleReports.size());

        // Logged out (on the account page) and back, the account's dots are gone.
        controller.pause();
        SessionController.getInstance(AppApplication.instance).logout();
        controller.resume();
        assertEquals(false, dotShown(main, MainActivity.TAB_MINE));
    }

    /** With an order in progress the bar shows it; in the background it is not refreshed; back in front, the order done, it shows the weather. */
    @Test
    public void theBottomBarShowsTheOrderElseTheWeatherAndFollowsTheForeground() throws Exception {
        WeatherStatusHolder.getInstance().setShown(true);
        final MainActivity main = open(1001);
        waitFor(() -> shows(main, R.id.bottom_order_title, "面馆"));
        assertTrue(shows(main, R.id.bottom_order_status, "骑手正在送餐"));

        controller.pause().stop();
        for (JsonElement order : backend.main.getAsJsonArray("orders")) {
            order.getAsJsonObject().addProperty("in_progress", false);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, main.findViewById(R.id.bottom_order_title).getVisibility());

        controller.restart().resume();
        waitFor(() -> shows(main, R.id.bottom_weather_title, "小雨"));
        assertTrue(shows(main, R.id.bottom_weather_desc, "雨天路滑，骑手可能晚到"));
        assertEquals(false, main.findViewById(R.id.bottom_order_title).isShown());
    }

    /** On the Mine tab the weather bar stays hidden, also when it first comes after the order is done. */
    @Test
    public void theWeatherThatFollowsADoneOrderIsNotShownOnTheMineTab() throws Exception {
        WeatherStatusHolder.getInstance().setShown(true);
        final MainActivity main = open(1001);
        waitFor(() -> shows(main, R.id.bottom_order_title, "面馆"));
        ((com.sankuai.meituan.takeoutnew.widget.tab.TabPageIndicator) main.findViewById(R.id.main_tabs)).setCurrentItem(MainActivity.TAB_MINE);
        assertEquals(MainActivity.TAB_MINE, main.getCurrentTab());

        for (JsonElement order : backend.main.getAsJsonArray("orders")) {
            order.getAsJsonObject().addProperty("in_progress", false);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        waitFor(() -> main.findViewById(R.id.bottom_weather_title) != null);
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("小雨", ((TextView) main.findViewById(R.id.bottom_weather_title)).getText().toString());
        assertEquals(false, main.findViewById(R.id.bottom_weather_title).isShown());
        assertEquals(false, main.findViewById(R.id.bottom_order_title).isShown());
    }

    /**
     * Logged out there is no order to ask for: the bar waits for the home address, which the
     * address search names where the device's fix is all there is (its Geocoder names nothing),
     * then the next refresh brings the weather.
     */
    @Test
    public void loggedOutTheBarShowsTheWeatherOnceTheHomeAddressIsNamed() throws Exception {
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(39.99);
        fix.setLongitude(116.48);
        ShadowLocationManager device = shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE));
        device.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        device.setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        final MainActivity main = controller.get();
        waitUntil(() -> shows(main, R.id.txt_address, "望京SOHO T1"));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        waitFor(() -> shows(main, R.id.bottom_weather_title, "小雨"));
        assertTrue(shows(main, R.id.bottom_weather_title, "小雨"));
        assertEquals(null, main.findViewById(R.id.bottom_order_title));

        // Scrolling the home list folds the bar to its title.
        AbsListView shops = (AbsListView) main.findViewById(R.id.list_poilist_poiList);
        shadowOf(shops).getOnScrollListener().onScrollStateChanged(shops, AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
        assertEquals(false, main.findViewById(R.id.bottom_weather_desc).isShown());
    }

    /** A main screen made again from its saved state: scrolling the restored home list still folds the bar. */
    @Test
    public void theRestoredHomeListStillFoldsTheBar() throws Exception {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.recreate();
        final MainActivity main = controller.get();
        WeatherStatusHolder.getInstance().setShown(true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        waitUntil(() -> shows(main, R.id.bottom_weather_desc, "雨天路滑，骑手可能晚到"));

        AbsListView shops = (AbsListView) main.findViewById(R.id.list_poilist_poiList);
        shadowOf(shops).getOnScrollListener().onScrollStateChanged(shops, AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
        assertEquals(false, main.findViewById(R.id.bottom_weather_desc).isShown());
    }
}
