/*
 * Drives the global search screen for a host Fragment: it builds the search bar, the history,
 * hot-word, suggestion, guess and filter presenters, and a paged result list with its footer. A
 * search starts from typed input, a suggestion, a correction, a guided word, a restart or
 * scrolling to the end of the list. Each of these reaches startSearch, which picks loader 2 or
 * loader 5 depending on whether the filter bar has changed. Static helpers let outside code pass
 * responses and failures back in, and handleSearchResult merges each page into three section lists
 * and rebuilds the shared items list in place. onCreateView must run initViews, and onViewCreated
 * must create the search bar, before most other methods are used, because they dereference the
 * views, lists and presenters made there.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dianping.widget.view.NovaListView;
import com.meituan.android.common.statistics.Statistics;
import com.meituan.android.common.statistics.entity.EventInfo;
import com.meituan.android.common.statistics.entity.EventName;
import com.meituan.android.takeout.library.search.R;
import com.meituan.android.takeout.library.search.api.SearchApi;
import com.meituan.android.takeout.library.search.ui.search.global.SearchGlobalFragmentDelegate$7;
import com.meituan.android.takeout.library.search.ui.search.global.SearchGlobalFragmentDelegate$8;
import com.meituan.android.takeout.library.search.view.custom.EasterEggLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description: 全局搜索状态视图相关控制类
 */
public class SearchGlobalFragmentDelegate extends FragmentDelegate {

    /**
     * Static, so every instance shares it. Each constructor call overwrites it, and
     * generateSessionId reads it, so creating a second delegate changes the session ids of the
     * first.
     */
    public static String sourceId = "";
    /**
     * Used by generateSessionId only when sourceId is null and this value is above zero.
     */
    public static long sourceNumber;
    /**
     * Passed to every PatchProxy check in the class. When PatchProxy.isSupport reports a
     * replacement for a method, the method returns through accessDispatch and its own body does
     * not run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set to true by onCorrectionClick and onSuggestionSelected just before they write text into
     * searchInput. Nothing in this class resets it, so once set it stays true for the life of the
     * delegate.
     */
    public boolean isCorrecting;

    /**
     * Per-search state shared by reference with the adapter. initViews creates it,
     * updateSearchParams refreshes it after every successful page, onSuggestionSelected fills
     * taskId and stid, and addNonDeliveryCard sets nonDeliveryFlag.
     */
    public class SearchParams {
        public String searchType;
        public int fromType;
        public int pageIndex;
        public boolean hasMore;
        public List<String> keywordList;
        public int resultCount;
        /**
         * Set to 1 by addNonDeliveryCard when the type 2 card is added. It is never set back to 0
         * here, so it keeps its value across later searches until initViews makes a new
         * SearchParams.
         */
        public int nonDeliveryFlag;
        public int totalCount;
        public int taskId;
        public int stid;
        public String keyword;
        public String labelWord;
        /**
         * True when the response's totalCount is 0 or less, or when no main-section items have
         * been collected. For example, totalCount 5 with only related results still gives true.
         */
        public boolean noPoiResult;
        public int suggestPosition;

    }

    /**
     * Taken from ServiceHub in the constructor. Every ApiResultInfo report in this class goes
     * through it.
     */
    public EventListener2 dataService;
    private ActionBar actionBar;
    public SearchActionListener eventCallback;
    /**
     * Bound to the main looper. Used for the delayed SearchEvent posts, the delayed focus in
     * onResume, the post-layout check in handleSearchResult and searchRunnable.
     */
    public Handler mainHandler;
    public boolean keepSearchState;
    public SearchApi searchApi;
    public EditText searchInput;
    /**
     * Null until initViews runs, so onSuggestionSelected, addNonDeliveryCard and
     * updateSearchParams must not be called before the view exists.
     */
    public SearchParams searchParams;
    private View beforeSearchLayout;
    private NovaListView resultList;
    private View footerView;
    private View footerLoadingLayout;
    private View footerProgress;
    private TextView footerText;
    private ImageView searchFootButton;
    private View loadingBar;
    private View emptyView;
    private TextView emptyMessage;
    private TextView forbiddenMessage;
    private ImageView emptyIcon;
    private View resultLayout;
    private EasterEggLayout easterEggLayout;
    private String searchType;
    public int fromType;
    /**
     * The list handed to the adapter in initViews. Afterwards it is only changed in place:
     * handleSearchResult clears it and refills it from the section lists plus inserted cards, so
     * it must never be replaced by a new object.
     */
    private List<ListItem> items;
    /**
     * Main results gathered across every page of the current search. It is cleared when a new
     * search starts, and each new page is de-duplicated against it before being appended.
     */
    private List<ListItem> poiItems;
    /**
     * Collected from each page's recommendPoiList. Its first element gets the section title and
     * recommendFlag.
     */
    private List<ListItem> relatedItems;
    /**
     * Collected from each page's insertPoiList. These items are placed at the very top of items,
     * ahead of every other card.
     */
    private List<ListItem> recommendItems;
    private GlobalPoiSearchAdapter adapter;
    private SearchHistoryView suggestPresenter;
    private SearchBar searchBar;
    private HotWordsView hotWordsView;
    private RecommendPoiView guessPresenter;
    private FilterBarManager filterPresenter;
    private SearchSuggestView suggestView;
    /**
     * Set to the response's pageIndex plus one after every successful page, and reset to 0 by
     * every new search. Outside code reads it through getPageIndex.
     */
    private int pageIndex = 0;
    /**
     * Copied from the latest successful response. The scroll listener only asks for another page
     * while this is true.
     */
    private boolean hasMore = true;
    /**
     * Set to true by the scroll listener when it starts a page request. Only the static
     * setLoadingMore clears it, so paging stays blocked until outside code calls that.
     */
    private boolean isLoadingMore;
    private boolean shouldFocus = true;
    public String sessionId;
    /**
     * Index just past the last visible row, counted in ListView positions, so header and footer
     * rows are included. Written by onScroll and read by onScrollStateChanged.
     */
    private int lastVisibleIndex;
    /**
     * The source of the latest startSearch call. It is reused by scroll paging and restartSearch,
     * so a later page keeps the same source.
     */
    private String searchSource;
    /**
     * The filter type of the latest startSearch call, kept for the same reuse as searchSource.
     */
    private int filterType = 0;
    /**
     * The data of the latest successful response, including paged ones. It is null before the
     * first success and is not cleared by a new search.
     */
    private SearchResultData searchResult;
    /**
     * Sent as qw_type_id in trackSearchResult. Only setSearchQuery changes it.
     */
    private String searchQuery = "";
    /**
     * Holds at most the initial keyword. The constructor registers it for exposure tracking under
     * the b_search key.
     */
    private List<ViewKeywordInfo> historyKeywords = new ArrayList<ViewKeywordInfo>();
    private SchemeRemindInfo poiInfo;
    private NondeliveryInfo deliveryRange;
    private ViewKeywordInfo initialKeyword;
    private ImageUrlProcessor resultCallback;
    public long cityId;
    public long poiId;
    private ClickListener courierCallback;
    private boolean autoFocus;
    public int pageType;
    public int subPageType;
    /**
     * SystemClock.elapsedRealtime() at the moment a search starts. It is passed to each loader
     * callback. Scroll paging does not refresh it, so later pages carry the first page's start
     * time.
     */
    private long searchStartTime;
    private boolean hasPromotion = false;
    /**
     * Captured the first time an enabled promotion arrives and kept for the life of the delegate.
     * Later responses change hasPromotion but not this text.
     */
    private String promotionText = null;
    public long shopCategory;
    private GuidedQuery currentTag;
    /**
     * Collects the constructor arguments. setFragment, setCourierCallback and setEventCallback
     * throw on null; the other setters accept any value. A field whose setter is never called
     * reaches the constructor as null, 0 or false.
     */
    public static class Builder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private Fragment fragment;
        private List<String> history;
        private long cityId;
        private long poiId;
        private String searchType;
        private int fromType;
        private ImageUrlProcessor resultCallback;
        private SearchActionListener eventCallback;
        private ClickListener courierCallback;
        private long shopCategory;
        private int pageType;
        private int subPageType;
        private ViewKeywordInfo initialKeyword;
        private boolean autoFocus;
        private String sourceId;
        private long sourceNumber;

        public Builder setFromType(int fromType) {
            this.fromType = fromType;
            return this;
        }

        public Builder setCityId(long cityId) {
            this.cityId = cityId;
            return this;
        }

        public Builder setFragment(Fragment fragment) {
            if (PatchProxy.isSupport(new Object[]{fragment}, this, changeQuickRedirect, false, 27035, new Class[]{Fragment.class}, Builder.class)) {
                return (Builder) PatchProxy.accessDispatch(new Object[]{fragment}, this, changeQuickRedirect, false, 27035, new Class[]{Fragment.class}, Builder.class);
            }
            // Rejects an explicit null. A Builder whose setFragment was never called still passes
            // a null fragment to the constructor.
            if (fragment == null) {
                throw new NullPointerException("fragment must not be null~");
            }
            this.fragment = fragment;
            return this;
        }

        public Builder setCourierCallback(ClickListener callback) {
            if (PatchProxy.isSupport(new Object[]{callback}, this, changeQuickRedirect, false, 27037, new Class[]{ClickListener.class}, Builder.class)) {
                return (Builder) PatchProxy.accessDispatch(new Object[]{callback}, this, changeQuickRedirect, false, 27037, new Class[]{ClickListener.class}, Builder.class);
            }
            if (callback == null) {
                throw new NullPointerException("courierCallback must not be null~");
            }
            this.courierCallback = callback;
            return this;
        }

        public Builder setEventCallback(SearchActionListener callback) {
            if (PatchProxy.isSupport(new Object[]{callback}, this, changeQuickRedirect, false, 27036, new Class[]{ActionListener.class}, Builder.class)) {
                return (Builder) PatchProxy.accessDispatch(new Object[]{callback}, this, changeQuickRedirect, false, 27036, new Class[]{ActionListener.class}, Builder.class);
            }
            if (callback == null) {
                throw new NullPointerException("eventCallback must not be null~");
            }
            this.eventCallback = callback;
            return this;
        }

        public Builder setInitialKeyword(ViewKeywordInfo info) {
            this.initialKeyword = info;
            return this;
        }

        public Builder setSearchType(String searchType) {
            this.searchType = searchType;
            return this;
        }

        public Builder setHistory(List<String> history) {
            this.history = history;
            return this;
        }

        public Builder setAutoFocus(boolean autoFocus) {
            this.autoFocus = autoFocus;
            return this;
        }

