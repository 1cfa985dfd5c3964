/*
 * Checks the in-shop search of shop 501 under Robolectric. setUp starts a local Backend, points
 * the search hub at it, clears the shop's cart and launches RestaurantActivity for the shop. The
 * search helper types into the action bar's box, presses search and waits until either the result
 * list or the empty view is visible, so tests can read rows right after calling it. Row views are
 * built from the adapter by position, and cart counts are read from the ShopCartManager2
 * singleton, which is why the cart is cleared both before and after each test.
 */
package com.meituan.android.takeout.library.search.ui.search.inshop;

import static com.sankuai.meituan.takeoutnew.Waits.waitUntil;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.meituan.android.takeout.library.search.R;
import com.sankuai.meituan.takeoutnew.ui.poi.shop.RestaurantActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import retrofit.client.Client;
import retrofit.client.UrlConnectionClient;
import server.Backend;
import unnamed.ApiEnvConfig;
import unnamed.AppConfig;
import unnamed.ServiceHub;
import unnamed.ShopCartManager2;

@RunWith(RobolectricTestRunner.class)
public class InshopSearchPageFragmentTest {
    /**
     * Shop id of the activity under test, and the key under which its cart items are stored.
     */
    private static final long NOODLE_HOUSE = 501;

    private Backend backend;
    private ActivityController<RestaurantActivity> controller;
    private RestaurantActivity screen;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        // getStringByKey answers only the null key, giving the current API environment's base URL,
        // so requests go to the local backend; every other key and every string resource give
        // null.
        ServiceHub.getInstance().initApi(new AppConfig() {
            @Override
            public String getStringResource(int stringId) {
                return null;
            }

            @Override
            public String getStringByKey(String key) {
                return key == null ? ApiEnvConfig.getInstance().getBaseUrl() : null;
            }

            @Override
            public Client getClient() {
                // Requests go out through a plain URL connection.
                return new UrlConnectionClient();
            }

            @Override
            public String getDeviceId() {
                return "device-1";
            }
        });
        // Clears the cart before the activity is built, so counts left over from an earlier test
        // cannot show up in its rows.
        ShopCartManager2.getInstance().getCartStore().clearItems(NOODLE_HOUSE);
        // Builds the launch intent with the shop id and the shop name; the first test expects that
        // name as the screen's title.
        controller = Robolectric.buildActivity(RestaurantActivity.class, RestaurantActivity.buildIntent(
                RuntimeEnvironment.getApplication(), NOODLE_HOUSE, "面馆", null, null, false)).setup();
        screen = controller.get();
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        ShopCartManager2.getInstance().getCartStore().clearItems(NOODLE_HOUSE);
        backend.stop();
    }

    private ListView results() {
        return (ListView) screen.findViewById(R.id.search_result_list);
    }

    private void search(String keyword) throws InterruptedException {
        EditText box = (EditText) screen.getSupportActionBar().getCustomView().findViewById(R.id.txt_search_keyword);
        box.setText(keyword);
        screen.getSupportActionBar().getCustomView().findViewById(R.id.search_tv).performClick();
        // A search ends either in results or in the empty view, so the wait accepts whichever of
        // the two shows up.
        waitUntil(() -> results().getVisibility() == View.VISIBLE || screen.findViewById(R.id.takeout_refresh_empty).getVisibility() == View.VISIBLE);
    }

    private View row(int position) {
        ListView list = results();
        return list.getAdapter().getView(position, null, list);
    }

    @Test
    public void theShopsHotGoodsAreOfferedAndAKeywordListsItsMatchingGoods() throws Exception {
        assertEquals("面馆", screen.getTitle().toString());
        ViewGroup hotWords = (ViewGroup) screen.findViewById(R.id.hot_words);
        // The shop's hot goods load asynchronously; two are expected, the first being the goods
        // that the keyword search then finds.
        waitUntil(() -> hotWords.getChildCount() == 2);
        assertEquals("牛肉面", ((TextView) hotWords.getChildAt(0)).getText().toString());

        search("面");

        // One goods matches the keyword; the footer is subtracted because it is not a row.
        assertEquals(1, results().getAdapter().getCount() - results().getFooterViewsCount());
        assertEquals("牛肉面", ((TextView) row(0).findViewById(R.id.poi_list_food_name_tv)).getText().toString());
    }

    @Test
    public void addingAndTakingAwayAGoodsChangesTheCartAndTheRowCount() throws Exception {
        search("牛肉面");

        // Each add raises both the cart count for goods 9001 and the number shown on the row by
        // one, so two clicks give 2.
        row(0).findViewById(R.id.img_food_count_add).performClick();
        row(0).findViewById(R.id.img_food_count_add).performClick();
        assertEquals(2, ShopCartManager2.getInstance().getCartStore().getSpuCount(NOODLE_HOUSE, 9001));
        assertEquals("2", ((TextView) row(0).findViewById(R.id.txt_food_count_number_new)).getText().toString());

        // One decrease after two adds leaves 1 in the cart and on the row.
        row(0).findViewById(R.id.img_food_count_dec).performClick();
        assertEquals(1, ShopCartManager2.getInstance().getCartStore().getSpuCount(NOODLE_HOUSE, 9001));
        assertEquals("1", ((TextView) row(0).findViewById(R.id.txt_food_count_number_new)).getText().toString());
    }

    @Test
    public void aKeywordWithoutGoodsShowsTheEmptyState() throws Exception {
        search("披萨");

        // A keyword with no goods shows the empty view with the app's own no-result text.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.takeout_refresh_empty).getVisibility());
        assertEquals(screen.getString(R.string.takeout_search_no_result_tip),
                ((TextView) screen.findViewById(R.id.txt_empty_message)).getText().toString());
    }
}
