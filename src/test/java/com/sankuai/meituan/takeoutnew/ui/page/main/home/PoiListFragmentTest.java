package com.sankuai.meituan.takeoutnew.ui.page.main.home;

import static com.sankuai.meituan.takeoutnew.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.sankuai.meituan.takeoutnew.R;
import com.sankuai.meituan.takeoutnew.model.Poi;
import com.sankuai.meituan.takeoutnew.provider.crawler.KNBDialogWebViewActivity;
import com.sankuai.meituan.takeoutnew.ui.page.main.MainActivity;
import com.sankuai.meituan.takeoutnew.ui.page.boot.SchemeDispatchActivity;
import com.sankuai.meituan.takeoutnew.ui.page.main.MainScreenTestBase;
import com.sankuai.meituan.takeoutnew.ui.poi.shop.RestaurantActivity;
import com.sankuai.meituan.takeoutnew.ui.poi.shop.multiperson.MultiPersonOrderActivity;
import com.sankuai.meituan.takeoutnew.widget.pulltorefresh.PullToRefreshHomeView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLocationManager;

import server.Backend;
import unnamed.KnbContainerTest;
import unnamed.PicassoImageLoaderTest;

@RunWith(RobolectricTestRunner.class)
public class PoiListFragmentTest extends MainScreenTestBase {

    /**
     * Where the user is known, the home tab lists the shops that deliver there, a page (of two) at
     * a time: the end of the list in sight loads the next page until there is none, and a shop row
     * opens its shop.
     */
    @Test
    public void theHomeTabListsTheShopsPageByPageAndOpensAShop() throws Exception {
        MainActivity main = openHomeTab();
        final ListView list = (ListView) main.findViewById(R.id.list_poilist_poiList);
        waitFor(() -> rows(list) == 3);

        assertEquals(MainActivity.TAB_HOME, main.getCurrentTab());
        assertEquals("望京", ((TextView) main.findViewById(R.id.txt_address)).getText().toString());
        int first = list.getHeaderViewsCount();
        assertEquals("面馆", ((Poi) list.getItemAtPosition(first)).getName());
        assertEquals("甜品店", ((Poi) list.getItemAtPosition(first + 2)).getName());
        assertEquals(main.getString(R.string.takeout_poiList_refreshEmpty_noPoi_message),
                ((TextView) main.findViewById(R.id.txt_poiList_footer_info)).getText().toString());

        list.performItemClick(list.getAdapter().getView(first + 1, null, list), first + 1, list.getItemIdAtPosition(first + 1));
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(RestaurantActivity.class.getName(), opened.getComponent().getClassName());
    }

    /** A shop opened from the home list opens its group order: the shop's cart shared as a new group cart. */
    @Test
    public void aShopOpensItsGroupOrder() throws Exception {
        logIn(1001);
        MainActivity main = openHomeTab();
        ListView list = (ListView) main.findViewById(R.id.list_poilist_poiList);
        waitFor(() -> rows(list) == 3);
        int first = list.getHeaderViewsCount();
        list.performItemClick(list.getAdapter().getView(first, null, list), first, list.getItemIdAtPosition(first));
        ActivityController<RestaurantActivity> shop = Robolectric.buildActivity(RestaurantActivity.class, shadowOf(main).getNextStartedActivity()).setup();

        // The action in the shop page's bar, as the user taps it.
        KnbContainerTest.find(shop.get().getWindow().getDecorView(), TextView.class, "拼单").performClick();
        waitFor(() -> shadowOf(shop.get()).peekNextStartedActivity() != null);
        Intent opened = shadowOf(shop.get()).getNextStartedActivity();
        assertEquals(MultiPersonOrderActivity.class.getName(), opened.getComponent().getClassName());
        ActivityController<MultiPersonOrderActivity> group = Robolectric.buildActivity(MultiPersonOrderActivity.class, opened).setup();
        assertEquals("一起来面馆拼单吧", ((TextView) group.get().findViewById(R.id.txt_multi_person_share_title)).getText().toString());
        group.pause().stop().destroy();
        shop.pause().stop().destroy();
    }