        /**
         * Does no checks of its own. It passes every field, in the constructor's parameter order,
         * to a new delegate.
         */
        public SearchGlobalFragmentDelegate build() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 27038, new Class[0], SearchGlobalFragmentDelegate.class)) {
                return (SearchGlobalFragmentDelegate) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 27038, new Class[0], SearchGlobalFragmentDelegate.class);
            }
            return new SearchGlobalFragmentDelegate(fragment, history, cityId, poiId, searchType, fromType, resultCallback, eventCallback, courierCallback, shopCategory, pageType, subPageType, initialKeyword, autoFocus, sourceId, sourceNumber);
        }

        public Builder setPageType(int pageType) {
            this.pageType = pageType;
            return this;
        }

        public Builder setPoiId(long poiId) {
            this.poiId = poiId;
            return this;
        }

        public Builder setSourceId(String sourceId) {
            this.sourceId = sourceId;
            return this;
        }

        public Builder setSubPageType(int subPageType) {
            this.subPageType = subPageType;
            return this;
        }

        public Builder setShopCategory(long category) {
            this.shopCategory = category;
            return this;
        }

        public Builder setSourceNumber(long sourceNumber) {
            this.sourceNumber = sourceNumber;
            return this;
        }
    }

    /**
     * Stores the configuration, creates the history presenter and the main-thread handler, and
     * records the initial keyword for exposure tracking. No views exist yet; they are created
     * later in onCreateView.
     */
    public SearchGlobalFragmentDelegate(Fragment fragment, List<String> history, long cityId, long poiId, String searchType, int fromType, ImageUrlProcessor resultCallback, SearchActionListener eventCallback, ClickListener courierCallback, long shopCategory, int pageType, int subPageType, ViewKeywordInfo info, boolean autoFocus, String sourceId, long sourceNumber) {
        super(fragment);
        suggestPresenter = new SearchHistoryView(getContext(), this, history);
        this.cityId = cityId;
        this.poiId = poiId;
        this.searchType = searchType;
        this.fromType = fromType;
        this.resultCallback = resultCallback;
        this.eventCallback = eventCallback;
        this.courierCallback = courierCallback;
        // Fetched once here, so later changes to ServiceHub's listener are not seen by this
        // delegate.
        this.dataService = ServiceHub.getInstance().getEventListener();
        mainHandler = new Handler(getContext().getMainLooper());
        this.shopCategory = shopCategory;
        this.pageType = pageType;
        this.subPageType = subPageType;
        initialKeyword = info;
        // The keyword is registered under p_global_search-b_search. onPause flushes that key and
        // onStop clears it.
        if (initialKeyword != null) {
            historyKeywords.add(initialKeyword);
            ExposeManager.getInstance().trackListWithKey(historyKeywords, "p_global_search-b_search");
        }
        this.autoFocus = autoFocus;
        // These are static writes, so the newest delegate's source values replace any earlier ones
        // for all instances.
        SearchGlobalFragmentDelegate.sourceId = sourceId;
        SearchGlobalFragmentDelegate.sourceNumber = sourceNumber;
    }

    /**
     * Called from onViewCreated once actionBar is set. It also sets searchInput, so getInputText,
     * focusSearchInput and the correction and suggestion handlers fail if they run before
     * onViewCreated.
     */
    private void initSearchBar() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 26947, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 26947, new Class[0], Void.TYPE);
        } else {
            searchBar = new SearchBar(getContext(), actionBar, this);
            searchBar.setInitialKeyword(initialKeyword);
            searchInput = searchBar.getInputView();
            // Records an exposure with position -1 only when the initial keyword has visible text.
            if (initialKeyword != null && !TextUtils.isEmpty(initialKeyword.viewKeyword)) {
                ExposeManager.getInstance().recordEvent("p_global_search-b_search", initialKeyword, -1, ServerClock.now());
            }
        }
    }

    /**
     * Runs 60 ms after onResume, and only when both shouldFocus and autoFocus are true. It makes
     * the field focusable before requesting focus, then lets the search bar do its own focus work.
     */
    private void focusSearchInput() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 26954, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 26954, new Class[0], Void.TYPE);
        } else {
            searchInput.setFocusable(true);
            searchInput.setFocusableInTouchMode(true);
            searchInput.requestFocus();
            if (searchBar != null) {
                searchBar.focusInput();
            }
        }
    }

    public ImageUrlProcessor getResultCallback() {
        return resultCallback;
    }

    /**
     * 显示列表更多加载
     */
    private void showFooterLoading() {
        // Shows the spinner and the loading text. Used when a scroll page request starts, and
        // after a page when hasMore is true.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 26981, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 26981, new Class[0], Void.TYPE);
            return;
        }
        footerLoadingLayout.setVisibility(View.VISIBLE);
        footerProgress.setVisibility(View.VISIBLE);
        footerText.setVisibility(View.VISIBLE);
        footerText.setText(R.string.takeout_goods_list_footer_loading);
    }

    /**
     * 上拉加载更多
     */
    private void showFooterLoadMore() {
        // Shows the text without the spinner. setLoadingMoreFlag(true) uses it after a page
        // request fails.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 26982, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 26982, new Class[0], Void.TYPE);
            return;
        }
        footerLoadingLayout.setVisibility(View.VISIBLE);
        footerProgress.setVisibility(View.GONE);
        footerText.setVisibility(View.VISIBLE);
        footerText.setText(R.string.takeout_load_more);
    }

    /**
     * 隐藏列表加载更多View
     */
    private void hideFooter() {
        // Hides all three footer parts. handleSearchResult calls it first, so the footer is reset
        // whatever the response turns out to be.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 26983, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 26983, new Class[0], Void.TYPE);
            return;
        }
        footerLoadingLayout.setVisibility(View.GONE);
        footerProgress.setVisibility(View.GONE);
        footerText.setVisibility(View.GONE);
    }

    /**
     * Once the user has changed the filter, the bar is left as it is. Otherwise the bar is hidden
     * when there are no main results. When there are main results it is shown and, if an initial
     * keyword exists, seeded with that keyword's type and words.
     */
    private void updateFilterState() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 26992, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 26992, new Class[0], Void.TYPE);
            return;
        }
        if (filterPresenter.isFilterChanged()) {
            return;
        }
        if (ListUtils.isEmpty(poiItems)) {
            filterPresenter.setVisible(false);
        } else {
            filterPresenter.setVisible(true);
            if (initialKeyword != null) {
                FilterParams filterData = new FilterParams();
                filterData.type = initialKeyword.type;
                filterData.searchKeyword = initialKeyword.searchKeyword;
                filterData.viewKeyword = initialKeyword.viewKeyword;
                filterPresenter.applyData(filterData);
            }
        }
    }

    /**
     * Does nothing unless the last response carried deliveryRange. The two cases below exclude
     * each other. The first adds the type 2 card when the response asks to show it and gives text.
     * The second, reached only without that card, adds a type 3 notice when the main section is
     * empty but the related section is not.
     */
    private void addNonDeliveryCard() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 26995, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 26995, new Class[0], Void.TYPE);
            return;
        }
        if (deliveryRange != null) {
            if (searchResult != null && deliveryRange.isShowNondelivery && !TextUtils.isEmpty(deliveryRange.nondeliveryContext)) {
                ListItem item = new ListItem();
                PoiInfo info = new PoiInfo();
                info.picUrl = deliveryRange.nondeliveryPicture;
                item.poi = info;
                item.title = "不在配送范围内商家";
                item.type = 2;
                item.content = deliveryRange.nondeliveryContext;
                item.remindInfo = poiInfo;
                // This flag stays at 1 for the later pages of the search.
                searchParams.nonDeliveryFlag = 1;
                // Drops a type 2 card already at the head, so at most one such card leads the
                // list.
                if (!ListUtils.isEmpty(items) && "不在配送范围内商家" == items.get(0).title) {
                    items.remove(0);
                }
                items.add(0, item);
                return;
            }
            // Example: poiItems is empty and relatedItems holds r1, r2 and r3, so items becomes
            // [type 3, r1, r2, r3], with recommendTip as the text when the result has one.
            if (ListUtils.isEmpty(poiItems) && !ListUtils.isEmpty(relatedItems)) {
                ListItem item = new ListItem();
                item.type = 3;
                if (searchResult != null && !TextUtils.isEmpty(searchResult.recommendTip)) {
                    item.noResultText = searchResult.recommendTip;
                }
                // Removes an existing type 3 head so the notice is not shown twice.
                if (!ListUtils.isEmpty(items) && items.get(0).type == 3) {
                    items.remove(0);
                }
                items.add(0, item);
            }
        }
    }

    /**
     * Logs a click event, then sends action code 6 with empty parameters to courierCallback.
     */
    private void onSearchFootClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 27005, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 27005, new Class[0], Void.TYPE);
            return;
        }

        EventInfo eventInfo = new EventInfo();
        eventInfo.nm = EventName.MGE;
        eventInfo.event_type = "click";
        eventInfo.val_bid = "b_thvcZ";
        Statistics.getChannel().writeEvent(eventInfo);

        ActionMessage msg = new ActionMessage(new ActionParams(), 6);
        courierCallback.handle(msg);
    }

    /**
     * Returns the new items whose poi is not already held by an old item. Matching uses
     * List.contains, so it relies on PoiInfo.equals, and the cost is old size times new size. A
     * null or empty new list is returned unchanged. Null new items are dropped, and new items with
     * a null poi are kept because null pois are never collected. Example: old pois {A, B} and new
     * [B, C, null] give [C].
     */
    private List<ListItem> removeDuplicateItems(List<ListItem> oldItemList, List<ListItem> newItemList) {
        if (PatchProxy.isSupport(new Object[]{oldItemList, newItemList}, this, changeQuickRedirect, false, 26985, new Class[]{List.class, List.class}, List.class)
                ) {
            return (List) PatchProxy.accessDispatch(new Object[]{oldItemList, newItemList}, this, changeQuickRedirect, false, 26985, new Class[]{List.class, List.class}, List.class);
        }

        if (ListUtils.isEmpty(newItemList)) {
            return newItemList;
        }

        // Builds a separate list, so callers can pass the same list as both the old list and the
        // target of addAll.
        List<PoiInfo> oldPoiList = new ArrayList<PoiInfo>(oldItemList.size());
        for (ListItem item : oldItemList) {
            if (item == null || item.poi == null) {
                continue;
            }
            oldPoiList.add(item.poi);
        }

        List<ListItem> deDupNewList = new ArrayList<ListItem>(newItemList.size());
        for (ListItem item : newItemList) {
            if (item == null) {
                continue;
            }
            if (oldPoiList.contains(item.poi)) {
                continue;
            }
            deDupNewList.add(item);
        }
        // Only the temporary poi list is emptied; the returned list does not depend on it.
        oldPoiList.clear();
        return deDupNewList;
    }

    /**
     * Runs on every onCreateView. The section lists and items survive a view rebuild, but
     * SearchParams, the adapter and every presenter are created anew. The lists and searchParams
     * must exist before the adapter is built, because it receives them.
     */
    private void initViews(View contentView) {
        if (PatchProxy.isSupport(new Object[]{contentView}, this, changeQuickRedirect, false, 26948, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{contentView}, this, changeQuickRedirect, false, 26948, new Class[]{View.class}, Void.TYPE);
            return;
        }

        resultList = (NovaListView) contentView.findViewById(R.id.list_poiSearch_poiList);
        resultList.setExposeBlockId("poiSearch_poiList");

        footerView = LayoutInflater.from(getContext()).inflate(R.layout.takeout_search_result_list_footer, null);
        // The footer is added before setAdapter, which older ListView versions require. Passing
        // false keeps the footer row from being selectable.
        resultList.addFooterView(footerView, null, false);
        footerLoadingLayout = footerView.findViewById(R.id.search_list_loading_layout);
        footerLoadingLayout.setVisibility(View.GONE);
        footerProgress = footerView.findViewById(R.id.pull_to_load_progress);
        footerText = (TextView) footerView.findViewById(R.id.search_list_loading_txt_tv);
        searchFootButton = (ImageView) contentView.findViewById(R.id.btn_search_foot);
        // The listener field is set by an instance initializer, so it already exists when this
        // runs.
        searchFootButton.setOnClickListener(this.footClickListener);
        loadingBar = contentView.findViewById(R.id.takeout_list_dynamic_progress_bar_global);
        emptyView = contentView.findViewById(R.id.takeout_refresh_empty_global);
        emptyMessage = (TextView) contentView.findViewById(R.id.txt_empty_message);
        forbiddenMessage = (TextView) contentView.findViewById(R.id.txt_empty_message_forbidden);
        emptyIcon = (ImageView) contentView.findViewById(R.id.img_no_content_icon);
        resultLayout = contentView.findViewById(R.id.layout_search_result);
        beforeSearchLayout = contentView.findViewById(R.id.layout_before_search);
        // Touching the before-search area hides the keyboard.
        beforeSearchLayout.setOnTouchListener(this.touchListener);
        easterEggLayout = (EasterEggLayout) contentView.findViewById(R.id.search_easter_egg_layout);

        // Starting state: no spinner, empty view shown. The before-search layout is made visible
        // later in this method and the result layout is hidden.
        loadingBar.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);

        // These lists are created only when null, so results gathered before a view rebuild are
        // kept, and the new adapter receives the same items object.
        if (items == null) {
            items = new ArrayList<ListItem>();
        }
        if (poiItems == null) {
            poiItems = new ArrayList<ListItem>();
        }
        if (relatedItems == null) {
            relatedItems = new ArrayList<ListItem>();
        }
        if (recommendItems == null) {
            recommendItems = new ArrayList<ListItem>();
        }

        // A fresh SearchParams means any taskId, stid or nonDeliveryFlag from before the rebuild
        // is dropped.
        searchParams = new SearchParams();
        searchParams.searchType = searchType;
        searchParams.fromType = fromType;
        adapter = new GlobalPoiSearchAdapter(getContext(), eventCallback, courierCallback, items, searchParams, this);

        resultList.setAdapter(adapter);
        resultList.setOnScrollListener(new AbsListView.OnScrollListener() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (PatchProxy.isSupport(new Object[]{view, new Integer(firstVisibleItem), new Integer(visibleItemCount), new Integer(totalItemCount)}, this, changeQuickRedirect, false, 26939, new Class[]{AbsListView.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{view, new Integer(firstVisibleItem), new Integer(visibleItemCount), new Integer(totalItemCount)}, this, changeQuickRedirect, false, 26939, new Class[]{AbsListView.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE);
                } else {
                    // Example: firstVisibleItem 10 and visibleItemCount 6 store 16.
                    lastVisibleIndex = firstVisibleItem + visibleItemCount;
                }
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (PatchProxy.isSupport(new Object[]{view, new Integer(scrollState)}, this, changeQuickRedirect, false, 26940, new Class[]{AbsListView.class, Integer.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{view, new Integer(scrollState)}, this, changeQuickRedirect, false, 26940, new Class[]{AbsListView.class, Integer.TYPE}, Void.TYPE);
                    return;
                }
                // Converts to an adapter index by removing header rows. Example: 16 with one
                // header gives 15. With an adapter count of 15 that meets the end test, which is
                // met both when the last adapter row and when the footer row is the last visible
                // row.
                int itemIndex = lastVisibleIndex - resultList.getHeaderViewsCount();
                // Only checks when scrolling stops, so a single fling does not start several page
                // requests.
                if (SCROLL_STATE_IDLE == scrollState && itemIndex >= adapter.getCount()) {
                    // isLoadingMore blocks a second request until setLoadingMore clears it.
                    if (hasMore && !isLoadingMore) {
                        String keyword = getKeyword();
                        if (!TextUtils.isEmpty(keyword)) {
                            TraceTagStatistics.getInstance().startTrace("p_global_search").setGroup(EventAction.PULL_UP.getAction()).setPageName("b_pull_up").setTraceId(keyword);
                        }
                        // Set before the request is started, so any further scroll stops while it
                        // runs are ignored.
                        isLoadingMore = true;
                        showFooterLoading();
                        // Reuses the last source and filter type. searchWithFilter reads the
                        // keyword from the search bar again.
                        searchWithFilter(searchSource, filterType);
                    } else {
                        // With no more pages, reaching the bottom reports the type 2 card if it is
                        // the last adapter row.
                        if (adapter.getCount() > 0) {
                            ListItem item = adapter.getPoiItem(adapter.getCount() - 1);
                            if (item != null && 2 == item.type) {
                                trackNonDeliveryCard(item);
                            }
                        }
                    }
                }

                // Runs on every scroll state change, not only at the end of the list.
                updateStatusBar(scrollState);
            }
        });
        // The same keyboard-hiding listener is shared with the before-search layout.
        resultList.setOnTouchListener(touchListener);

        suggestPresenter.bindView(contentView);
        beforeSearchLayout.setVisibility(View.VISIBLE);
        resultLayout.setVisibility(View.GONE);
        suggestView = new SearchSuggestView(getContext(), this);
        suggestView.bindViews(contentView);

        hotWordsView = new HotWordsView(getContext(), this);
        hotWordsView.bindViews(contentView);
        // Loads the hot words with the false flag. showHistory differs only by passing true.
        hideHistory();
        guessPresenter = new RecommendPoiView(getContext(), this);
        guessPresenter.bindView(contentView);
        filterPresenter = new FilterBarManager(getContext(), this, fragment.getChildFragmentManager());
        filterPresenter.bindView(contentView);
        // Stays hidden until updateFilterState finds main results.
        filterPresenter.setVisible(false);

        // Records one view event each time the view is built.
        EventInfo eventInfo = new EventInfo();
        eventInfo.nm = EventName.MGE;
        eventInfo.event_type = "view";
        eventInfo.val_bid = "b_3qbBV";
        Statistics.getChannel().writeEvent(eventInfo);
    }

    /**
     * 跟踪统计非配商家头部
     */
    private void trackNonDeliveryCard(ListItem item) {
        // The item's content is not used; only the keyword decides whether a report is sent.
        if (PatchProxy.isSupport(new Object[]{item}, this, changeQuickRedirect, false, 26998, new Class[]{ListItem.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{item}, this, changeQuickRedirect, false, 26998, new Class[]{ListItem.class}, Void.TYPE);
            return;
        }
        // Nothing is reported while the search bar keyword is empty.
        if (TextUtils.isEmpty(getKeyword())) {
            return;
        }
        // Sends the page name, the keyword and a fixed "1" inside the stat parameters.
        StatParams.Builder statBuilder = new StatParams.Builder("p_global_search", getKeyword(), String.valueOf(1));
        ApiResultInfo result = new ApiResultInfo(null, 20000417, "view_poi_nondelivery_card", "view", statBuilder.build(),
                Long.valueOf(System.currentTimeMillis()), "");
        dataService.report(result);
    }

    /**
     * Without a promotion object it returns before touching the button, so the button keeps
     * whatever visibility it had. The first enabled promotion logs a view event and captures the
     * text once. The text is then used as the image source for the button.
     */
    private void updatePromotion(SearchResultData searchResultData) {
        if (PatchProxy.isSupport(new Object[]{searchResultData}, this, changeQuickRedirect, false, 26989, new Class[]{SearchResultData.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{searchResultData}, this, changeQuickRedirect, false, 26989, new Class[]{SearchResultData.class}, Void.TYPE);
            return;
        }
        if (searchResultData == null || searchResultData.promotion == null) {
            return;
        }
        // Updated on every response that carries a promotion, including paged ones.
        hasPromotion  = searchResultData.promotion.enabled;
        if(hasPromotion){
            if(promotionText == null){
                EventInfo eventInfo = new EventInfo();
                eventInfo.nm = EventName.MGE;
                eventInfo.event_type = "view";
                eventInfo.val_bid = "b_uQnVx";
                Statistics.getChannel().writeEvent(eventInfo);
                promotionText = searchResult.promotion.text;
            }
            if(promotionText != null && !promotionText.isEmpty()){
                // The image is only loaded when the list has rows; the button is made visible
                // either way.
                if(items.size()>0){
                    String imageUrl = ImageUrlBuilder.build(getContext(), promotionText, searchFootButton, ImageUrlBuilder.sizeType);
                    ImageLoader3.load(getContext(), imageUrl, searchFootButton, -1, -1);
                }
            }
            searchFootButton.setVisibility(View.VISIBLE);
        }else{
            searchFootButton.setVisibility(View.GONE);
        }
    }

    /**
     * Runs only for a first page. It logs one base event and one more for each of the accurate,
     * recommend and related lists that is not empty. All events share the same labMap object.
     */
    private void trackSearchResult(SearchResponse searchResponse) {
        if (PatchProxy.isSupport(new Object[]{searchResponse}, this, changeQuickRedirect, false, 26988, new Class[]{SearchResponse.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{searchResponse}, this, changeQuickRedirect, false, 26988, new Class[]{SearchResponse.class}, Void.TYPE);
            return;
        }

        EventInfo eventInfo = new EventInfo();
        eventInfo.nm = EventName.MGE;
        eventInfo.event_type = "view";
        eventInfo.val_bid = "b_oLsKJ";
        Map<String,Object> labMap = new HashMap<>();
        labMap.put("qw_type_id",getSearchQuery());
        labMap.put("stid",searchResponse.data.stid);
        labMap.put("keyword",searchBar.getKeywordText());
        labMap.put("label_word",searchBar.getLabelText());
        // template_type is "1" when templateType is 2 and "0" otherwise.
        labMap.put("template_type",searchResponse.data!=null && searchResponse.data.templateType == 2?"1":"0");
        eventInfo.val_lab = labMap;
        Statistics.getChannel().writeEvent(eventInfo);

        if (!ListUtils.isEmpty(searchResponse.data.accurateList)) {
            eventInfo = new EventInfo();
            eventInfo.nm = EventName.MGE;
            eventInfo.event_type = "view";
            eventInfo.val_bid = "b_g6VHz";
            eventInfo.val_lab = labMap;
            Statistics.getChannel().writeEvent(eventInfo);
        }
        if (!ListUtils.isEmpty(searchResponse.data.recommendList)) {
            eventInfo = new EventInfo();
            eventInfo.nm = EventName.MGE;
            eventInfo.event_type = "view";
            eventInfo.val_bid = "b_j1X7u";
            eventInfo.val_lab = labMap;
            Statistics.getChannel().writeEvent(eventInfo);
        }
        if (!ListUtils.isEmpty(searchResponse.data.relatedList)) {
            eventInfo = new EventInfo();
            eventInfo.nm = EventName.MGE;
            eventInfo.event_type = "view";
            eventInfo.val_bid = "b_65oN4";
            eventInfo.val_lab = labMap;
            Statistics.getChannel().writeEvent(eventInfo);
        }
    }

    /**
     * Registers exposure for the latest page's three lists, taken from searchResult, which holds
     * only that page's data rather than the accumulated sections. It then sends eventCallback a
     * ListClickEvent with code 1 carrying the keywords and total count.
     */
    private void onSearchResultLoaded(SearchResponse response, String keyword) {
        if (PatchProxy.isSupport(new Object[]{response, keyword}, this, changeQuickRedirect, false, 26991, new Class[]{SearchResponse.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{response, keyword}, this, changeQuickRedirect, false, 26991, new Class[]{SearchResponse.class, String.class}, Void.TYPE);
            return;
        }
        if (!ListUtils.isEmpty(searchResult.accurateList) && poiItems != null) {
            ExposeManager.getInstance().trackListWithKey(searchResult.accurateList, "p_global_search-b_accurate_list");
        }
        if (!ListUtils.isEmpty(searchResult.relatedList) && poiItems != null) {
            ExposeManager.getInstance().trackListWithKey(searchResult.relatedList, "p_global_search-b_related_list");
        }
        if (!ListUtils.isEmpty(searchResult.recommendList) && poiItems != null) {
            ExposeManager.getInstance().trackListWithKey(searchResult.recommendList, "p_global_search-b_recommend_list");
        }
        ListClickInfo info = new ListClickInfo();
        info.searchType = searchType;
        info.keyword = response.data.keyword;
        info.labelWord = response.data.labelWord;
        info.inputKeyword = keyword;
        info.totalCount = response.data.totalCount;
        ListClickEvent clickEvent = new ListClickEvent(info, 1);
        eventCallback.onAction(clickEvent);
    }

    /**
     * Applies one loader response. It resets the footer and spinner, handles a null, failed or
     * empty response, and otherwise merges the page into the sections and rebuilds items. It then
     * inserts cards at the head, updates the empty or list state, footer, promotion and easter
     * egg, and finally updates searchParams, the adapter and the filter bar.
     */
    private void handleSearchResult(SearchResponse searchResponse, boolean isLoadingMore, String source, boolean isSearchCorrection) {
        if (PatchProxy.isSupport(new Object[]{searchResponse, new Byte(isLoadingMore ? (byte) 1 : (byte) 0), source, new Byte(isSearchCorrection ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 26986, new Class[]{SearchResponse.class, Boolean.TYPE, String.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{searchResponse, new Byte(isLoadingMore ? (byte) 1 : (byte) 0), source, new Byte(isSearchCorrection ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 26986, new Class[]{SearchResponse.class, Boolean.TYPE, String.class, Boolean.TYPE}, Void.TYPE);
            return;
        }
        hideFooter();
        loadingBar.setVisibility(View.GONE);

        // If the search bar keyword is empty, for example because it was cleared while the request
        // ran, the response is dropped. The footer and spinner stay hidden and the list is left
        // untouched.
        String keyword = getKeyword();
        if (TextUtils.isEmpty(keyword)) {
            return;
        }

        // Flushes the previous results' exposure keys before onSearchResultLoaded registers the
        // new lists under the same keys.
        ExposeManager.getInstance().flushKeys("p_global_search-b_accurate_list", "p_global_search-b_related_list", "p_global_search-b_recommend_list");

        // From here on, the result area replaces the suggestions and the before-search layout,
        // whatever the response holds.
        suggestView.setSuggestVisible(false);
        beforeSearchLayout.setVisibility(View.GONE);
        resultLayout.setVisibility(View.VISIBLE);

        // A missing response shows the failure text only for a first page; a failed page request
        // leaves the current list in place.
        if (searchResponse == null) {
            if (!isLoadingMore) {
                emptyView.setVisibility(View.VISIBLE);
                emptyMessage.setText(R.string.takeout_loading_fail_try_afterwhile);
                resultList.setVisibility(View.GONE);
            }
            return;
        }

        // For an unsuccessful first page that still has data, the sections are cleared and the
        // forbidden state is shown with the server's reasons. Without data, the no-result text is
        // shown. Unsuccessful page requests change nothing here.
        if (!searchResponse.isSuccess()) {
            if (!isLoadingMore) {
                if (searchResponse.hasData()) {
                    poiItems.clear();
                    relatedItems.clear();
                    recommendItems.clear();
                    if (searchResponse.data != null) {
                        showForbiddenState(true, searchResponse.data.forbiddenReason, searchResponse.data.emptyReason);
                    } else {
                        showForbiddenState(true, null, null);
                    }
                    updateFilterState();
                } else {
                    showNoResult("");
                    resultList.setVisibility(View.GONE);
                }
                resultList.setVisibility(View.GONE);
            }
            return;
        }

        // A successful response without data is treated as no result on a first page and ignored
        // for a page request.
        if (searchResponse.data == null) {
            if (!isLoadingMore) {
                showNoResult("");
                resultList.setVisibility(View.GONE);
            }
            return;
        }

        // A first page clears the sections again, because callers such as onCorrectionClick may
        // reach here without clearing them, and logs the result view events.
        if (!isLoadingMore) {
            poiItems.clear();
            relatedItems.clear();
            recommendItems.clear();
            trackSearchResult(searchResponse);
        }

        // Replaced on every page, so it always holds the latest page, not the whole search.
        searchResult = searchResponse.data;

        List<ListItem> pois = searchResult.poiList;
        if (!ListUtils.isEmpty(pois) && poiItems != null) {
            // Appends only pois not already collected, so overlapping pages do not show the same
            // shop twice.
            poiItems.addAll(removeDuplicateItems(poiItems, pois));
        }
        List<ListItem> relateds = searchResult.recommendPoiList;
        if (!ListUtils.isEmpty(relateds)) {
            relatedItems.addAll(removeDuplicateItems(relatedItems, relateds));
            // Stamps the first element of the accumulated related list, so later pages stamp the
            // same first element again.
            ListItem first = relatedItems.get(0);
            if (first != null) {
                first.title = "推荐商家";
                first.recommendFlag = searchResponse.data.recommendFlag;
            }
        }
        List<ListItem> recommends = searchResult.insertPoiList;
        if (!ListUtils.isEmpty(recommends) && recommendItems != null) {
            recommendItems.addAll(removeDuplicateItems(recommendItems, recommends));
        }

        // Counts use this page's main list, or its recommend list when the main list is empty.
        List<ListItem> validList;
        if (!ListUtils.isEmpty(searchResult.poiList)) {
            validList = searchResult.poiList;
        } else {
            validList = searchResult.recommendPoiList;
        }
        trackResultCount(validList);

        hasMore = searchResponse.data.hasMore;
        // Example: a response with pageIndex 0 sets the next page to 1.
        pageIndex = searchResponse.data.pageIndex + 1;

        // items is rebuilt from the sections: main results first, then related ones. Head cards
        // are then added in this order: type 8 guided words, the type 2 or type 3 card, the type 7
        // correction, and finally the inserted recommends. With every card present the result is
        // [recommends, 7, 2, 8, main, related].
        items.clear();
        // Expanded rows are cleared on every rebuild, including paged ones.
        adapter.clearExpandedItems();

        if (!ListUtils.isEmpty(poiItems)) {
            items.addAll(poiItems);
        }

        if (!ListUtils.isEmpty(relatedItems)) {
            items.addAll(relatedItems);
        }

        //统计标签推荐数据
        trackRecommendTags(searchResult.guidedQueries);

        poiInfo = searchResult.poiInfo;
        deliveryRange = searchResult.deliveryRange;
        // When this adds a type 3 notice, addGuessCard sees type 3 at the head and skips its card.
        addNonDeliveryCard();

        addGuessCard(searchResult.searchCorrection);

        // A type 3 notice at the head is dropped when recommends exist, so that notice only shows
        // without them.
        if (!ListUtils.isEmpty(recommendItems)) {
            if (!ListUtils.isEmpty(items) && items.get(0).type == 3) {
                items.remove(0);
            }
            items.addAll(0, recommendItems);
        }


        updatePromotion(searchResult);

        // The empty text is chosen in this order: the server's emptyMessage, then the
        // filter-specific text when the filter changed, then the generic no-result text.
        if (ListUtils.isEmpty(items)) {
            if (searchResult != null && !TextUtils.isEmpty(searchResult.emptyMessage)) {
                showNoResult(searchResult.emptyMessage);
            } else if (filterPresenter.isFilterChanged()) {
                showNoResult(getContext().getResources().getString(R.string.takeout_poiSearch_no_filter_result));
            } else {
                showNoResult(getContext().getResources().getString(R.string.takeout_poiSearch_no_result));
            }
            resultList.setVisibility(View.GONE);
        } else {
            resultList.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            if (pageIndex == 0) {
                resultList.setSelection(0);
            }
        }

        // The template type is applied on every page; the block below runs only for a first page.
        adapter.setListType(searchResponse.data.templateType);
        // Resets exposure state and reattaches the adapter, so a new search starts at the top
        // without previous rows counted as seen.
        if (!isLoadingMore) {
            resultList.resetExposeState();
            resultList.setAdapter(adapter);
            resultList.setSelection(0);
            adapter.clearData();
        }

        // The spinner footer only signals that more pages exist; the scroll listener is what
        // requests them.
        if (hasMore) {
            showFooterLoading();
        } else {
            hideFooter();
        }

        //处理彩蛋
        if(searchResult.banner != null && !TextUtils.isEmpty(searchResult.banner.imageUrl) && searchResult.banner.show && searchResult.banner.type == 1){
            // The easter egg is shown only when the banner exists, has an image URL, is marked
            // show and has type 1.
            Target target = new Target() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                    if (PatchProxy.isSupport(new Object[]{bitmap, from}, this, changeQuickRedirect, false, 27013, new Class[]{Bitmap.class, Picasso.LoadedFrom.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{bitmap, from}, this, changeQuickRedirect, false, 27013, new Class[]{Bitmap.class, Picasso.LoadedFrom.class}, Void.TYPE);
                    } else if (getContext() != null) {
                        // Skipped when the context is gone, for example after the fragment
                        // detaches, because the screen size needs a context.
                        easterEggLayout.show(bitmap, ScreenUtils.getScreenWidth(getContext()), ScreenUtils.getScreenHeight(getContext()));
                    }
                }

                @Override
                public void onBitmapFailed(Drawable errorDrawable) {
                }

                @Override
                public void onPrepareLoad(Drawable placeHolderDrawable) {
                }
            };
            // Picasso holds targets weakly, so storing this anonymous Target as the layout's tag
            // keeps it reachable until the bitmap arrives.
            easterEggLayout.setTag(target);
            ImageLoader3.load(getContext(), searchResult.banner.imageUrl, target);
        }

        // Runs after the merge, so noPoiResult sees the updated poiItems.
        updateSearchParams(searchResponse);
        adapter.updateSearchData(searchResult.searchLogId, keyword, filterType, searchResult.stid);
        // When no pages remain, a post waits until the list has laid out the new rows before
        // checking whether the type 2 card is the last visible row.
        if (!hasMore) {
            mainHandler.post(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 27079, new Class[0], Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 27079, new Class[0], Void.TYPE);
                    } else {
                        int pos = resultList.getLastVisiblePosition();
                        if (pos > 0 && pos < adapter.getCount()) {
                            ListItem item = adapter.getPoiItem(pos);
                            if (item != null && 2 == item.type) {
                                trackNonDeliveryCard(item);
                            }
                        }
                    }
                }
            });
        }
        // Runs after items and the adapter are updated, so the action callback sees the finished
        // list.
        onSearchResultLoaded(searchResponse, keyword);
        updateFilterState();

        // Highlights this search's keyword in the rows.
        adapter.setFilterKeyword(keyword);
        // Passes on whether this response came from a correction search.
        adapter.setShowLoadingFooter(isSearchCorrection);
    }

    /**
     * Lets code outside the class feed a response into the private handler.
     */
    public static void onSearchResult(SearchGlobalFragmentDelegate delegate, SearchResponse searchResponse, boolean isLoadingMore, String source, boolean isSearchCorrection) {
        delegate.handleSearchResult(searchResponse, isLoadingMore, source, isSearchCorrection);
    }

    /**
     * Returns its argument unchanged, so it can sit inside an expression.
     */
    public static boolean setLoadingMore(SearchGlobalFragmentDelegate delegate, boolean isLoadingMore) {
        delegate.isLoadingMore = isLoadingMore;
        return isLoadingMore;
    }

    /**
     * true reports a failed page request, with a load-more footer and a toast; false shows the
     * full-screen failure state.
     */
    public static void onSearchError(SearchGlobalFragmentDelegate delegate, boolean isLoadingMore) {
        delegate.setLoadingMoreFlag(isLoadingMore);
    }

    /**
     * Read-only access to the next page index for code outside the class.
     */
    public static int getPageIndex(SearchGlobalFragmentDelegate delegate) {
        return delegate.pageIndex;
    }

    public static long getSearchStartTime(SearchGlobalFragmentDelegate delegate) {
        return delegate.searchStartTime;
    }

    public static FilterBarManager getFilterPresenter(SearchGlobalFragmentDelegate delegate) {
        return delegate.filterPresenter;
    }

    /**
     * Copies paging and keyword fields from a response whose data is known to be non-null;
     * handleSearchResult only calls it after that check.
     */
    private void updateSearchParams(SearchResponse response) {
        if (PatchProxy.isSupport(new Object[]{response}, this, changeQuickRedirect, false, 26990, new Class[]{SearchResponse.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{response}, this, changeQuickRedirect, false, 26990, new Class[]{SearchResponse.class}, Void.TYPE);
            return;
        }
        searchParams.totalCount = response.data.totalCount;
        searchParams.pageIndex = response.data.pageIndex;
        searchParams.hasMore = response.data.hasMore;
        searchParams.keywordList = response.data.keywordList;
        searchParams.resultCount = response.data.resultCount;
        searchParams.noPoiResult = response.data.totalCount <= 0 || ListUtils.isEmpty(poiItems);
        searchParams.keyword = response.data.keyword;
        searchParams.labelWord = response.data.labelWord;
    }

    /**
     * 显示或隐藏列表上拉或下拉加载失败的错误提示
     */
    private void setLoadingMoreFlag(boolean show) {
        // true means a page request failed: the list stays, the footer offers to load more and a
        // toast appears. false means a first page failed: the result area shows the empty view
        // with the failure text and the list is hidden.
        if (PatchProxy.isSupport(new Object[]{new Byte(show ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 26984, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(show ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 26984, new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }

        if (show) {
            showFooterLoadMore();
            ToastUtils.show(getContext(), R.string.takeout_loading_fail_try_afterwhile);
        } else {
            resultLayout.setVisibility(View.VISIBLE);
            loadingBar.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            emptyMessage.setText(R.string.takeout_loading_fail_try_afterwhile);
            resultList.setVisibility(View.GONE);
        }
    }

    /**
     * Sums the sizes of discounts and productList over the items that are not null and not type 2,
     * then sends two reports whose parameters are JSON such as {"count":"3"}. Example: items with
     * 2 and 1 discounts and 3 and 0 products report 3 and 3.
     */
    private void trackResultCount(List<ListItem> items) {
        if (PatchProxy.isSupport(new Object[]{items}, this, changeQuickRedirect, false, 26994, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{items}, this, changeQuickRedirect, false, 26994, new Class[]{List.class}, Void.TYPE);
            return;
        }
        int poiCount = 0;
        int foodCount = 0;
        if (!ListUtils.isEmpty(items)) {
            for (ListItem item : items) {
                if (item == null || 2 == item.type) {
                    continue;
                }
                PoiInfo poi = item.poi;
                if (poi != null) {
                    if (poi.discounts != null) {
                        poiCount += poi.discounts.size();
                    }
                    if (poi.productList != null) {
                        foodCount += poi.productList.size();
                    }
                }
            }
        }
        // If the JSON put throws, params stays as it was and the report is still sent.
        String params = "";
        JSONObject json = new JSONObject();
        try {
            json.put("count", String.valueOf(poiCount));
            params = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiResultInfo result = new ApiResultInfo(null, 20013005, "", "show", params, Long.valueOf(System.currentTimeMillis()), "");
        dataService.report(result);
        // Reset so the second report cannot reuse the first report's JSON.
        params = "";
        json = new JSONObject();
        try {
            json.put("count", String.valueOf(foodCount));
            params = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        result = new ApiResultInfo(null, 20013006, "", "show", params, Long.valueOf(System.currentTimeMillis()), "");
        dataService.report(result);
    }

    /**
     * 跟踪搜索推荐词的数据
     */
    private void trackRecommendTags(List<GuidedQuery> queries) {
        // Besides logging, this inserts the type 8 guided-words card. It needs more than two
        // queries and collects up to ten non-null words. For example, twelve queries give ten
        // words, because the loop stops once the count passes nine.
        if (PatchProxy.isSupport(new Object[]{queries}, this, changeQuickRedirect, false, 26997, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{queries}, this, changeQuickRedirect, false, 26997, new Class[]{List.class}, Void.TYPE);
            return;
        }
        boolean insertGuidList = false;
        if (queries != null && queries.size() > 2) {
            insertGuidList = true;
            ListItem item = new ListItem();
            item.type = 8;
            item.guidedWords = new ArrayList<String>();
            for (GuidedQuery q : queries) {
                if (q == null) {
                    continue;
                }
                if (q.guidedQuery != null) {
                    item.guidedWords.add(q.guidedQuery);
                }
                if (item.guidedWords.size() > 9) {
                    break;
                }
            }

            // The card is added only when items has at least two rows and neither of the first two
            // is already a type 8 card.
            if (items.size() > 1 && items.get(0).type != 8 && items.get(1).type != 8) {
                items.add(0, item);
            }
        }

        // is_more_search is 1 whenever more than two queries arrived, even if the card was not
        // inserted.
        if (getSearchResult() != null && searchBar != null&& !TextUtils.isEmpty(searchBar.getGuidedKeyword())) {
            StatisticsHelper.create("b_fya22c17").put("keyword", searchBar.getGuidedKeyword())
                    .put("search_log_id", getSearchResult().searchLogId).put("template_type", getSearchResult().templateType == 2 ? 1 : 0)
                    .put("stid", getSearchResult().stid).put("is_more_search", insertGuidList ? 1 : 0)
                    .put("input_word", getKeyword() + " " + searchBar.getGuidedKeyword()).send();
        }
        // Logs the history event with the search word and the raw input word.
        if (searchBar != null && searchBar.hasSearchHistory()) {
            StatisticsHelper.createEvent("b_n5z88oqd").put("keyword", searchBar.getSearchWord())
                    .put("search_log_id", getSearchResult().searchLogId)
                    .put("template_type", getSearchResult().templateType == 2 ? 1 : 0)
                    .put("stid", getSearchResult().stid)
                    .put("is_more_search", insertGuidList ? 1 : 0).put("input_word", searchBar.getInputWord())
                    .send();
        }
    }

    public SearchResultData getSearchResult() {
        return searchResult;
    }

    public void clearSearchInput() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 27008, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 27008, new Class[0], Void.TYPE);
        } else if (searchBar != null) {
            searchBar.resetKeyword();
        }
    }

    /**
     * Builds the id from the current millisecond time with its first four digits dropped, followed
     * by the absolute hash of the source. Example: a time of 12345678 gives 5678 as the prefix.
     */
    public void generateSessionId() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 27009, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 27009, new Class[0], Void.TYPE);
        } else {
            String time = String.valueOf(System.currentTimeMillis());
            if (time.length() > 4) {
                time = time.substring(4);
            }
            String id = "";
            // A non-null sourceId wins even when it is empty; sourceNumber is used only when
            // sourceId is null and the number is above zero.
            if (sourceId != null) {
                id = sourceId;
            } else if (sourceNumber > 0) {
                id = sourceNumber + "";
            }
            sessionId = time + Math.abs(id.hashCode());
        }
    }

    /**
     * Inflates the layout and runs initViews before returning, so every view, list and presenter
     * exists once this returns.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 26942, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 26942, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        }
        View contentView = inflater.inflate(R.layout.takeout_fragment_global_search, container, false);
        initViews(contentView);
        return contentView;
    }

    /**
     * Idle gives the footer button full alpha and turns the light status bar on; any other scroll
     * state gives half alpha (127) and turns it off.
     */
    public void updateStatusBar(int scrollState) {
        if (PatchProxy.isSupport(new Object[]{scrollState}, this, changeQuickRedirect, false, 27006, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{scrollState}, this, changeQuickRedirect, false, 27006, new Class[]{Integer.TYPE}, Void.TYPE);
        } else if (scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
            setSearchButtonAlpha(255);
            StatusBarHelper.enableLight();
        } else {
            setSearchButtonAlpha(127);
            StatusBarHelper.disableLight();
        }
    }

    /**
     * When shopName is set, a SearchEvent for "<shopId>_@-#_<shopName>" is posted after 800 ms;
     * for example, 42 and "Noodles" give "42_@-#_Noodles". Types 201, 202, 203 and 205 then send
     * action code 2; any other type only gets the delayed event.
     */
    public void onResultClick(long shopId, String shopName, int type) {
        if (PatchProxy.isSupport(new Object[]{new Long(shopId), shopName, new Integer(type)}, this, changeQuickRedirect, false, 27001, new Class[]{Long.TYPE, String.class, Integer.TYPE}, Void.TYPE)
                ) {
            PatchProxy.accessDispatch(new Object[]{new Long(shopId), shopName, new Integer(type)}, this, changeQuickRedirect, false, 27001, new Class[]{Long.TYPE, String.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        if (!TextUtils.isEmpty(shopName)) {
            postSearchDelayed(shopId + "_@-#_" + shopName, 800);
        }
        ActionMessage msg = null;
        ActionParams params = new ActionParams();
        switch (type) {
        // Sends two reports, then navigates with the name left null.
        case 201:
            ApiResultInfo resultInfo = new ApiResultInfo(null, 20000110, "click_brand_poi", "click", shopName, Long.valueOf(System.currentTimeMillis()), "");
            dataService.report(resultInfo);

            resultInfo = new ApiResultInfo(null, 20000133, "view_order_food_page_source", "view", "2", Long.valueOf(System.currentTimeMillis()), "搜索热门推荐");
            dataService.report(resultInfo);

            params.poiId = shopId;
            params.poiName = null;
            params.source = "from poi search";
            msg = new ActionMessage(params, 2);
            courierCallback.handle(msg);
            break;
        // These types share one path and navigate with the shop name.
        case 202:
        case 203:
        case 205:
            params.poiId = shopId;
            params.poiName = shopName;
            params.source = "from poi search";
            msg = new ActionMessage(params, 2);
            courierCallback.handle(msg);
            break;
        }
    }

    public void setHistoryVisible(long id, boolean visible) {
        if (PatchProxy.isSupport(new Object[]{new Long(id), new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 26964, new Class[]{Long.TYPE, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(id), new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 26964, new Class[]{Long.TYPE, Boolean.TYPE}, Void.TYPE);
        } else {
            // Passes the id and flag straight to the history presenter.
            suggestPresenter.putFlag(id, visible);
        }
    }

    /**
     * Creates the search API and sets shouldFocus back to true, so each new creation may
     * auto-focus again in onResume.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 26941, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 26941, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        searchApi = ServiceHub.getInstance().getApiFactory().createService(SearchApi.class);
        shouldFocus = true;
    }

    /**
     * Runs after onCreateView. The host activity must be an ActionBarActivity or the cast throws.
     * searchBar and searchInput exist only after initSearchBar here.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, 26943, new Class[]{View.class, Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, 26943, new Class[]{View.class, Bundle.class}, Void.TYPE);
            return;
        }
        super.onViewCreated(view, savedInstanceState);

        ActionBarActivity activity = (ActionBarActivity) fragment.getActivity();
        actionBar = activity.getSupportActionBar();
        initSearchBar();
    }

    public void onCorrectionClick(SearchCorrection searchCorrection) {
        if (PatchProxy.isSupport(new Object[]{searchCorrection}, this, changeQuickRedirect, false, 27003, new Class[]{SearchCorrection.class}, Void.TYPE)
                ) {
            PatchProxy.accessDispatch(new Object[]{searchCorrection}, this, changeQuickRedirect, false, 27003, new Class[]{SearchCorrection.class}, Void.TYPE);
        } else if (searchCorrection != null) {
            // 点击纠错
            isCorrecting = true;
            // Writes the corrected keyword into the field and clears the bar's keyword state
            // before searching.
            searchInput.setText(searchCorrection.keyword);
            if (searchBar != null) {
                searchBar.resetKeyword();
            }
            // Starts a new first-page search that hides the keyboard. The "_search_correct" source
            // makes loadSearch send isFixKey as true.
            searchFromInput(false, "_search_correct", 0);
        }
    }

    public void updateGuess(HotWordItem rec) {
        if (PatchProxy.isSupport(new Object[]{rec}, this, changeQuickRedirect, false, 26966, new Class[]{HotWordItem.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{rec}, this, changeQuickRedirect, false, 26966, new Class[]{HotWordItem.class}, Void.TYPE);
        } else {
            // Passes the hot-word item straight to the guess presenter.
            guessPresenter.setData(rec);
        }
    }

    public void setSearchQuery(String keyword) {
        searchQuery = keyword;
    }

    /**
     * Always a page request: isLoadingMore is passed as true and the keyboard is hidden.
     */
    public void searchWithFilter(String source, int type) {
        if (PatchProxy.isSupport(new Object[]{source, new Integer(type)}, this, changeQuickRedirect, false, 26974, new Class[]{String.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{source, new Integer(type)}, this, changeQuickRedirect, false, 26974, new Class[]{String.class, Integer.TYPE}, Void.TYPE);
        } else {
            searchKeyword(true, false, source, type);
        }
    }

    /**
     * Empty keywords are skipped. The posted task sends a SearchEvent with code 1 to eventCallback
     * after the delay.
     */
    public void postSearchDelayed(final String keyword, long delay) {
        if (PatchProxy.isSupport(new Object[]{keyword, new Long(delay)}, this, changeQuickRedirect, false, 26962, new Class[]{String.class, Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{keyword, new Long(delay)}, this, changeQuickRedirect, false, 26962, new Class[]{String.class, Long.TYPE}, Void.TYPE);
        } else if (!TextUtils.isEmpty(keyword)) {
            mainHandler.postDelayed(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 27063, new Class[0], Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 27063, new Class[0], Void.TYPE);
                    } else {
                        eventCallback.onAction(new SearchEvent(keyword, 1));
                    }
                }
            }, delay);
        }
    }

    public void onSuggestionSelected(String selectedSuggestion, String source, int taskId, int stid) {
        if (PatchProxy.isSupport(new Object[]{selectedSuggestion, source, new Integer(taskId), new Integer(stid)}, this, changeQuickRedirect, false, 26959, new Class[]{String.class, String.class, Integer.TYPE
                , Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{selectedSuggestion, source, new Integer(taskId), new Integer(stid)}, this, changeQuickRedirect, false, 26959, new Class[]{String.class, String.class,
                    Integer.TYPE, Integer.TYPE}, Void.TYPE);
        } else {
            // The SearchEvent is posted first; the search below starts right away, without waiting
            // for it.
            postSearchDelayed(selectedSuggestion, 800);
            isCorrecting = true;
            searchInput.setText(selectedSuggestion);
            if (searchBar != null) {
                searchBar.resetKeyword();
            }
            // Stored on the shared params so the adapter sees the suggestion's task and stid.
            searchParams.taskId = taskId;
            searchParams.stid = stid;
            // Goes straight to startSearch, so the empty-keyword toast, the guided-keyword
            // handling and the filter reset done by searchFromInput do not apply here.
            pageIndex = 0;
            poiItems.clear();
            relatedItems.clear();
            recommendItems.clear();
            deliveryRange = null;
            poiInfo = null;
            startSearch(selectedSuggestion, false, false, source, 0);
        }
    }

    /**
     * With no suggestions, the before-search layout comes back unless results are showing. With
     * suggestions and non-empty input, every result part except resultLayout is hidden, along with
     * the filter bar.
     */
    public void updateEmptyView(List<SearchSuggestion> suggestions) {
        if (PatchProxy.isSupport(new Object[]{suggestions}, this, changeQuickRedirect, false, 26957, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{suggestions}, this, changeQuickRedirect, false, 26957, new Class[]{List.class}, Void.TYPE);
        } else if (ListUtils.isEmpty(suggestions)) {
            if (resultList.getVisibility() != View.VISIBLE) {
                beforeSearchLayout.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
            }
        } else if (!TextUtils.isEmpty(getInputText())) {
            emptyView.setVisibility(View.GONE);
            resultList.setVisibility(View.GONE);
            beforeSearchLayout.setVisibility(View.GONE);
            filterPresenter.setVisible(false);
            resultLayout.setVisibility(View.VISIBLE);
        }
    }

    public void setShouldFocus(boolean shouldFocus) {
        if (PatchProxy.isSupport(new Object[]{new Byte(shouldFocus ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 26949, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(shouldFocus ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 26949, new Class[]{Boolean.TYPE}, Void.TYPE);
        } else {
            // The keyboard is hidden whether the value passed is true or false.
            this.shouldFocus = shouldFocus;
            if (searchBar != null) {
                searchBar.hideKeyboard();
            }
        }
    }

    /**
     * Starts a fresh first-page search from the search bar: it clears the paging state and the
     * filter, records the keyword, stamps the start time and prepares the bar.
     */
    public void searchFromInput(boolean keepKeyboard, String source, int filterType) {
        if (PatchProxy.isSupport(new Object[]{new Byte(keepKeyboard ? (byte) 1 : (byte) 0), source, new Integer(filterType)}, this, changeQuickRedirect, false, 26972, new Class[]{Boolean.TYPE, String.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(keepKeyboard ? (byte) 1 : (byte) 0), source, new Integer(filterType)}, this, changeQuickRedirect, false, 26972, new Class[]{Boolean.TYPE, String.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        pageIndex = 0;
        poiItems.clear();
        relatedItems.clear();
        recommendItems.clear();
        deliveryRange = null;
        poiInfo = null;
        filterPresenter.reset();
        // History and guided searches are not recorded as new keywords here.
        if (!"_search_searchhistory".equals(source) && !"_search_guided".equals(source)) {
            recordSearchKeyword();
        }
        searchStartTime = SystemClock.elapsedRealtime();
        if (searchBar != null) {
            searchBar.prepareSearch();
        }
        searchKeyword(false, keepKeyboard, source, filterType);
    }

    /**
     * When hidden, only the empty view is changed. When shown, each message is set only if it is
     * non-empty, so an empty value leaves the earlier text in place.
     */
    private void showForbiddenState(boolean isShow, String forbiddenMessage1, String suggestionMessage) {
        if (PatchProxy.isSupport(new Object[]{new Byte(isShow ? (byte) 1 : (byte) 0), forbiddenMessage1, suggestionMessage}, this, changeQuickRedirect, false, 26999, new Class[]{Boolean.TYPE, String.class
                , String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(isShow ? (byte) 1 : (byte) 0), forbiddenMessage1, suggestionMessage}, this, changeQuickRedirect, false, 26999, new Class[]{Boolean.TYPE, String.class, String.class},
                    Void.TYPE);
        } else {
            emptyView.setVisibility(isShow ? View.VISIBLE : View.GONE);
            if (isShow) {
                emptyIcon.setImageResource(R.drawable.wm_search_forbidden);
                if (!TextUtils.isEmpty(forbiddenMessage1)) {
                    this.forbiddenMessage.setText(forbiddenMessage1);
                    this.forbiddenMessage.setVisibility(View.VISIBLE);
                }
                if (!TextUtils.isEmpty(suggestionMessage)) {
                    emptyMessage.setText(suggestionMessage);
                }
                resultLayout.setVisibility(View.VISIBLE);
                loadingBar.setVisibility(View.GONE);
                resultList.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Reads the keyword from the search bar. A guided search with a guided keyword uses that
     * keyword instead; any other case resets the bar's keyword state. An empty key shows a hint
     * toast and sends no request.
     */
    private void searchKeyword(boolean isLoadingMore, boolean keepKeyboard, String source, int filterType) {
        if (PatchProxy.isSupport(new Object[]{new Byte(isLoadingMore ? (byte) 1 : (byte) 0), new Byte(keepKeyboard ? (byte) 1 : (byte) 0), source, new Integer(filterType)}, this, changeQuickRedirect, false, 26975, new Class[]{Boolean.TYPE, Boolean.TYPE, String.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(isLoadingMore ? (byte) 1 : (byte) 0), new Byte(keepKeyboard ? (byte) 1 : (byte) 0), source, new Integer(filterType)}, this, changeQuickRedirect, false, 26975, new Class[]{Boolean.TYPE, Boolean.TYPE, String.class, Integer.TYPE}, Void.TYPE);
        } else {
            String searchKey = getKeyword();
            if (source.equals("_search_guided") && searchBar != null && !TextUtils.isEmpty(searchBar.getGuidedKeyword())) {
                searchKey = searchBar.getGuidedKeyword();
            } else if (searchBar != null) {
                searchBar.resetKeyword();
            }

            if (TextUtils.isEmpty(searchKey)) {
                ToastUtils.show(getContext(), R.string.takeout_hint_global_search);
                return;
            }
            startSearch(searchKey, isLoadingMore, keepKeyboard, source, filterType);
        }
    }

    /**
     * Records the source and filter type for later paging, hides the before-search and suggestion
     * views, and shows the spinner only for a first page. It then sends the request through loader
     * 5 when the filter changed, or through loader 2 otherwise.
     */
    private void startSearch(String keyword, boolean isLoadingMore, boolean keepKeyboard, String source, int filterType) {
        if (PatchProxy.isSupport(new Object[]{keyword, new Byte(isLoadingMore ? (byte) 1 : (byte) 0), new Byte(keepKeyboard ? (byte) 1 : (byte) 0), source, new Integer(filterType)}, this, changeQuickRedirect, false, 26976, new Class[]{String.class, Boolean.TYPE, Boolean.TYPE, String.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{keyword, new Byte(isLoadingMore ? (byte) 1 : (byte) 0), new Byte(keepKeyboard ? (byte) 1 : (byte) 0), source, new Integer(filterType)}, this, changeQuickRedirect, false, 26976, new Class[]{String.class, Boolean.TYPE, Boolean.TYPE, String.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        this.searchSource = source;
        this.filterType = filterType;
        beforeSearchLayout.setVisibility(View.GONE);
        suggestView.setSuggestVisible(false);
        searchBar.onSearchStart();
        if (!isLoadingMore) {
            loadingBar.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
        if (searchBar != null && !keepKeyboard) {
            searchBar.hideKeyboard();
        }
        TraceTagStatistics.getInstance().setUrl("p_global_search");
        // With a changed filter, the keyword and page info are not pushed into the filter bar
        // again.
        if (filterPresenter.isFilterChanged()) {
            loadMoreSearch(keyword, isLoadingMore, source, filterType);
            return;
        }
        filterPresenter.applyKeyword(keyword);
        // shopCategory is narrowed to int by the cast, so values outside the int range wrap.
        filterPresenter.setPageInfo(pageType, subPageType, (int) shopCategory);
        loadSearch(keyword, isLoadingMore, source, filterType);
    }

    /**
     * Does nothing until the footer button has an image.
     */
    private void setSearchButtonAlpha(int alpha) {
        if (PatchProxy.isSupport(new Object[]{new Integer(alpha)}, this, changeQuickRedirect, false, 27007, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(alpha)}, this, changeQuickRedirect, false, 27007, new Class[]{Integer.TYPE}, Void.TYPE);
        } else if (searchFootButton.getDrawable() != null) {
            searchFootButton.getDrawable().setAlpha(alpha);
        }
    }

    /**
     * Adds the type 7 correction card at the head only when items has rows and the head is neither
     * a type 7 card nor a type 3 notice. An empty list gets no card.
     */
    private void addGuessCard(SearchCorrection searchCorrection) {
        if (PatchProxy.isSupport(new Object[]{searchCorrection}, this, changeQuickRedirect, false, 26996, new Class[]{SearchCorrection.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{searchCorrection}, this, changeQuickRedirect, false, 26996, new Class[]{SearchCorrection.class}, Void.TYPE);
        } else if (searchCorrection != null) {
            ListItem item = new ListItem();
            item.type = 7;
            item.correctInfo = searchCorrection;
            if (items.size() > 0 && items.get(0).type != 7 && items.get(0).type != 3) {
                items.add(0, item);
            }
        }
    }

    /**
     * Only the "_search_correct" source makes isFixKey true.
     */
    private void loadSearch(String keyword, boolean isLoadingMore, String source, int filterType) {
        if (PatchProxy.isSupport(new Object[]{keyword, new Byte(isLoadingMore ? (byte) 1 : (byte) 0), source, new Integer(filterType)}, this, changeQuickRedirect, false, 26977, new Class[]{String.class
                , Boolean.TYPE, String.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{keyword, new Byte(isLoadingMore ? (byte) 1 : (byte) 0), source, new Integer(filterType)}, this, changeQuickRedirect, false, 26977, new Class[]{String.class, Boolean.TYPE,
                    String.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        loadSearchWithFixKey(keyword, isLoadingMore, source, filterType, "_search_correct".equals(source));
    }

    /**
     * restartLoader with id 2 replaces any loader already running under that id, so a new search
     * drops the previous request's result. The context must be a FragmentActivity for the cast.
     */
    private void loadSearchWithFixKey(String keyword, boolean isLoadingMore, String source, int filterType, boolean isFixKey) {
        if (PatchProxy.isSupport(new Object[]{keyword, new Byte(isLoadingMore ? (byte) 1 : (byte) 0), source, new Integer(filterType), new Byte(isFixKey ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect,
                false, 26978, new Class[]{String.class, Boolean.TYPE, String.class, Integer.TYPE, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{keyword, new Byte(isLoadingMore ? (byte) 1 : (byte) 0), source, new Integer(filterType), new Byte(isFixKey ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 26978, new Class[]{String.class
                    , Boolean.TYPE, String.class, Integer.TYPE, Boolean.TYPE}, Void.TYPE);
            return;
        }
        Bundle params = new Bundle();
        params.putString("keyword", keyword);
        params.putString("searchType", source);
        params.putBoolean("isFixKey", isFixKey);
        ((FragmentActivity) getContext()).getSupportLoaderManager().restartLoader(2, params, new SearchGlobalFragmentDelegate$7(this, getContext(), searchStartTime, filterType, isLoadingMore));
    }

    /**
     * Used when the filter has changed. It goes through loader 5 instead of loader 2.
     */
    private void loadMoreSearch(String keyword, boolean isLoadingMore, String source, int filterType) {
        if (PatchProxy.isSupport(new Object[]{keyword, new Byte(isLoadingMore ? (byte) 1 : (byte) 0), source, new Integer(filterType)}, this, changeQuickRedirect, false, 26979, new Class[]{String.class
                , Boolean.TYPE, String.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{keyword, new Byte(isLoadingMore ? (byte) 1 : (byte) 0), source, new Integer(filterType)}, this, changeQuickRedirect, false, 26979, new Class[]{String.class, Boolean.TYPE,
                    String.class, Integer.TYPE}, Void.TYPE);
        } else {
            loadSearchByLoader(keyword, isLoadingMore, source, filterType, "_search_correct".equals(source));
        }
    }

    private void loadSearchByLoader(String keyword, boolean isLoadingMore, String source, int filterType, boolean isSearchCorrection) {
        if (PatchProxy.isSupport(new Object[]{keyword, new Byte(isLoadingMore ? (byte) 1 : (byte) 0), source, new Integer(filterType), new Byte(isSearchCorrection ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect,
                false, 26980, new Class[]{String.class, Boolean.TYPE, String.class, Integer.TYPE, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{keyword, new Byte(isLoadingMore ? (byte) 1 : (byte) 0), source, new Integer(filterType), new Byte(isSearchCorrection ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 26980, new Class[]{String.class
                    , Boolean.TYPE, String.class, Integer.TYPE, Boolean.TYPE}, Void.TYPE);
        } else {
            // Unlike loader 2's bundle, this one carries no isFixKey entry.
            Bundle params = new Bundle();
            params.putString("keyword", keyword);
            params.putString("searchType", source);

            ((FragmentActivity) getContext()).getSupportLoaderManager().restartLoader(5, params, new SearchGlobalFragmentDelegate$8(this, getContext(), searchStartTime, filterType, isLoadingMore));
        }

    }
    /**
     * Replaces every underscore with a space, so "a_b_c" becomes "a b c". A null or empty keyword
     * is returned as it is.
     */
    public String formatKeyword(String keyword) {
        if(PatchProxy.isSupport(new Object[]{keyword}, this, changeQuickRedirect, false, 26955, new Class[]{String.class}, String.class)){
            return (String) PatchProxy.accessDispatch(new Object[]{keyword}, this, changeQuickRedirect, false, 26955, new Class[]{String.class}, String.class);
        }else{
            if (!TextUtils.isEmpty(keyword)) {
                if (keyword.contains("_")) {
                    keyword = keyword.replace("_", " ");
                }
            }
            return keyword;
        }


    }

    /**
     * Passes the type infos straight to the history presenter.
     */
    public void updateHistory(List<PoiTypeInfo> typeInfos) {
        if (PatchProxy.isSupport(new Object[]{typeInfos}, this, changeQuickRedirect, false, 26965, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{typeInfos}, this, changeQuickRedirect, false, 26965, new Class[]{List.class}, Void.TYPE);
        } else {
            suggestPresenter.applyFlags(typeInfos);
        }
    }

    /**
     * Replaces the history presenter's keywords with the given list.
     */
    public void updateHistoryKeywords(List<String> fuzzyKeywords) {
        if (PatchProxy.isSupport(new Object[]{fuzzyKeywords}, this, changeQuickRedirect, false, 26971, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{fuzzyKeywords}, this, changeQuickRedirect, false, 26971, new Class[]{List.class}, Void.TYPE);
        } else {
            suggestPresenter.setHistory(fuzzyKeywords);
        }
    }


    /**
     * An empty message falls back to the failure text. The forbidden line is hidden, but the list
     * is not; callers hide it themselves.
     */
    public void showNoResult(String message) {
        if (PatchProxy.isSupport(new Object[]{message}, this, changeQuickRedirect, false, 26987, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{message}, this, changeQuickRedirect, false, 26987, new Class[]{String.class}, Void.TYPE);
            return;
        }
        emptyIcon.setImageResource(R.drawable.takeout_search_no_result);
        emptyView.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(message)) {
            emptyMessage.setText(R.string.takeout_loading_fail_try_afterwhile);
        } else {
            emptyMessage.setText(message);
        }
        forbiddenMessage.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 26944, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 26944, new Class[0], Void.TYPE);
        } else {
            super.onResume();
            // Focus is requested 60 ms later, and only while both shouldFocus and autoFocus are
            // true.
            if (shouldFocus && autoFocus) {
                mainHandler.postDelayed(new Runnable() {

                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void run() {
                        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 27053, new Class[0], Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 27053, new Class[0], Void.TYPE);
                        } else {
                            focusSearchInput();
                        }
                    }
                }, 60);
            }
        }
    }

    /**
     * Checks the view id, so the listener only reacts to the footer search button.
     */
    public OnClickListener footClickListener = new OnClickListener() {

        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onClick(View v) {
            if(PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 27067, new Class[]{View.class}, Void.TYPE)){
                PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 27067, new Class[]{View.class}, Void.TYPE);
                return;
            }else{
                int id = v.getId();
                if (R.id.btn_search_foot == id) {
                    onSearchFootClick();
                }
            }
        }
    };

    /**
     * Sends action code 5 with the keyword to courierCallback.
     */
    public void sendInputEvent(String keyword) {
        if (PatchProxy.isSupport(new Object[]{keyword}, this, changeQuickRedirect, false, 27000, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{keyword}, this, changeQuickRedirect, false, 27000, new Class[]{String.class}, Void.TYPE);
            return;
        }
        ActionParams params = new ActionParams();
        params.keyword = keyword;
        ActionMessage msg = new ActionMessage(params, 5);
        courierCallback.handle(msg);
    }

    /**
     * Passes the latest result, which is null before the first successful search.
     */
    public void onKeywordChanged(String keyword) {
        if (PatchProxy.isSupport(new Object[]{keyword}, this, changeQuickRedirect, false, 27004, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{keyword}, this, changeQuickRedirect, false, 27004, new Class[]{String.class}, Void.TYPE);
        } else if (!TextUtils.isEmpty(keyword) && searchBar != null) {
            searchBar.setKeywordText(keyword, getSearchResult());
        }
    }

    /**
     * Hides the easter egg and flushes the six exposure keys without clearing them; onStop clears
     * the same keys.
     */
    @Override
    public void onPause() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 26945, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 26945, new Class[0], Void.TYPE);
            return;
        }
        easterEggLayout.hide();
        ExposeManager.getInstance().flushKeys("p_global_search-b_topqueries", "p_global_search-b_accurate_list", "p_global_search-b_related_list", "p_global_search-b_recommend_list", "p_global_search-b_search", "p_global_search-b_guess_search_list");
    }

    @Override
    public void onStop() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 26946, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 26946, new Class[0], Void.TYPE);
            return;
        }
        super.onStop();
        // Only searchRunnable is removed; other posted tasks stay queued.
        mainHandler.removeCallbacks(searchRunnable);
        ExposeManager.getInstance()
                .clearKeys("p_global_search-b_topqueries", "p_global_search-b_accurate_list", "p_global_search-b_related_list", "p_global_search-b_recommend_list", "p_global_search-b_search", "p_global_search-b_guess_search_list");
    }

    public SearchBar getSearchBar() {
        return searchBar;
    }

    public String getSearchQuery() {
        return searchQuery;
    }

    /**
     * Public so other code can post it. removeCallbacks(this) drops any queued copies, so a burst
     * of posts ends in one suggestion load for the trimmed input.
     */
    public Runnable searchRunnable = new Runnable() {

        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void run() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 27014, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 27014, new Class[0], Void.TYPE);
                return;
            }
            mainHandler.removeCallbacks(this);
            suggestView.loadSuggest(getInputText());
        }
    };

    /**
     * Reads the search bar's keyword text, not the raw field, so it needs onViewCreated to have
     * run.
     */
    public String getKeyword() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 26950, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 26950, new Class[0], String.class);
        }
        String keyword = searchBar.getKeywordText();
        return keyword;
    }

    public String getLabelWord() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 26951, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 26951, new Class[0], String.class);
        }
        String labelword = searchBar.getLabelText();
        return labelword;
    }

    /**
     * Returns false so the touch still reaches the view after the keyboard is hidden.
     */
    public OnTouchListener touchListener = new OnTouchListener() {

        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if(PatchProxy.isSupport(new Object[]{v, event}, this, changeQuickRedirect, false, 27034, new Class[]{View.class, MotionEvent.class}, Boolean.TYPE)){
                return (Boolean) PatchProxy.accessDispatch(new Object[]{v, event}, this, changeQuickRedirect, false, 27034, new Class[]{View.class, MotionEvent.class}, Boolean.TYPE);
            }else{
                hideKeyboard();
                return false;
            }
        }

    };

    /**
     * Trims surrounding spaces, so input made only of spaces counts as empty.
     */
    public String getInputText() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 26952, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 26952, new Class[0], String.class);
        }
        return searchInput.getText().toString().trim();
    }

    public void hideKeyboard() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 26953, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 26953, new Class[0], Void.TYPE);
        } else if (searchBar != null) {
            searchBar.hideKeyboard();
        }
    }

    /**
     * Returns to the pre-search screen by hiding the spinner, suggestions and result area.
     */
    public void showBeforeSearch() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 26956, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 26956, new Class[0], Void.TYPE);
            return;
        }
        loadingBar.setVisibility(View.GONE);
        beforeSearchLayout.setVisibility(View.VISIBLE);
        suggestView.setSuggestVisible(false);
        resultLayout.setVisibility(View.GONE);
    }

    /**
     * Returns the suggestion view's list, not the history presenter's keywords.
     */
    public List<String> getHistoryKeywords() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 26958, new Class[0], List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 26958, new Class[0], List.class);
        }
        return suggestView.getSuggestions();
    }

    public void hideHistory() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 26960, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 26960, new Class[0], Void.TYPE);
        } else {
            hotWordsView.loadHotWords(false);
        }
    }

    public void showHistory() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 26961, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 26961, new Class[0], Void.TYPE);
        } else {
            hotWordsView.loadHotWords(true);
        }
    }

    /**
     * 记录搜索关键词
     */
    public void recordSearchKeyword() {
        // Sends the same SearchEvent as postSearchDelayed, but at once and only for a non-empty
        // keyword.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 26963, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 26963, new Class[0], Void.TYPE);
        } else {
            String keyword = getKeyword();
            if (!TextUtils.isEmpty(keyword)) {
                eventCallback.onAction(new SearchEvent(keyword, 1));
            }
        }
    }

    /**
     * "subcategorysearch" maps to p_category; "search", null and any other value map to
     * p_homepage.
     */
    public String getPageName() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 26967, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 26967, new Class[0], String.class);
        }
        if ("search".equals(searchType)) {
            return "p_homepage";
        } else if ("subcategorysearch".equals(searchType)) {
            return "p_category";
        }
        return "p_homepage";
    }

    public void clearSearchHistory() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 26968, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 26968, new Class[0], Void.TYPE);
        } else {
            // Asks the history presenter to show itself only when it has entries.
            suggestPresenter.showIfNotEmpty();
        }
    }

    public void refreshHistory() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 26969, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 26969, new Class[0], Void.TYPE);
        } else {
            suggestPresenter.updateView();
        }
    }

    public String getHistoryText() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 26970, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 26970, new Class[0], String.class);
        }
        // Returns the history presenter's poi ids as JSON text.
        return suggestPresenter.getPoiIdsJson();
    }

    /**
     * Runs the same resets as searchFromInput but keeps the filter and the last source and type,
     * and neither records the keyword nor prepares the bar.
     */
    public void restartSearch() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 26973, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 26973, new Class[0], Void.TYPE);
        } else {
            pageIndex = 0;
            poiItems.clear();
            relatedItems.clear();
            recommendItems.clear();
            deliveryRange = null;
            poiInfo = null;
            searchStartTime = SystemClock.elapsedRealtime();
            searchKeyword(false, false, searchSource, filterType);
        }
    }

    public void resetFilter() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 26993, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 26993, new Class[0], Void.TYPE);
        } else if (filterPresenter != null) {
            // Null-safe, because the filter presenter exists only after initViews.
            filterPresenter.reset();
        }
    }

    /** The guided word last chosen in the results, null before one is chosen. */
    public GuidedQuery getCurrentTag() {
        return currentTag;
    }

    /** Searches the typed keyword together with the guided word chosen in the results. */
    public void searchGuidedWord(String word) {
        currentTag = new GuidedQuery();
        currentTag.guidedQuery = word;
        // Must come before searchFromInput, because searchKeyword reads the guided keyword when
        // the source is "_search_guided".
        searchBar.setGuidedKeyword(word);
        // The guided source also keeps searchFromInput from recording the keyword as a new search.
        searchFromInput(false, "_search_guided", 0);
    }
}
