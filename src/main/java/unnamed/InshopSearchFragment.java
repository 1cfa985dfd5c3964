/*
 * Runs an in-store goods search inside a host fragment. It puts a keyword box in the activity's
 * action bar, shows hot words, and lists paged results from loader callbacks. Text edits and
 * hot-word taps feed doSearch, which restarts a loader. The callbacks then call the static
 * accessors at the bottom to change paging flags, show results or empty states, and send search
 * events. The list's scroll listener pages in more results and records goods exposure, and
 * cartListener keeps cartCounts in step for the adapter. The views from onCreateView and
 * onViewCreated must exist before any search or text callback runs.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import com.meituan.android.common.statistics.Statistics;
import com.meituan.android.common.statistics.entity.EventInfo;
import com.meituan.android.common.statistics.entity.EventName;
import com.meituan.android.takeout.library.search.R;
import com.meituan.android.takeout.library.search.api.SearchApi;
import com.meituan.android.takeout.library.search.ui.search.inshop.SearchInshopFragmentDelegate$12;
import com.meituan.android.takeout.library.search.ui.search.inshop.SearchInshopFragmentDelegate$8;
import com.meituan.android.takeout.library.search.view.custom.AutoWrapHorizontalLayout;
import com.sankuai.waimai.ceres.model.goods.GoodsSpu;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InshopSearchFragment extends FragmentDelegate {

    /**
     * Receives a SearchEvent for each state change and is also handed to the adapter; the builder
     * rejects null for it.
     */
    private SearchActionListener eventCallback;
    private ActionBar actionBar;
    private EditText searchEditText;
    private TextView searchButton;
    private ImageView clearButton;
    private TextView emptyMessageView;
    private TextView forbiddenMessageView;
    private ImageView emptyIcon;
    private View emptyView;
    /**
     * Sent as the category of trace tags and the poi_id statistics label, and read by the loader
     * callbacks through getPoiId.
     */
    private long poiId;
    private View progressBar;
    private SearchApi searchApi;
    private ListView resultList;
    private SpuListAdapter adapter;
    /**
     * Set to 0 before every fresh search; the loader callbacks move it forward through
     * updatePageIndex.
     */
    private int pageIndex = 0;
    private List<GoodsSpu> goodsList;
    private View footerView;
    private View loadingLayout;
    /**
     * Set just before a hot word is written into the box so that the text watcher skips its own
     * search; the watcher clears it again on the next non-empty edit.
     */
    private boolean suppressSearch = false;
    private List<String> hotWordList;
    /**
     * Set to "0" by the search button, the IME search action and hot-word taps; loader callbacks
     * read it through getCurrentPage.
     */
    private String currentPage;
    /**
     * Together with loadingMore, gates the load-more request in the scroll listener; both are
     * written by the loader callbacks.
     */
    private boolean hasMore = true;
    private boolean autoFocus = true;
    private boolean loadingMore = false;
    /**
     * One past the index of the last visible row, header and footer rows included, as last seen by
     * onScroll.
     */
    private int lastVisibleItem;
    /**
     * Goods id to quantity in the cart; the adapter is built with this same map and is notified
     * after cartListener changes it.
     */
    private HashMap<Long, Integer> cartCounts;

    private boolean cartMode = true;

    private int source;
    private InputMethodManager inputMethodManager;
    private LinearLayout hotWordContainer;
    private AutoWrapHorizontalLayout hotWordsLayout;
    /**
     * Bound to the main looper, so posted runnables run on the UI thread.
     */
    private Handler handler;
    private ImageUrlProcessor dataHolder;

    /**
     * True once the current goodsList has been reported by reportGoodsExposure; each text edit
     * sets it back to false.
     */
    private boolean viewLogged = false;

    /**
     * getContext() must already be non-null, because the handler and input method manager are
     * taken from it here.
     */
    private InshopSearchFragment(Fragment fragment, long poiId,
            HashMap<Long, Integer> cartCounts, SearchActionListener eventCallback,
            boolean cartMode, int source, ImageUrlProcessor dataHolder) {
        super(fragment);
        this.poiId = poiId;
        if (cartCounts == null) {
            cartCounts = new HashMap<>();
        }
        this.cartCounts = cartCounts;
        handler = new Handler(getContext().getMainLooper());
        this.eventCallback = eventCallback;
        this.cartMode = cartMode;
        this.source = source;
        this.dataHolder = dataHolder;
        inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /**
     * Tags the state with the trimmed keyword at the time of the call, so it needs searchEditText
     * to exist.
     */
    private void sendSearchEvent(int state) {
        final SearchEvent searchEvent = new SearchEvent(getSearchKeyword(), state);
        eventCallback.onAction(searchEvent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The keyword box does not exist yet at this point; setupActionBar creates it later, in
        // onViewCreated.
        View rootView = inflater.inflate(R.layout.takeout_fragment_inshop_search, container, false);
        resultList = (ListView) rootView.findViewById(R.id.search_result_list);
        progressBar = rootView.findViewById(R.id.takeout_list_dynamic_progress_bar_inshop);
        emptyView = rootView.findViewById(R.id.takeout_refresh_empty);
        emptyMessageView = (TextView) emptyView.findViewById(R.id.txt_empty_message);
        forbiddenMessageView = (TextView) emptyView.findViewById(R.id.txt_empty_message_forbidden);
        emptyIcon = (ImageView) emptyView.findViewById(R.id.img_no_content_icon);
        hotWordContainer = (LinearLayout) rootView.findViewById(R.id.hot_word_container);
        hotWordsLayout = (AutoWrapHorizontalLayout) rootView.findViewById(R.id.hot_words);
        // The hot-word loader is started before setupResultList builds goodsList and the adapter.
        loadHotWords();
        setupResultList();
        return rootView;
    }

    private void showHotWords(final List<String> hotWords) {
        // Fewer than two words leaves the container in whatever state it already has, so a single
        // hot word is never shown.
        if (ListUtils.isEmpty(hotWords) || hotWords.size() < 2) {
            return;
        }
        hotWordsLayout.removeAllViews();
        hotWordContainer.setVisibility(View.VISIBLE);
        // i counts positions in the original list, so blanks leave gaps: for ["a", "", "b"], the
        // views are tagged with index 0 and index 2.
        for (int i = 0, len = hotWords == null ? 0 : hotWords.size(); i < len; i++) {
            final String word = hotWords.get(i);
            if (TextUtils.isEmpty(word)) {
                continue;
            }
            final TextView textView = (TextView) LayoutInflater.from(getContext())
                    .inflate(R.layout.takeout_hot_words_item, null);
            textView.setText(KeywordHighlighter.highlight(word));
            final Map<String, Object> labelMap = new HashMap<>();
            labelMap.put("label_word", word);
            labelMap.put("poi_id", poiId);
            // Copied into a final local so the click listener can report the word's original
            // position.
            final int position = i;
            textView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (word != null) {
                        EventInfo clickEventInfo = new EventInfo();
                        clickEventInfo.event_type = "click";
                        clickEventInfo.val_bid = "b_OISiA";
                        clickEventInfo.nm = EventName.MGE;
                        clickEventInfo.index = position + "";
                        clickEventInfo.val_lab = labelMap;
                        Statistics.getChannel().writeEvent(clickEventInfo);
                        TraceTagStatistics.getInstance().startTrace("p_poi_search")
                                .setGroup(EventAction.CLICK.getAction())
                                .setPageName("b_topqueries")
                                .setCategory(String.valueOf(poiId))
                                .setTraceId(word)
                                .setSource(String.valueOf(position));
                        // Must come before setText, because setText calls the text watcher at once
                        // and would otherwise post hideResultRunnable, giving a second search.
                        suppressSearch = true;
                        searchEditText.setText(word);
                        currentPage = String.valueOf(0);
                        pageIndex = 0;
                        // Starts a fresh search from the first page and hides the keyboard.
                        doSearch(false, true);
                    }
                }
            });
            hotWordsLayout.addView(textView);
            // A view event is written for each word that is added, with the same label map as its
            // click event.
            EventInfo eventInfo = new EventInfo();
            eventInfo.event_type = "view";
            eventInfo.val_bid = "b_wGsBC";
            eventInfo.nm = EventName.MGE;
            eventInfo.index = i + "";
            eventInfo.val_lab = labelMap;
            Statistics.getChannel().writeEvent(eventInfo);
        }
    }

    private void showSearchResults(final List<GoodsSpu> data, final boolean isLoadMore) {
        // If the box was emptied while the loader ran, the late results are dropped and the list
        // stays hidden.
        if (TextUtils.isEmpty(getSearchKeyword())) {
            return;
        }
        // A null result leaves goodsList unchanged, so the state shown below comes from the rows
        // already loaded; a fresh search clears the old rows first and a load-more appends.
        if (data != null) {
            if (!isLoadMore) {
                goodsList.clear();
            }
            this.goodsList.addAll(data);
        }
        // Covers both an empty first page and a null result with no earlier rows; the loader
        // callback is told state 4.
        if (ListUtils.isEmpty(goodsList)) {
            // no result
            showEmptyState(true, R.string.takeout_search_no_result_tip);
            resultList.setVisibility(View.GONE);
            sendSearchEvent(4);
            return;
        }
        // has result:
        showEmptyMessage(false, null);
        resultList.setVisibility(View.VISIBLE);
        sendSearchEvent(3);
        // A fresh result set re-attaches the adapter and scrolls back to the top; load-more keeps
        // the current scroll position.
        if (!isLoadMore) {
            resultList.setAdapter(adapter);
            resultList.setSelection(0);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * The string is looked up even when hiding, so messageId must always be a valid string
     * resource.
     */
    private void showEmptyState(boolean visible, int messageId) {
        emptyView.setVisibility(visible ? View.VISIBLE : View.GONE);
        String msg = getContext().getResources().getString(messageId);
        if (visible && !TextUtils.isEmpty(msg)) {
            forbiddenMessageView.setVisibility(View.GONE);
            emptyIcon.setImageResource(R.drawable.takeout_search_no_result);
            emptyMessageView.setText(msg);
        }
    }

    private void showEmptyMessage(boolean visible, String msg) {
        emptyView.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (visible && !TextUtils.isEmpty(msg)) {
            forbiddenMessageView.setVisibility(View.GONE);
            emptyIcon.setImageResource(R.drawable.takeout_search_no_result);
            emptyMessageView.setText(msg);
        }
    }

    /**
     * An empty title leaves the forbidden title view at its earlier visibility; an empty message
     * keeps the earlier text in emptyMessageView.
     */
    private void showForbiddenState(boolean show, String forbiddenTitle, String forbiddenMsg) {
        emptyView.setVisibility(show ? View.VISIBLE : View.GONE);
        if (show) {
            emptyIcon.setImageResource(R.drawable.wm_search_forbidden);
            if (!TextUtils.isEmpty(forbiddenTitle)) {
                forbiddenMessageView.setVisibility(View.VISIBLE);
                forbiddenMessageView.setText(forbiddenTitle);
            }
            if (!TextUtils.isEmpty(forbiddenMsg)) {
                emptyMessageView.setText(forbiddenMsg);
            }
        }
    }

    /**
     * isLoadMore chooses between the full-screen progress bar and the footer spinner;
     * dismissHotWords only controls hiding the keyboard, because the hot-word container is hidden
     * in both cases.
     */
    private void doSearch(final boolean isLoadMore, boolean dismissHotWords) {
        // An empty keyword shows the hint as a toast, and no loader starts.
        if (TextUtils.isEmpty(getSearchKeyword())) {
            ToastUtils.show(getContext(), R.string.takeout_hint_inshop_search);
            return;
        }
        if (dismissHotWords) {
            hideKeyboard();
        }
        setProgressVisible(!isLoadMore);
        hotWordContainer.setVisibility(View.GONE);
        TraceTagStatistics.getInstance().setUrl("p_poi_search");
        final String key = getSearchKeyword();
        // getContext() must be a FragmentActivity. restartLoader with id 3 replaces any search
        // loader still running, so only the latest keyword's result is delivered; the callback
        // also gets the start time and the load-more flag.
        FragmentActivity activity = (FragmentActivity) getContext();
        // the search result loader callbacks
        activity.getSupportLoaderManager().restartLoader(3, null,
                new SearchInshopFragmentDelegate$12(this, getContext(),
                        SystemClock.elapsedRealtime(), key, isLoadMore));
    }


    private void setProgressVisible(boolean visible) {
        progressBar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Focusable flags are set again before requesting focus, so the soft keyboard can open even
     * after hideKeyboard cleared focus.
     */
    private void focusSearchInput() {
        searchEditText.setFocusable(true);
        searchEditText.setFocusableInTouchMode(true);
        searchEditText.requestFocus();
        inputMethodManager.showSoftInput(searchEditText, 0);
    }

    /**
     * Must run after actionBar is set, in onViewCreated; it creates searchEditText, which
     * getSearchKeyword and most other methods depend on.
     */
    private void setupActionBar() {
        View actionView = LayoutInflater.from(getContext())
                .inflate(R.layout.takeout_inshop_action_view, null);
        searchEditText = (EditText) actionView.findViewById(R.id.txt_search_keyword);
        searchEditText.setHint(R.string.takeout_hint_inshop_search);
        searchEditText.requestFocus();
        clearButton = (ImageView) actionView.findViewById(R.id.img_clear);
        searchButton = (TextView) actionView.findViewById(R.id.search_tv);
        // The button is shown as selected only while the box holds a non-empty keyword, as the
        // text watcher keeps it.
        searchButton.setSelected(false);
        searchButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                final String key = getSearchKeyword();
                if (!TextUtils.isEmpty(key)) {
                    TraceTagStatistics.getInstance().startTrace("p_poi_search")
                            .setGroup(EventAction.CLICK.getAction())
                            .setCategory(String.valueOf(poiId))
                            .setPageName("b_search")
                            .setTraceId(key);
                }
                // Reports the rows now on screen before pageIndex and the list are reset for the
                // new search.
                reportGoodsExposure();
                currentPage = String.valueOf(0);
                pageIndex = 0;
                doSearch(false, true);
            }
        });
        searchEditText.setOnEditorActionListener(new OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search IME action is consumed; returning false for other actions leaves
                // them to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    final String key = getSearchKeyword();
                    if (!TextUtils.isEmpty(key)) {
                        TraceTagStatistics.getInstance().startTrace("p_poi_search")
                                .setGroup(EventAction.CLICK.getAction())
                                .setCategory(String.valueOf(poiId))
                                .setPageName("b_search")
                                .setTraceId(key);
                    }
                    reportGoodsExposure();
                    currentPage = String.valueOf(0);
                    pageIndex = 0;
                    doSearch(false, true);
                    return true;
                }
                return false;
            }
        });
        clearButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the results about to be cleared, while the keyword is still present.
                reportGoodsExposure();
                searchEditText.setText("");
                if (View.VISIBLE == emptyView.getVisibility()) {
                    emptyView.setVisibility(View.GONE);
                }
                // The hidden results are not reported again. The next edit resets viewLogged so
                // the next result set can be reported.
                viewLogged = true;
            }
        });
        // Runs synchronously inside every setText, including the calls from the clear button and
        // hot-word taps.
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit means a new result set is on the way, so it may be reported again.
                viewLogged = false;
                if (!TextUtils.isEmpty(getSearchKeyword())) {
                    searchButton.setSelected(true);
                    clearButton.setVisibility(View.VISIBLE);
                    if (suppressSearch) {
                        // do nothing because searchEditText.setText was called in hotword callback
                    } else {
                        // A zero delay still defers the search to a later pass of the main looper,
                        // so a burst of edits can merge into one run, as hideResultRunnable
                        // removes the other copies.
                        handler.postDelayed(hideResultRunnable, 0);
                    }
                    suppressSearch = false;
                } else {
                    // An emptied box cancels any pending search, hides the results and the
                    // progress bar, and reports state 4.
                    handler.removeCallbacks(hideResultRunnable);
                    progressBar.setVisibility(View.GONE);
                    searchButton.setSelected(false);
                    clearButton.setVisibility(View.GONE);
                    if (View.VISIBLE == emptyView.getVisibility()) {
                        emptyView.setVisibility(View.GONE);
                    }
                    // Hot words come back only if showHotWords actually added some views.
                    if (hotWordsLayout != null && hotWordsLayout.getChildCount() > 0) {
                        hotWordContainer.setVisibility(View.VISIBLE);
                    }
                    resultList.setVisibility(View.GONE);
                    sendSearchEvent(4);
                    setProgressVisible(false);
                }
            }
        });
        // The custom view sits left and vertically centred, and the default title is hidden so it
        // does not overlap the box.
        actionBar.setCustomView(actionView,
                new ActionBar.LayoutParams(Gravity.LEFT | Gravity.CENTER_VERTICAL));
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
    }

    private void loadHotWords() {
        TraceTagStatistics.getInstance().setUrl("p_poi_search");
        // Loader id 1 is kept apart from the search loader's id 3, so restarting one never cancels
        // the other; the callback gets the start time.
        FragmentActivity activity = (FragmentActivity) getContext();
        // the hot words loader callbacks
        activity.getSupportLoaderManager().restartLoader(1, null,
                new SearchInshopFragmentDelegate$8(this, getContext(),
                        SystemClock.elapsedRealtime()));

    }

    /**
     * goodsList and hotWordList are created once here and given to the adapter; the rest of the
     * class only clears or appends to goodsList and never reassigns it.
     */
    private void setupResultList() {
        goodsList = new ArrayList<GoodsSpu>();
        hotWordList = new ArrayList<>();
        adapter = new SpuListAdapter(getContext(), this, eventCallback, goodsList,
                hotWordList, cartCounts, cartMode, source, dataHolder, poiId);
        footerView = LayoutInflater.from(getContext())
                .inflate(R.layout.takeout_search_result_list_footer, null);
        // The footer is added before setAdapter, as older ListView versions require, and it is not
        // selectable. Its loading layout starts hidden until a load-more begins.
        resultList.addFooterView(footerView, null, false);
        loadingLayout = footerView
                .findViewById(R.id.search_list_loading_layout);
        loadingLayout.setVisibility(View.GONE);
        resultList.setAdapter(adapter);
        resultList.setVisibility(View.GONE);
        resultList.setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                    int visibleItemCount, int totalItemCount) {
                // For example, first=11 with 9 visible rows gives 20.
                lastVisibleItem = firstVisibleItem + visibleItemCount;
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // With 20 goods and no header, position 20 is reached as soon as row 19 or the
                // footer is visible, and 20 is at least getCount(). The request then fires once
                // the scroll stops, if more pages exist and no load is running.
                int position = lastVisibleItem - resultList.getHeaderViewsCount();
                if (scrollState == SCROLL_STATE_IDLE
                        && position >= adapter.getCount() && hasMore && !loadingMore) {
                    final String key = getSearchKeyword();
                    if (!TextUtils.isEmpty(key)) {
                        TraceTagStatistics.getInstance().startTrace("p_poi_search")
                                .setGroup(EventAction.PULL_UP.getAction())
                                .setPageName("b_pull_up")
                                .setCategory(String.valueOf(poiId))
                                .setTraceId(key);
                    }
                    // Raised before the request so that further idle events do not start a second
                    // load; the loader callback lowers it through updateLoadingMore.
                    loadingMore = true;
                    loadingLayout.setVisibility(View.VISIBLE);
                    // Scrolls to the footer row so the loading spinner is visible.
                    resultList.setSelection(adapter.getCount());
                    doSearch(true, true);
                }

                // Every time scrolling stops, reportGoodsExposure is tried; viewLogged keeps it to
                // one report per result set.
                if (scrollState == SCROLL_STATE_IDLE) {
                    reportGoodsExposure();
                }
            }
        });

        // Any touch on the list hides the keyboard. Returning false lets the list still handle the
        // scroll or tap.
        resultList.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (null == searchEditText) {
                    return false;
                }
                hideKeyboard();
                return false;
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The API object is created here; the loader callbacks use it through getSearchApi.
        searchApi = ServiceHub.getInstance().getApiFactory()
                .createService(SearchApi.class);
        autoFocus = true;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The host activity must be an ActionBarActivity; actionBar has to be set before
        // setupActionBar uses it.
        actionBar = ((ActionBarActivity) fragment.getActivity()).getSupportActionBar();
        setupActionBar();
    }

    /**
     * Turning it off also hides the keyboard now; it is read again only in onResume.
     */
    public void setAutoFocus(boolean enable) {
        this.autoFocus = enable;
        hideKeyboard();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onSaveState(Bundle outState) {
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Focus and the keyboard are requested 60 ms later on the main looper, and only while
        // autoFocus is true.
        if (autoFocus) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    focusSearchInput();
                }
            }, 60);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // A search posted by the text watcher but not yet run is dropped, so it does not start
        // while paused.
        handler.removeCallbacks(hideResultRunnable);
        reportGoodsExposure();
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onLowMemory() {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onDetach() {
    }

    /**
     * Runs the search for typed text: it hides hot words and old results, reports state 4, and
     * starts a fresh page without hiding the keyboard.
     */
    private Runnable hideResultRunnable = new Runnable() {
        @Override
        public void run() {
            // Removes any other copies still queued. Three fast edits post three copies; the first
            // to run removes the other two, so only one search starts.
            handler.removeCallbacks(this);
            hotWordContainer.setVisibility(View.GONE);
            resultList.setVisibility(View.GONE);
            sendSearchEvent(4);
            // Only pageIndex is reset here; currentPage keeps its value.
            pageIndex = 0;
            doSearch(false, false);
        }
    };

    public CartChangeListener getCartListener() { return cartListener; }

    /**
     * Trimmed, so a keyword of only spaces counts as empty everywhere. It needs searchEditText,
     * which exists only after setupActionBar.
     */
    public String getSearchKeyword() { return searchEditText.getText().toString().trim(); }

    /**
     * Does nothing before the keyword box exists; clearing focus also stops the cursor from
     * showing.
     */
    public void hideKeyboard() {
        if (null != inputMethodManager && null != searchEditText) {
            inputMethodManager
                    .hideSoftInputFromWindow(
                            searchEditText.getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
            searchEditText.clearFocus();
        }
    }

    /**
     * Type 3 empties the map, type 1 adds one and type 2 removes one; any other type changes
     * nothing and skips the refresh.
     */
    public final CartChangeListener cartListener = new CartChangeListener() {

        @Override
        public void onCartChanged(CartChangeEvent event) {
            if (null == event) {
                return;
            }
            boolean changed = false;
            // For every type except 3, event.goods is read, so it must not be null.
            if (3 == event.type) {
                changed = true;
                cartCounts.clear();
            } else {
                long sputId = event.goods.id;
                Integer count = cartCounts.get(sputId);
                switch (event.type) {
                    case 1:
                        changed = true;
                        if (null == count) {
                            cartCounts.put(sputId, 1);
                        } else {
                            cartCounts.put(sputId, count + 1);
                        }
                        break;
                    case 2:
                        changed = true;
                        // Counts never fall below zero. A stored 2 becomes 1, while a missing or 0
                        // entry is left as it is; changed is still true, so the list refreshes
                        // anyway.
                        if (null == count || count < 1) {
                            break;
                        }
                        cartCounts.put(sputId, count - 1);
                        break;
                }
            }
            // Only changes from types 1, 2 and 3 redraw the list, so the adapter sees the new
            // counts.
            if (changed) {
                adapter.notifyDataSetChanged();
            }
        }
    };

    public void reportGoodsExposure() {
        // Reports each result set at most once until viewLogged is reset by an edit.
        if (viewLogged) {
            return;
        }
        // An empty result set leaves viewLogged false, so the next non-empty set can still be
        // reported.
        if (ListUtils.isEmpty(goodsList)) {
            return;
        }
        // Set before the loop, so a second call made during reporting returns at once.
        viewLogged = true;

        Map<String, Object> labelMap = new HashMap<>();
        labelMap.put("keyword", getSearchKeyword());
        labelMap.put("poi_id", poiId);
        // One view event per row, indexed from 0; a null entry is reported with an empty spu_id
        // instead of being skipped.
        for (int i = 0; i < goodsList.size(); i++) {
            GoodsSpu spu = goodsList.get(i);
            if (spu == null) {
                labelMap.put("spu_id", "");
            } else {
                labelMap.put("spu_id", String.valueOf(spu.id));
            }
            EventInfo eventInfo = new EventInfo();
            eventInfo.index = i + "";
            eventInfo.event_type = "view";
            eventInfo.val_bid = "b_yVBK3";
            eventInfo.nm = EventName.MGE;
            eventInfo.val_lab = labelMap;
            Statistics.getChannel().writeEvent(eventInfo);
        }
    }

    // Static accessors used by the loader callbacks.

    public static void dispatchSearchEvent(InshopSearchFragment target, int state) {
        target.sendSearchEvent(state);
    }

    public static void displayHotWords(InshopSearchFragment target, List<String> hotWords) {
        target.showHotWords(hotWords);
    }

    public static void displaySearchResults(InshopSearchFragment target, List<GoodsSpu> data, boolean isLoadMore) {
        target.showSearchResults(data, isLoadMore);
    }

    public static void displayEmptyState(InshopSearchFragment target, boolean visible, int messageId) {
        target.showEmptyState(visible, messageId);
    }

    public static void displayEmptyMessage(InshopSearchFragment target, boolean visible, String msg) {
        target.showEmptyMessage(visible, msg);
    }

    public static void displayForbiddenState(InshopSearchFragment target, boolean show, String forbiddenTitle,
            String forbiddenMsg) {
        target.showForbiddenState(show, forbiddenTitle, forbiddenMsg);
    }

    /**
     * This setter and the other update methods return the value they were given, so a caller can
     * use the update inside an expression.
     */
    public static int updatePageIndex(InshopSearchFragment target, int pageIndex) {
        target.pageIndex = pageIndex;
        return pageIndex;
    }

    public static void displayProgress(InshopSearchFragment target, boolean visible) {
        target.setProgressVisible(visible);
    }

    public static boolean updateLoadingMore(InshopSearchFragment target, boolean loadingMore) {
        target.loadingMore = loadingMore;
        return loadingMore;
    }

    public static boolean updateHasMore(InshopSearchFragment target, boolean hasMore) {
        target.hasMore = hasMore;
        return hasMore;
    }

    public static ListView getResultList(InshopSearchFragment target) {
        return target.resultList;
    }

    public static long getPoiId(InshopSearchFragment target) {
        return target.poiId;
    }

    public static SearchApi getSearchApi(InshopSearchFragment target) {
        return target.searchApi;
    }

    public static View getLoadingLayout(InshopSearchFragment target) {
        return target.loadingLayout;
    }

    public static String getCurrentPage(InshopSearchFragment target) {
        return target.currentPage;
    }

    public static int getPageIndex(InshopSearchFragment target) {
        return target.pageIndex;
    }

    public static List<String> getHotWordList(InshopSearchFragment target) {
        return target.hotWordList;
    }

    public static SearchActionListener getEventCallback(InshopSearchFragment target) {
        return target.eventCallback;
    }

    /**
     * Collects the constructor arguments. Fields never set keep Java defaults: poiId 0, cartMode
     * false, source 0, and null references.
     */
    public static class Builder {
        private Fragment fragment;
        private long poiId;
        private HashMap<Long, Integer> cartCounts;
        private SearchActionListener eventCallback;
        private boolean cartMode;
        private int source;
        private ImageUrlProcessor dataHolder;

        /**
         * source is passed unchanged to the adapter.
         */
        public Builder setSource(int source) {
            this.source = source;
            return this;
        }

        public Builder setPoiId(long poiId) {
            this.poiId = poiId;
            return this;
        }

        /**
         * Null is rejected here because the constructor calls getContext() through this fragment.
         */
        public Builder setFragment(Fragment fragment) {
            // Fails fast here, because the constructor calls getContext() through this fragment.
            if (fragment == null) {
                throw new NullPointerException("fragment must not be null~");
            }
            this.fragment = fragment;
            return this;
        }

        public Builder setEventCallback(SearchActionListener eventCallback) {
            if (eventCallback == null) {
                throw new NullPointerException("eventCallback must not be null~");
            }
            this.eventCallback = eventCallback;
            return this;
        }

        /**
         * Null is allowed; the constructor replaces it with an empty map.
         */
        public Builder setCartCounts(HashMap<Long, Integer> cartCounts) {
            this.cartCounts = cartCounts;
            return this;
        }

        public Builder setCartMode(boolean cartMode) {
            this.cartMode = cartMode;
            return this;
        }

        /**
         * Each call makes a new instance from the current field values, and runs the constructor's
         * getContext() calls at once.
         */
        public InshopSearchFragment build() {
            return new InshopSearchFragment(fragment, poiId, cartCounts, eventCallback, cartMode,
                    source, dataHolder);
        }
    }
}
