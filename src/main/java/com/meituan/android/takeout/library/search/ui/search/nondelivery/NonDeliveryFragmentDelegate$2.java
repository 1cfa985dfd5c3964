package com.meituan.android.takeout.library.search.ui.search.nondelivery;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

import com.meituan.android.takeout.library.search.ui.search.StreamLoader;

import unnamed.NonDeliveryFragment;
import unnamed.SearchResponse;

/**
 * Loads one page of the shops that match the keyword but do not deliver here: the page after the
 * last one shown when loading more, else the page the list starts at. A failed load shows the
 * error view.
 */
public class NonDeliveryFragmentDelegate$2 implements LoaderManager.LoaderCallbacks<Object> {
    private final NonDeliveryFragment fragment;
    private final Context context;
    private final long requestTime;
    private final boolean loadMore;

    public NonDeliveryFragmentDelegate$2(NonDeliveryFragment fragment, Context context, long requestTime, boolean loadMore) {
        this.fragment = fragment;
        this.context = context;
        this.requestTime = requestTime;
        this.loadMore = loadMore;
    }

    /**
     * The list's latitude and longitude come in as its start and end values, its entrance as the
     * area id and its category as the source.
     */
    @Override
    public Loader<Object> onCreateLoader(int id, Bundle args) {
        int pageIndex = loadMore ? NonDeliveryFragment.getPageNum(fragment) : NonDeliveryFragment.getPageNo(fragment);
        return new StreamLoader(context, NonDeliveryFragment.getSearchApi(fragment).searchGlobalNonDelivery("api", "v9",
                NonDeliveryFragment.getStartTime(fragment), NonDeliveryFragment.getEndTime(fragment), NonDeliveryFragment.getAreaId(fragment),
                NonDeliveryFragment.getSource(fragment), 0, NonDeliveryFragment.getKeyword(fragment), 0, pageIndex,
                NonDeliveryFragment.getPageSize(fragment)));
    }

    @Override
    public void onLoadFinished(Loader<Object> loader, Object answer) {
        NonDeliveryFragment.setLoadingMore(fragment, false);
        if (answer instanceof SearchResponse) {
            NonDeliveryFragment.handleResult(fragment, (SearchResponse) answer, loadMore);
        } else if (loadMore) {
            // A failed extra page leaves the rows already shown, as a null answer does.
            NonDeliveryFragment.handleResult(fragment, null, true);
        } else {
            NonDeliveryFragment.notifyLoadError(fragment);
        }
    }

    @Override
    public void onLoaderReset(Loader<Object> loader) {
    }
}
