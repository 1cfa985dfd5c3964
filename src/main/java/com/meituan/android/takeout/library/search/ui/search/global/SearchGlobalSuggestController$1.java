/*
 * Builds one suggestion request for the typed query and runs it in a StreamLoader, using the
 * cached location and the city, page type and session of the search page's controller. When the
 * loader delivers, a successful answer with data fills the suggestion view; any other answer,
 * including a failure, leaves the view as it was.
 */
package com.meituan.android.takeout.library.search.ui.search.global;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

import com.meituan.android.takeout.library.search.ui.search.StreamLoader;

import unnamed.DataResponse;
import unnamed.SearchGlobalFragmentDelegate;
import unnamed.SearchSuggestView;
import unnamed.SuggestResult;

/**
 * Loads the suggestions for what is typed in the search box. A failed load shows none.
 */
public class SearchGlobalSuggestController$1 implements LoaderManager.LoaderCallbacks<Object> {
    private final SearchSuggestView view;
    private final Context context;
    private final String query;

    public SearchGlobalSuggestController$1(SearchSuggestView view, Context context, long startTime, String query) {
        this.view = view;
        this.context = context;
        this.query = query;
    }

    @Override
    public Loader<Object> onCreateLoader(int id, Bundle args) {
        // The controller is looked up on each load, so the request uses its current city, page
        // type and session.
        SearchGlobalFragmentDelegate controller = SearchSuggestView.getController(view);
        long[] location = StreamLoader.cachedLocationE6();
        return new StreamLoader(context, controller.searchApi.getGlobalSuggest("api", "v9",
                location[0], location[1],
                controller.cityId, controller.pageType, query, controller.sessionId));
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onLoadFinished(Loader<Object> loader, Object answer) {
        // hasData rejects a Throwable, an unsuccessful response and a response without data.
        if (!StreamLoader.hasData(answer)) {
            return;
        }
        // The cast is unchecked: hasData has confirmed a DataResponse, and its data is taken as a
        // SuggestResult.
        SearchSuggestView.applyResult(view, ((DataResponse<SuggestResult>) answer).data);
    }

    @Override
    public void onLoaderReset(Loader<Object> loader) {
    }
}
