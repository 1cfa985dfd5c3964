package com.meituan.android.takeout.library.search.ui.search.global;

import android.content.Context;
import android.os.Bundle;

import unnamed.ActivityInput;
import unnamed.FilterBarManager;
import unnamed.SearchGlobalFragmentDelegate;
import unnamed.SearchResponse;

/**
 * Loads a page of the global search results with the filter bar's choice (its activity codes, slider ranges and sort).
 * A failed request shows the failure (a toast when loading more).
 */
public class SearchGlobalFragmentDelegate$8 extends SearchGlobalFragmentDelegate$7 {

    public SearchGlobalFragmentDelegate$8(SearchGlobalFragmentDelegate controller, Context context, long startTime, int filterType, boolean loadMore) {
        super(controller, context, startTime, filterType, loadMore);
    }

    @Override
    ActivityInput<SearchResponse> search(Bundle args, long latitude, long longitude, int pageIndex) {
        FilterBarManager filter = SearchGlobalFragmentDelegate.getFilterPresenter(controller);
        return controller.searchApi.searchWithFilter("api", "v9", latitude, longitude, controller.cityId, controller.pageType,
                controller.subPageType, args.getString("keyword"), filterType, pageIndex, PAGE_SIZE, filter.getKeywords(), filter.getFilterJson(),
                filter.getPoiId(), isFixKey);
    }
}
