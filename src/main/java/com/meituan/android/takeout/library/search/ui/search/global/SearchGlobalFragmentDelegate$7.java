package com.meituan.android.takeout.library.search.ui.search.global;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

import com.meituan.android.takeout.library.search.ui.search.StreamLoader;

import unnamed.ActivityInput;
import unnamed.SearchGlobalFragmentDelegate;
import unnamed.SearchResponse;

/**
 * Loads a page of the global search results for the keyword (page 0 for a new search, the next page when loading more).
 * A failed request shows the failure (a toast when loading more).
 */
public class SearchGlobalFragmentDelegate$7 implements LoaderManager.LoaderCallbacks<Object> {
    static final int PAGE_SIZE = 20;

    final SearchGlobalFragmentDelegate controller;
    private final Context context;
    final int filterType;
    private final boolean loadMore;
    private String source;
    /** Whether this search is the corrected keyword's ("_search_correct"); set before {@link #search} is called. */
    boolean isFixKey;

    public SearchGlobalFragmentDelegate$7(SearchGlobalFragmentDelegate controller, Context context, long startTime, int filterType, boolean loadMore) {
        this.controller = controller;
        this.context = context;
        this.filterType = filterType;
        this.loadMore = loadMore;
    }

    @Override
    public Loader<Object> onCreateLoader(int id, Bundle args) {
        source = args.getString("searchType");
        isFixKey = "_search_correct".equals(source);
        long[] location = StreamLoader.cachedLocationE6();
        int pageIndex = loadMore ? SearchGlobalFragmentDelegate.getPageIndex(controller) : 0;
        return new StreamLoader(context, search(args, location[0], location[1], pageIndex));
    }

    /** The search call for this page. */
    ActivityInput<SearchResponse> search(Bundle args, long latitude, long longitude, int pageIndex) {
        return controller.searchApi.searchGlobal("api", "v9", latitude, longitude, controller.cityId, controller.pageType,
                controller.subPageType, args.getString("keyword"), filterType, pageIndex, PAGE_SIZE, args.getBoolean("isFixKey"));
    }

    @Override
    public void onLoadFinished(Loader<Object> loader, Object answer) {
        SearchGlobalFragmentDelegate.setLoadingMore(controller, false);
        if (answer instanceof SearchResponse) {
            SearchGlobalFragmentDelegate.onSearchResult(controller, (SearchResponse) answer, loadMore, source, isFixKey);
        } else {
            SearchGlobalFragmentDelegate.onSearchError(controller, loadMore);
        }
    }

    @Override
    public void onLoaderReset(Loader<Object> loader) {
    }
}
