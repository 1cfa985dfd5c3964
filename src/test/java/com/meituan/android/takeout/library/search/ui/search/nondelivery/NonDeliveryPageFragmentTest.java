package com.meituan.android.takeout.library.search.ui.search.nondelivery;

import static com.sankuai.meituan.takeoutnew.Waits.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.meituan.android.takeout.library.search.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import retrofit.client.Client;
import retrofit.client.UrlConnectionClient;
import server.Backend;
import unnamed.ApiEnvConfig;
import unnamed.AppConfig;
import unnamed.ServiceHub;

@RunWith(RobolectricTestRunner.class)
public class NonDeliveryPageFragmentTest {

    /** The search results' stand-in here: a screen that opens the out-of-area list for a keyword. */
    public static class ResultsScreen extends FragmentActivity {
        static String keyword;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, NonDeliveryPageFragment.newInstance(keyword, 39900000L, 116400000L, 0)).commitNow();
        }
    }

    private Backend backend;
    private ActivityController<ResultsScreen> controller;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        initApi(ApiEnvConfig.getInstance().getBaseUrl());
    }

    /** Initialises the search hub as the app's start does, with the app's client and this base URL. */
    private static void initApi(final String baseUrl) {
        ServiceHub.getInstance().initApi(new AppConfig() {
            @Override
            public String getStringResource(int stringId) {
                return null;
            }

            @Override
            public String getStringByKey(String key) {
                return key == null ? baseUrl : null;
            }

            @Override
            public Client getClient() {
                return new UrlConnectionClient();
            }

            @Override
            public String getDeviceId() {
                return "device-1";
            }
        });
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        if (backend != null) {
            backend.stop();
        }
    }

    private ResultsScreen open(String keyword) throws InterruptedException {
        ResultsScreen.keyword = keyword;
        controller = Robolectric.buildActivity(ResultsScreen.class).setup();
        ResultsScreen screen = controller.get();
        waitUntil(() -> screen.findViewById(R.id.non_delivery_poi_list_progress).getVisibility() == View.GONE);
        return screen;
    }

    @Test
    public void theShopsThatDoNotDeliverHereAreListedAPageAtATime() throws Exception {
        ResultsScreen screen = open("远方");

        ListView list = (ListView) screen.findViewById(R.id.non_delivery_poi_list);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(2, list.getAdapter().getCount() - list.getFooterViewsCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("远方披萨", ((TextView) row.findViewById(R.id.txt_non_delivery_poi_name)).getText().toString());

        AbsListView.OnScrollListener scrolling = shadowOf((AbsListView) list).getOnScrollListener();
        scrolling.onScroll(list, 0, list.getCount(), list.getCount());
        scrolling.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);

        waitUntil(() -> list.getAdapter().getCount() - list.getFooterViewsCount() == 3);
        row = list.getAdapter().getView(2, null, list);
        assertEquals("山外小馆", ((TextView) row.findViewById(R.id.txt_non_delivery_poi_name)).getText().toString());
    }

    @Test
    public void noSuchShopShowsTheEmptyMessage() throws Exception {
        ResultsScreen screen = open("面馆");

        assertEquals(View.VISIBLE, screen.findViewById(R.id.non_delivery_poi_list_empty).getVisibility());
        assertEquals(screen.getString(R.string.takeout_poiSearch_no_result),
                ((TextView) screen.findViewById(R.id.txt_empty_message)).getText().toString());
    }

    @Test
    public void aFailedLoadShowsTheRetryText() throws Exception {
        // A closed port of this machine: the backend that listened there is gone.
        initApi(backend.url());
        backend.stop();
        backend = null;

        ResultsScreen screen = open("远方");

        assertEquals(screen.getString(R.string.takeout_loading_fail_try_afterwhile),
                ((TextView) screen.findViewById(R.id.txt_empty_message)).getText().toString());
    }

    @Test
    public void aFailedNextPageKeepsTheShopsAlreadyListed() throws Exception {
        ResultsScreen screen = open("远方");
        ListView list = (ListView) screen.findViewById(R.id.non_delivery_poi_list);
        backend.stop();
        backend = null;

        AbsListView.OnScrollListener scrolling = shadowOf((AbsListView) list).getOnScrollListener();
        scrolling.onScroll(list, 0, list.getCount(), list.getCount());
        scrolling.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        waitUntil(() -> screen.findViewById(R.id.non_delivery_poi_list_progress).getVisibility() == View.GONE);

        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(2, list.getAdapter().getCount() - list.getFooterViewsCount());
        assertEquals(View.GONE, screen.findViewById(R.id.non_delivery_poi_list_empty).getVisibility());
    }
}
