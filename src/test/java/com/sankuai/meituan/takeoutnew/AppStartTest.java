package com.sankuai.meituan.takeoutnew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.meituan.android.takeout.library.search.api.SearchApi;
import com.sankuai.meituan.takeoutnew.model.Poi;
import com.sankuai.meituan.takeoutnew.ui.page.boot.SchemeDispatchActivity;
import com.sankuai.meituan.takeoutnew.ui.page.boot.WelcomeActivity;
import com.sankuai.meituan.takeoutnew.ui.page.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import server.Backend;
import unnamed.SearchResponse;
import unnamed.ServiceHub;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {
    private Backend backend;
    /**
     * Set only by tests that call AppStart.run; the search test leaves it null, which tearDown
     * checks before closing it.
     */
    private AppStart.Result result;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        // welcomeShown is static and outlives a test in the same JVM, so it is reset here and in
        // tearDown to keep one test's start from skipping another's welcome.
        AppApplication.welcomeShown = false;
    }

    @After
    public void tearDown() {
        if (result != null) {
            result.close();
        }
        backend.stop();
        AppApplication.welcomeShown = false;
    }

    @Test
    public void launcherRunsUntilTheSignatureCheckEndsTheProcess() throws Exception {
        // With no screen and no link the launcher entry runs: only WelcomeActivity starts, and the
        // run ends with processEnded set.
        result = AppStart.run(null, null);

        assertTrue(result.processEnded);
        assertEquals(Collections.singletonList(WelcomeActivity.class.getName()), result.started);
        // Called while the backend is still up, since tearDown stops it right after.
        AppStart.awaitSwitchConfig();
    }

    @Test
    public void startHandsTheSearchHubTheAppsConfig() {
        List<Object> answers = new ArrayList<>();
        // The service comes from the app's shared ServiceHub factory rather than one built here,
        // so its answer reflects what the hub was given at start.
        SearchApi searchApi = ServiceHub.getInstance().getApiFactory().createService(SearchApi.class);

        // Both the result and any error go into answers, and no wait follows, so the call must
        // have answered by the time subscribe returns; an error would pass the size check and then
        // fail on the cast.
        searchApi.searchGlobal("api", "v9", 39900000L, 116400000L, 0L, 0, 0, "牛肉", 0, 0, 20, false).subscribe(answers::add, answers::add, () -> { });

        assertEquals(1, answers.size());
        assertEquals(501L, ((SearchResponse) answers.get(0)).data.poiList.get(0).poi.id);
    }

    @Test
    public void namedScreenOpensAndShowsItsViews() throws Exception {
        // Naming a screen opens it directly; lines renders its views as text, with [selected]
        // marking the chosen tab, and png must be non-empty.
        result = AppStart.run("MainActivity", null);

        assertTrue(result.screen instanceof MainActivity);
        assertTrue(result.lines.contains("TextView #takeout_txt_tab: 首页 [selected]"));
        assertTrue(result.lines.contains("TextView #takeout_txt_tab: 订单"));
        assertTrue(result.png.length() > 0);
    }

    @Test
    public void deepLinkReachesItsTabThroughSchemeDispatch() throws Exception {
        // A link goes through SchemeDispatchActivity, which then starts MainActivity, so started
        // lists both in that order; the path "mine" selects TAB_MINE.
        result = AppStart.run(null, "meituanwaimai://waimai.meituan.com/mine");

        assertEquals(Arrays.asList(SchemeDispatchActivity.class.getName(), MainActivity.class.getName()), result.started);
        assertEquals(MainActivity.TAB_MINE, ((MainActivity) result.screen).getCurrentTab());
    }

    /** A link to the home tab lists the shops in the link's sort and names the ad channel it came from. */
    @Test
    public void homeLinkListsTheShopsInItsSortUnderItsChannel() throws Exception {
        // The query carries sorttype=1 and ch_ad_params, a URL-encoded JSON object
        // {"chname":"Spring"}, whose channel name must appear as a TextView line.
        result = AppStart.run(null, "meituanwaimai://waimai.meituan.com/pois?sorttype=1&ch_ad_params=%7B%22chname%22%3A%22Spring%22%7D");

        assertEquals(MainActivity.TAB_HOME, ((MainActivity) result.screen).getCurrentTab());
        // Adding the header count to the position skips the list's headers, so the item read is
        // the first shop row.
        ListView list = (ListView) result.screen.findViewById(R.id.list_poilist_poiList);
        assertEquals("甜品店", ((Poi) list.getItemAtPosition(list.getHeaderViewsCount())).getName()); // most sales first
        assertTrue(result.lines.contains("TextView: Spring"));
    }
}