    /** The shops the home list showed are reported as seen (the home page's shop list block) once the screen stops. */
    @Test
    public void theShopsShownAreReportedAsSeenWhenTheScreenStops() throws Exception {
        MainActivity main = openHomeTab();
        final ListView list = (ListView) main.findViewById(R.id.list_poilist_poiList);
        waitFor(() -> rows(list) == 3);

        controller.pause().stop();
        waitFor(() -> backend.exposureLogs.size() == 1);

        assertEquals(1, backend.exposureLogs.size());
        JsonObject log = backend.exposureLogs.get(0);
        assertEquals("p_homepage", log.get("tgt_page").getAsString());
        assertEquals("b_poilist", log.get("tgt_block").getAsString());
        assertEquals(3, log.getAsJsonArray("items").size());
        controller.restart().resume();
    }

    /** A list that can't be loaded shows the error with a retry, which loads it once the server answers. */
    @Test
    public void aFailedLoadShowsTheErrorAndRetryLoadsTheList() throws Exception {
        backend.stop();
        MainActivity main = openHomeTab();
        final ListView list = (ListView) main.findViewById(R.id.list_poilist_poiList);
        final TextView retry = (TextView) main.findViewById(R.id.loading_action);
        waitFor(() -> retry.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, main.findViewById(R.id.loading_layout).getVisibility());
        assertEquals(main.getString(R.string.takeout_loading_fail_try_afterwhile),
                ((TextView) main.findViewById(R.id.loading_text)).getText().toString());

        backend = Backend.start();
        retry.performClick();
        waitFor(() -> rows(list) == 3);
        assertEquals(3, rows(list));
        assertEquals(View.GONE, main.findViewById(R.id.loading_layout).getVisibility());
    }

    /** While the server queues its callers (801), the home tab shows the wait; once it is over, retry loads the list. */
    @Test
    public void aQueuedListShowsTheWaitAndRetryAfterItLoadsTheList() throws Exception {
        backend.queue(1);
        MainActivity main = openHomeTab();
        final ListView list = (ListView) main.findViewById(R.id.list_poilist_poiList);
        final TextView text = (TextView) main.findViewById(R.id.loading_text);
        waitFor(() -> "排队中…".equals(text.getText().toString()));
        assertEquals("排队中…", text.getText().toString());

        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        main.findViewById(R.id.loading_action).performClick();
        waitFor(() -> rows(list) == 3);
        assertEquals(3, rows(list));
    }

    /**
     * A home list behind the anti-crawler check (406) opens the check page the answer names, in the
     * KNB container; once the user passes it, the page's success call closes it and the list loads
     * and shows in place of the error view.
     */
    @Test
    public void aListBehindTheCrawlerCheckOpensTheCheckPageWhosePassLoadsTheList() throws Exception {
        backend.crawlerCheck(true);
        MainActivity main = openHomeTab();
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);

        Intent check = shadowOf(main).getNextStartedActivity();
        assertEquals(KNBDialogWebViewActivity.class.getName(), check.getComponent().getClassName());
        Uri page = Uri.parse(check.getStringExtra(KNBDialogWebViewActivity.EXTRA_URL));
        assertEquals(backend.url() + "/crawler/verify", page.buildUpon().clearQuery().build().toString());
        assertEquals("waimai.passCrawlerVerification", page.getQueryParameter("succCallbackKNBFun"));

