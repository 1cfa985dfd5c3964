package com.meituan.android.takeout.library.search.ui.search.global;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.meituan.android.common.statistics.Statistics;
import com.meituan.android.common.statistics.entity.EventInfo;
import com.meituan.android.common.statistics.entity.EventName;
import com.meituan.android.takeout.library.search.R;
import com.meituan.android.takeout.library.search.filterbar.implement.view.controller.FilterBarViewControllerTest;
import com.sankuai.meituan.takeoutnew.AppApplication;
import com.sankuai.meituan.takeoutnew.ui.poi.shop.RestaurantActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import server.Backend;
import unnamed.AddressBar;
import unnamed.FilterConfigProvider;
import unnamed.LocationUtil;
import unnamed.RequestQueueManager;
import unnamed.ServiceHub;
import unnamed.TakeoutPrefs;

@RunWith(RobolectricTestRunner.class)
public class GlobalSearchPageFragmentTest {
    private Backend backend;
    private ActivityController<GlobalSearchActivity> controller;
    private GlobalSearchActivity screen;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        TakeoutPrefs.putString(RuntimeEnvironment.application, GlobalSearchPageFragment.HISTORY_KEY, "冰红茶\n501_@-#_面馆");
        controller = Robolectric.buildActivity(GlobalSearchActivity.class).setup();
        screen = controller.get();
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        ServiceHub.getInstance().setFilterData(null);
        TakeoutPrefs.putString(RuntimeEnvironment.application, GlobalSearchPageFragment.HISTORY_KEY, "");
        if (backend != null) {
            backend.stop();
        }
    }

    private void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue(condition.getAsBoolean());
    }

    private ViewGroup group(int id) {
        return (ViewGroup) screen.findViewById(id);
    }

    private String history() {
        return TakeoutPrefs.getString(screen, GlobalSearchPageFragment.HISTORY_KEY, "");
    }

    private void type(String text) {
        ((EditText) screen.getSupportActionBar().getCustomView().findViewById(R.id.edit_search_keyword)).setText(text);
    }

    private ListView results() {
        return (ListView) screen.findViewById(R.id.list_poiSearch_poiList);
    }

    /** The result rows shown (none while the results are hidden). */
    private int resultRows() {
        if (screen.findViewById(R.id.layout_search_result).getVisibility() != View.VISIBLE || results().getVisibility() != View.VISIBLE) {
            return 0;
        }
        return results().getAdapter().getCount() - results().getFooterViewsCount();
    }

    private ListView suggestions() {
        return (ListView) screen.findViewById(R.id.dynamic_search_list);
    }

    private View suggestion(int position) {
        return suggestions().getAdapter().getView(position, null, suggestions());
    }

    @Test
    public void beforeSearchingTheHistoryHotWordsAndGuessedShopsShowAndAHotWordSearches() throws Exception {
        waitFor(() -> group(R.id.hot_labels).getChildCount() == 3);
        assertEquals("牛肉面", ((TextView) group(R.id.hot_labels).getChildAt(0)).getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.layout_history).getVisibility());
        assertEquals(2, group(R.id.list_history).getChildCount());
        waitFor(() -> group(R.id.list_recommend_poi).getChildCount() == 3);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.layout_recommend_poi).getVisibility());

        group(R.id.hot_labels).getChildAt(0).performClick();

        waitFor(() -> resultRows() == 1);
        assertEquals(View.GONE, screen.findViewById(R.id.layout_before_search).getVisibility());
        waitFor(() -> history().startsWith("牛肉面\n"));
    }

    @Test
    public void aHotWordsClickIsWrittenAsAClickEventWithItsWord() throws Exception {
        waitFor(() -> group(R.id.hot_labels).getChildCount() == 3);
        Statistics.getChannel().clearEvents();

        group(R.id.hot_labels).getChildAt(0).performClick();

        List<EventInfo> events = Statistics.getChannel().getEvents();
        assertEquals(1, events.size());
        assertEquals(EventName.MGE, events.get(0).nm);
        assertEquals("click", events.get(0).event_type);
        assertEquals("b_ycerp", events.get(0).val_bid);
        assertEquals("牛肉面", events.get(0).val_lab.get("label_word"));
    }

    @Test
    public void aHistoryEntrySearchesItAndClearingEmptiesTheHistory() throws Exception {
        waitFor(() -> group(R.id.list_history).getChildCount() == 2);

        group(R.id.list_history).getChildAt(0).performClick();
        waitFor(() -> resultRows() == 1);
        assertEquals("冰红茶", ((EditText) screen.getSupportActionBar().getCustomView().findViewById(R.id.edit_search_keyword)).getText().toString());

        type("");
        assertEquals(View.VISIBLE, screen.findViewById(R.id.layout_before_search).getVisibility());
        screen.findViewById(R.id.btn_clear_history).performClick();
        assertEquals(View.GONE, screen.findViewById(R.id.layout_history).getVisibility());
        assertEquals("", history());
    }

    @Test
    public void typingSuggestsShopsAndWordsWithTheTypedPartHighlighted() throws Exception {
        type("面");
        waitFor(() -> screen.findViewById(R.id.list_search_suggest_layout).getVisibility() == View.VISIBLE);
        assertEquals(2, suggestions().getAdapter().getCount());

        TextView shopName = (TextView) suggestion(0).findViewById(R.id.global_search_sug_poi_name);
        assertEquals("面馆", shopName.getText().toString());
        Spanned marked = (Spanned) shopName.getText();
        ForegroundColorSpan[] spans = marked.getSpans(0, marked.length(), ForegroundColorSpan.class);
        assertEquals(1, spans.length);
        assertEquals(0, marked.getSpanStart(spans[0]));
        assertEquals(1, marked.getSpanEnd(spans[0]));
        assertEquals("牛肉面", ((TextView) suggestion(1).findViewById(R.id.global_search_sug_query_name)).getText().toString());

        suggestion(0).performClick();
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(RestaurantActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(501, opened.getLongExtra(RestaurantActivity.EXTRA_POI_ID, 0));
    }

    @Test
    public void aWordSuggestionSearchesItAndAnEmptyBoxShowsThePageBeforeSearching() throws Exception {
        type("面");
        waitFor(() -> screen.findViewById(R.id.list_search_suggest_layout).getVisibility() == View.VISIBLE);

        suggestion(1).performClick();
        waitFor(() -> resultRows() == 1);
        assertEquals(View.GONE, screen.findViewById(R.id.list_search_suggest_layout).getVisibility());

        type("");
        assertEquals(View.VISIBLE, screen.findViewById(R.id.layout_before_search).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.layout_search_result).getVisibility());
    }

    @Test
    public void aWordSuggestionWithoutItsQueryInfoStillSearchesIt() throws Exception {
        type("面");
        waitFor(() -> screen.findViewById(R.id.list_search_suggest_layout).getVisibility() == View.VISIBLE);

        // A word suggestion that the server sent without its query info.
        ((unnamed.SearchSuggestion) suggestions().getAdapter().getItem(1)).queryAdditionInfo = null;
        suggestion(1).performClick();
        waitFor(() -> resultRows() == 1);
        assertEquals(View.GONE, screen.findViewById(R.id.list_search_suggest_layout).getVisibility());
    }

    private void search(String keyword) {
        type(keyword);
        screen.getSupportActionBar().getCustomView().findViewById(R.id.btn_search).performClick();
    }

    private View resultRow(int position) {
        return results().getAdapter().getView(position, null, results());
    }

    @Test
    public void aKeywordListsTheMatchingShopWithItsGoodsAndTheRowOrAGoodsOpensTheShop() throws Exception {
        search("牛肉");
        waitFor(() -> resultRows() == 1);
        View row = resultRow(0);
        assertEquals("面馆", ((TextView) row.findViewById(R.id.poi_list_poi_name)).getText().toString());
        ViewGroup goods = (ViewGroup) row.findViewById(R.id.poi_list_poi_layout_one_matched_good);
        assertEquals("牛肉面", ((TextView) goods.getChildAt(0).findViewById(R.id.search_poi_label_title)).getText().toString());
        waitFor(() -> history().startsWith("牛肉\n"));

        row.findViewById(R.id.poi_list_poi_item).performClick();
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(RestaurantActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(501, opened.getLongExtra(RestaurantActivity.EXTRA_POI_ID, 0));

        goods.performClick();
        opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(RestaurantActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(501, opened.getLongExtra(RestaurantActivity.EXTRA_POI_ID, 0));
    }

    @Test
    public void aMatchedGoodsOnOfferShowsThePriceItSellsAt() throws Exception {
        search("煎饺");
        waitFor(() -> resultRows() == 1);
        ViewGroup goods = (ViewGroup) resultRow(0).findViewById(R.id.poi_list_poi_layout_one_matched_good);
        assertEquals("煎饺", ((TextView) goods.getChildAt(0).findViewById(R.id.search_poi_label_title)).getText().toString());
        assertEquals("¥12", ((TextView) goods.getChildAt(0).findViewById(R.id.search_poi_label_price)).getText().toString());
    }

    @Test
    public void aSearchStartedRightAfterTypingKeepsItsResultsOverTheTypedWordsSuggestions() throws Exception {
        search("牛肉");
        waitFor(() -> resultRows() == 1);

        // The suggestions of the typed word would have been asked for a moment after the typing.
        for (int i = 0; i < 50; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }

        assertEquals(View.GONE, screen.findViewById(R.id.list_search_suggest_layout).getVisibility());
        assertEquals(1, resultRows());
    }

    @Test
    public void aKeywordWithoutShopsShowsTheServersEmptyMessage() throws Exception {
        search("火锅");
        waitFor(() -> screen.findViewById(R.id.takeout_refresh_empty_global).getVisibility() == View.VISIBLE);
        assertEquals("没有找到“火锅”相关的商家", ((TextView) screen.findViewById(R.id.txt_empty_message)).getText().toString());
        assertEquals(View.GONE, results().getVisibility());
    }

    @Test
    public void theOutOfAreaCardListsTheShopsThatDoNotDeliverHere() throws Exception {
        LocationUtil.saveLocation(screen, 39.99, 116.48, "望京", System.currentTimeMillis());
        search("远方");
        waitFor(() -> resultRows() == 1);
        View card = resultRow(0);
        assertEquals("3家商家不在配送范围内", ((TextView) card.findViewById(R.id.poi_list_non_delivery_poi_context)).getText().toString());

        card.performClick();
        screen.getSupportFragmentManager().executePendingTransactions();
        ListView shops = (ListView) screen.findViewById(R.id.non_delivery_poi_list);
        waitFor(() -> shops != null && shops.getAdapter() != null && shops.getAdapter().getCount() - shops.getFooterViewsCount() - shops.getHeaderViewsCount() == 2);
        Bundle asked = screen.getSupportFragmentManager().findFragmentById(android.R.id.content).getArguments();
        assertEquals(39990000L, asked.getLong("latitude")); // the shops are asked for where the user is
        assertEquals(116480000L, asked.getLong("longitude"));
    }

    @Test
    public void backFromTheOutOfAreaShopsShowsTheResultsAgain() throws Exception {
        search("远方");
        waitFor(() -> resultRows() == 1);
        resultRow(0).performClick();
        screen.getSupportFragmentManager().executePendingTransactions();
        ListView shops = (ListView) screen.findViewById(R.id.non_delivery_poi_list);
        waitFor(() -> shops != null && shops.getAdapter() != null && shops.getAdapter().getCount() - shops.getFooterViewsCount() - shops.getHeaderViewsCount() == 2);

        screen.onBackPressed();
        screen.getSupportFragmentManager().executePendingTransactions();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("远方", ((EditText) screen.getSupportActionBar().getCustomView().findViewById(R.id.edit_search_keyword)).getText().toString());
        assertEquals(1, resultRows());
        assertEquals("3家商家不在配送范围内", ((TextView) resultRow(0).findViewById(R.id.poi_list_non_delivery_poi_context)).getText().toString());
    }

    @Test
    public void aCorrectedKeywordShowsItsShopsAndOffersTheTypedOne() throws Exception {
        search("牛肉面条");
        waitFor(() -> resultRows() == 2);
        TextView tip = (TextView) resultRow(0).findViewById(R.id.txt_poi_list_correct_tip);
        assertEquals("已为您搜索“牛肉面”，仍然搜索\"牛肉面条\"", tip.getText().toString());
        assertEquals("面馆", ((TextView) resultRow(1).findViewById(R.id.poi_list_poi_name)).getText().toString());

        resultRow(0).performClick();
        waitFor(() -> screen.findViewById(R.id.takeout_refresh_empty_global).getVisibility() == View.VISIBLE);
        assertEquals("没有找到“牛肉面条”相关的商家", ((TextView) screen.findViewById(R.id.txt_empty_message)).getText().toString());
    }

    /** The shop names of the result rows shown, the cards left out. */
    private List<String> shopNames() {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < resultRows(); i++) {
            TextView name = (TextView) resultRow(i).findViewById(R.id.poi_list_poi_name);
            if (name != null) {
                names.add(name.getText().toString());
            }
        }
        return names;
    }

    @Test
    public void scrollingToTheEndOfTheResultsLoadsTheNextPage() throws Exception {
        search("美食");
        waitFor(() -> shopNames().size() == 2);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.search_list_loading_layout).getVisibility());

        scrollToTheEnd();

        waitFor(() -> shopNames().size() == 3);
        assertEquals(Arrays.asList("面馆", "粥铺", "甜品店"), shopNames());
        assertEquals(View.GONE, screen.findViewById(R.id.search_list_loading_layout).getVisibility());
    }

    /** Scrolls the results to their last row and lets them settle there. */
    private void scrollToTheEnd() {
        AbsListView.OnScrollListener scrolling = shadowOf((AbsListView) results()).getOnScrollListener();
        scrolling.onScroll(results(), 0, results().getCount(), results().getCount());
        scrolling.onScrollStateChanged(results(), AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    @Test
    public void aNextPageThatFailsKeepsTheShopsShownAndSaysSo() throws Exception {
        search("美食");
        waitFor(() -> shopNames().size() == 2);
        backend.stop();
        backend = null;

        scrollToTheEnd();

        waitFor(() -> screen.getString(R.string.takeout_loading_fail_try_afterwhile).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(Arrays.asList("面馆", "粥铺"), shopNames());
    }

    @Test
    public void aSortFromTheFilterBarSearchesAgainInItsOrder() throws Exception {
        // The home tab has asked for the sorts and filters the list pages share.
        new RequestQueueManager.Initializer(AppApplication.instance).build();
        FilterConfigProvider.getFilterConfig(screen);
        waitFor(() -> ServiceHub.getInstance().getFilterData() != null);
        search("美食");
        waitFor(() -> shopNames().equals(Arrays.asList("面馆", "粥铺")) && sortTab("销量最高") != null);

        sortTab("销量最高").performClick();

        waitFor(() -> shopNames().equals(Arrays.asList("甜品店", "面馆")));
    }

    /** The floating filter bar's tab whose text is the given one. */
    private View sortTab(String text) {
        return FilterBarViewControllerTest.tab(screen.findViewById(R.id.layout_float_filter_bar), text);
    }

    @Test
    public void aForbiddenKeywordShowsTheServersReasonAndNoResults() throws Exception {
        search("香烟");
        waitFor(() -> screen.findViewById(R.id.txt_empty_message_forbidden).getVisibility() == View.VISIBLE);
        assertEquals("根据相关法律法规，“香烟”的搜索结果未予显示", ((TextView) screen.findViewById(R.id.txt_empty_message_forbidden)).getText().toString());
        assertEquals("换个词试试吧", ((TextView) screen.findViewById(R.id.txt_empty_message)).getText().toString());
        assertEquals(View.GONE, results().getVisibility());
    }

    @Test
    public void aGuidedWordNarrowsTheSearchToTheShopsThatAlsoHaveIt() throws Exception {
        search("美食");
        waitFor(() -> shopNames().size() == 2);
        ViewGroup words = (ViewGroup) resultRow(0).findViewById(R.id.layout_guided_words_container);
        TextView porridge = null;
        List<String> offered = new ArrayList<>();
        for (int i = 0; i < words.getChildCount(); i++) {
            if (words.getChildAt(i) instanceof TextView) {
                TextView word = (TextView) words.getChildAt(i);
                offered.add(word.getText().toString());
                porridge = "白粥".equals(word.getText().toString()) ? word : porridge;
            }
        }
        assertEquals(Arrays.asList("牛肉面", "煎饺", "冰红茶", "白粥", "双皮奶"), offered);

        porridge.performClick();

        waitFor(() -> shopNames().equals(Arrays.asList("粥铺")));
        ViewGroup goods = (ViewGroup) resultRow(0).findViewById(R.id.poi_list_poi_layout_one_matched_good);
        assertEquals("白粥", ((TextView) goods.getChildAt(0).findViewById(R.id.search_poi_label_title)).getText().toString());
    }

    @Test
    public void aHotWordWithALinkOpensIt() throws Exception {
        waitFor(() -> group(R.id.hot_labels).getChildCount() == 3);

        group(R.id.hot_labels).getChildAt(2).performClick();

        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("waimai://www.shop.example/welfare", opened.getDataString());
    }

    @Test
    public void theHomeAddressBarsSearchEntryOpensTheSearch() {
        View home = LayoutInflater.from(screen).inflate(com.sankuai.meituan.takeoutnew.R.layout.takeout_fragment_poi_list, null);
        new AddressBar(screen).bindView(home);

        home.findViewById(com.sankuai.meituan.takeoutnew.R.id.img_search_entry).performClick();

        assertEquals(GlobalSearchActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
