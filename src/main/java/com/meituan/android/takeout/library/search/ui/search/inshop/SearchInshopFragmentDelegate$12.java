package com.meituan.android.takeout.library.search.ui.search.inshop;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.view.View;

import com.meituan.android.takeout.library.search.ui.search.StreamLoader;

import unnamed.DataResponse;
import unnamed.InshopSearchFragment;
import unnamed.ProductResult;

/**
 * Loads one page of the shop's goods matching the keyword: the page after the last one shown
 * when loading more, else the first. A failure of a first page shows its message in the empty
 * view; a failed next page leaves the list as it is, to be tried again on the next scroll.
 */
public class SearchInshopFragmentDelegate$12 implements LoaderManager.LoaderCallbacks<Object> {
    private static final int PAGE_SIZE = 20;

    private final InshopSearchFragment fragment;
    private final Context context;
    private final String keyword;
    private final boolean loadMore;

    public SearchInshopFragmentDelegate$12(InshopSearchFragment fragment, Context context, long startTime, String keyword, boolean loadMore) {
        this.fragment = fragment;
        this.context = context;
        this.keyword = keyword;
        this.loadMore = loadMore;
    }

    @Override
    public Loader<Object> onCreateLoader(int id, Bundle args) {
        int pageIndex = loadMore ? InshopSearchFragment.getPageIndex(fragment) : 0;
        return new StreamLoader(context, InshopSearchFragment.getSearchApi(fragment).search("api", "v9",
                InshopSearchFragment.getPoiId(fragment), keyword, null, pageIndex, PAGE_SIZE));
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onLoadFinished(Loader<Object> loader, Object answer) {
        InshopSearchFragment.displayProgress(fragment, false);
        InshopSearchFragment.updateLoadingMore(fragment, false);
        InshopSearchFragment.getLoadingLayout(fragment).setVisibility(View.GONE);
        if (StreamLoader.hasData(answer)) {
            ProductResult result = ((DataResponse<ProductResult>) answer).data;
            InshopSearchFragment.updateHasMore(fragment, result.hasMore);
            InshopSearchFragment.updatePageIndex(fragment, result.pageIndex + 1);
            InshopSearchFragment.displaySearchResults(fragment, result.spus, loadMore);
        } else if (!loadMore) {
            String message = answer instanceof DataResponse ? ((DataResponse<?>) answer).message : null;
            InshopSearchFragment.displayEmptyMessage(fragment, true, message != null ? message
                    : context.getString(com.meituan.android.takeout.library.search.R.string.takeout_search_load_failed));
        }
    }

    @Override
    public void onLoaderReset(Loader<Object> loader) {
    }
}
