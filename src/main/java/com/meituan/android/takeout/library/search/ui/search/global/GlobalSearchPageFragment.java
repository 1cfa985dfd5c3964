package com.meituan.android.takeout.library.search.ui.search.global;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.meituan.android.takeout.library.search.ui.search.StreamLoader;
import com.meituan.android.takeout.library.search.ui.search.nondelivery.NonDeliveryPageFragment;
import com.sankuai.meituan.takeoutnew.ui.poi.shop.RestaurantActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.meituan.android.takeout.library.search.ui.search.SearchPageFragment;

import unnamed.ActionMessage;
import unnamed.ClickListener;
import unnamed.ImageUrlProcessor;
import unnamed.SearchActionListener;
import unnamed.SearchEvent;
import unnamed.SearchGlobalFragmentDelegate;
import unnamed.TakeoutPrefs;
import unnamed.UrlOpener;

/**
 * The global search page: shows {@link SearchGlobalFragmentDelegate}, forwards the lifecycle to it,
 * keeps the search history (the last 10 searches, newest first) and opens what the page asks for.
 */
public class GlobalSearchPageFragment extends SearchPageFragment<SearchGlobalFragmentDelegate> implements SearchActionListener, ClickListener, ImageUrlProcessor {
    /** The history in the app's prefs, entries joined by a line break. */
    static final String HISTORY_KEY = "global_search_history";
    private static final int HISTORY_SIZE = 10;

    private final List<String> history = new ArrayList<>();
    /** The history is saved here, also for a search recorded after the page has gone. */
    private Context appContext;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appContext = getActivity().getApplicationContext();
        String saved = TakeoutPrefs.getString(appContext, HISTORY_KEY, "");
        if (!TextUtils.isEmpty(saved)) {
            history.addAll(Arrays.asList(saved.split("\n")));
        }
        delegate = new SearchGlobalFragmentDelegate.Builder().setFragment(this).setHistory(new ArrayList<>(history))
                .setEventCallback(this).setCourierCallback(this).setSearchType("search").setAutoFocus(true).build();
        delegate.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        delegate.refreshHistory();
    }

    /** A search is kept in the history (state 1); the clear button empties it (state 2). */
    @Override
    public void onAction(Object event) {
        if (!(event instanceof SearchEvent)) {
            return;
        }
        SearchEvent searchEvent = (SearchEvent) event;
        if (searchEvent.state == 1 && !TextUtils.isEmpty(searchEvent.keyword)) {
            history.remove(searchEvent.keyword);
            history.add(0, searchEvent.keyword);
            while (history.size() > HISTORY_SIZE) {
                history.remove(history.size() - 1);
            }
        } else if (searchEvent.state == 2) {
            history.clear();
        } else {
            return;
        }
        TakeoutPrefs.putString(appContext, HISTORY_KEY, TextUtils.join("\n", history));
        delegate.updateHistoryKeywords(new ArrayList<>(history));
    }

    /**
     * 2 and 3 open the shop, 4 the shops out of the delivery area (over this page, which is kept
     * with its results for back), 5 and 7 their link.
     */
    @Override
    public void handle(ActionMessage message) {
        switch (message.type) {
            case 2:
            case 3:
                RestaurantActivity.launch(getActivity(), message.params.poiId, message.params.poiName, message.params.source, null, false);
                break;
            case 4:
                long[] location = StreamLoader.cachedLocationE6(); // where the results were asked for
                getFragmentManager().beginTransaction().hide(this)
                        .add(android.R.id.content, NonDeliveryPageFragment.newInstance(delegate.getKeyword(), location[0], location[1], delegate.pageType))
                        .addToBackStack(null).commit();
                break;
            case 5:
                UrlOpener.openUrl(getActivity(), message.params.keyword);
                break;
            case 7:
                UrlOpener.openUrl(getActivity(), message.params.scheme);
                break;
            default:
                break;
        }
    }

    @Override
    public String process(String url) {
        return url;
    }
}