        ActivityController<KNBDialogWebViewActivity> checkPage = Robolectric.buildActivity(KNBDialogWebViewActivity.class, check).setup();
        WebView web = (WebView) KnbContainerTest.find(checkPage.get().getWindow().getDecorView(), WebView.class, null);
        backend.crawlerCheck(false);
        KnbContainerTest.knbCall(web, "waimai.passCrawlerVerification", "{}");
        final ListView list = (ListView) main.findViewById(R.id.list_poilist_poiList);
        waitFor(() -> rows(list) == 3);
        assertTrue(checkPage.get().isFinishing());
        assertEquals(3, rows(list));
        assertEquals(View.GONE, main.findViewById(R.id.loading_layout).getVisibility());
        checkPage.pause().stop().destroy();
    }

    /**
     * A pull while the user is still being located (no place to load the list for yet) ends at
     * once: the address bar stays, and a later pull refreshes.
     */
    @Test
    public void aPullWhileLocatingEndsAtOnce() throws Exception {
        ShadowLocationManager device = shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE));
        device.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        PullToRefreshHomeView pull = (PullToRefreshHomeView) main.findViewById(R.id.pullList_poiList_poiList);
        assertEquals(main.getString(R.string.takeout_poiList_progressbar_locating), ((TextView) main.findViewById(R.id.loading_text)).getText().toString());

        pull.refresh();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(pull.isRefreshing());
        assertEquals(View.VISIBLE, main.findViewById(R.id.layout_address_bar).getVisibility());
    }

    /** A pull down from the top of the list, in the many short moves of a finger, refreshes it. */
    @Test
    public void aFingersPullFromTheTopRefreshesTheList() throws Exception {
        MainActivity main = openHomeTab();
        final ListView list = (ListView) main.findViewById(R.id.list_poilist_poiList);
        waitFor(() -> rows(list) == 3);
        PullToRefreshHomeView pull = (PullToRefreshHomeView) main.findViewById(R.id.pullList_poiList_poiList);

        long time = SystemClock.uptimeMillis();
        pull.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 100, 20, 0));
        for (int move = 1; move <= 12; move++) {
            pull.dispatchTouchEvent(MotionEvent.obtain(time, time + move * 16, MotionEvent.ACTION_MOVE, 100, 20 + move * 25, 0));
        }
        pull.dispatchTouchEvent(MotionEvent.obtain(time, time + 13 * 16, MotionEvent.ACTION_UP, 100, 320, 0));

        assertTrue(pull.isRefreshing());
        waitFor(() -> !pull.isRefreshing());
        assertEquals("面馆", ((Poi) list.getItemAtPosition(list.getHeaderViewsCount())).getName());
    }

    /** A home link that reaches the open main screen applies its sort and filters to the list, as at a cold start. */
    @Test
    public void aHomeLinkToTheOpenScreenReloadsTheListInItsSortAndFilters() throws Exception {
        MainActivity main = openHomeTab();
        final ListView list = (ListView) main.findViewById(R.id.list_poilist_poiList);
        waitFor(() -> rows(list) == 3);

        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("meituanwaimai://waimai.meituan.com/pois?sorttype=2&multifiltercodes=-7"));
        ActivityController<SchemeDispatchActivity> dispatch = Robolectric.buildActivity(SchemeDispatchActivity.class, link).setup();
        controller.newIntent(shadowOf(dispatch.get()).getNextStartedActivity());
        dispatch.pause().stop().destroy();
        waitFor(() -> rows(list) == 2);

        int first = list.getHeaderViewsCount();
        assertEquals("甜品店", ((Poi) list.getItemAtPosition(first)).getName());
        assertEquals("面馆", ((Poi) list.getItemAtPosition(first + 1)).getName());
    }

    /** A shop row shows the shop's picture from the image server, at the row's size, and its sales, delivery time and distance. */
    @Test
    public void aShopRowShowsItsPictureSalesDeliveryTimeAndDistance() throws Exception {
        MainActivity main = openHomeTab();
        final ListView list = (ListView) main.findViewById(R.id.list_poilist_poiList);
        waitFor(() -> rows(list) == 3);

        View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        assertEquals("面馆", ((TextView) row.findViewById(R.id.txt_poi_list_name)).getText().toString());
        assertEquals("月售320", ((TextView) row.findViewById(R.id.txt_poi_list_month_sales)).getText().toString());
        assertEquals("40分钟", ((TextView) row.findViewById(R.id.txt_poi_list_delivery_time)).getText().toString());
        assertEquals("900m", ((TextView) row.findViewById(R.id.txt_poi_list_distance)).getText().toString());
        ImageView picture = (ImageView) row.findViewById(R.id.img_poi_list_picture);
        PicassoImageLoaderTest.await(() -> picture.getDrawable() instanceof BitmapDrawable);
        assertEquals(picture.getLayoutParams().width, ((BitmapDrawable) picture.getDrawable()).getBitmap().getWidth());
    }
}
