/*
 * Loader callbacks that build one hot-label request from the view's controller and the cached
 * location, then hand parts of the answer back to the view and its controller. onCreateLoader
 * reads the controller's city, page type and history text at the moment the loader starts.
 * onLoadFinished fetches the controller again and fills, in this order, the hot words, the guess
 * shops and, when present, the history shops.
 */
package com.meituan.android.takeout.library.search.ui.search.global;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

import com.meituan.android.takeout.library.search.ui.search.StreamLoader;

import unnamed.DataResponse;
import unnamed.HotLabel;
import unnamed.HotWordsView;
import unnamed.SearchGlobalFragmentDelegate;

/**
 * Loads what the global search shows before searching: the hot words, the "guess you like" shops
 * and which history entries are shops. A failed load leaves the page as it was.
 */
public class SearchGlobalhotwordController$1 implements LoaderManager.LoaderCallbacks<Object> {
    private final HotWordsView view;
    private final Context context;
    private final String hotWordTypes;

    public SearchGlobalhotwordController$1(HotWordsView view, Context context, long startTime, String hotWordTypes, boolean filterSameCityData) {
        this.view = view;
        this.context = context;
        this.hotWordTypes = hotWordTypes;
    }

    @Override
    public Loader<Object> onCreateLoader(int id, Bundle args) {
        SearchGlobalFragmentDelegate controller = HotWordsView.getController(view);
        // The cached location's first two entries go into the request as its two coordinate
        // arguments, in that order.
        long[] location = StreamLoader.cachedLocationE6();
        return new StreamLoader(context, controller.searchApi.getGlobalHotLabel("api", "v9",
                location[0], location[1],
                controller.cityId, controller.pageType, controller.getHistoryText(), 0, hotWordTypes));
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onLoadFinished(Loader<Object> loader, Object answer) {
        // hasData decides here, so no missing answer reaches the cast below and its data is never
        // read.
        if (!StreamLoader.hasData(answer)) {
            return;
        }
        HotLabel hotLabel = ((DataResponse<HotLabel>) answer).data;
        SearchGlobalFragmentDelegate controller = HotWordsView.getController(view);
        HotWordsView.showHotWords(view, hotLabel.hotLabels, hotLabel.stid);
        controller.updateGuess(hotLabel.guessPois);
        // updateGuess always runs, but history is replaced only when the answer carries
        // historyPois, so an answer without them keeps the earlier history marking.
        if (hotLabel.historyPois != null) {
            controller.updateHistory(hotLabel.historyPois);
        }
    }

    @Override
    public void onLoaderReset(Loader<Object> loader) {
    }
}
