/*
 * Loader callbacks for the shop's hot goods request. onCreateLoader asks the fragment's search API
 * for the fragment's shop id. onLoadFinished copies the answer's words into the fragment's hot
 * word list and then displays them.
 */
package com.meituan.android.takeout.library.search.ui.search.inshop;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

import com.meituan.android.takeout.library.search.ui.search.StreamLoader;

import unnamed.DataResponse;
import unnamed.HotProduct;
import unnamed.InshopSearchFragment;

/**
 * Loads the shop's hot goods names and shows them as the words to search by (they also become the
 * words highlighted in the results). A failed load shows nothing.
 */
public class SearchInshopFragmentDelegate$8 implements LoaderManager.LoaderCallbacks<Object> {
    private final InshopSearchFragment fragment;
    private final Context context;

    public SearchInshopFragmentDelegate$8(InshopSearchFragment fragment, Context context, long startTime) {
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public Loader<Object> onCreateLoader(int id, Bundle args) {
        return new StreamLoader(context, InshopSearchFragment.getSearchApi(fragment)
                .searchHotProduct("api", "v9", InshopSearchFragment.getPoiId(fragment)));
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onLoadFinished(Loader<Object> loader, Object answer) {
        // Without data, neither the word list nor the display is touched.
        if (!StreamLoader.hasData(answer)) {
            return;
        }
        HotProduct hotProduct = ((DataResponse<HotProduct>) answer).data;
        // A null word list also keeps the previous words, while an empty list clears them.
        if (hotProduct.hotWords == null) {
            return;
        }
        // Clearing and then calling addAll replaces the shared list in place, so anyone holding
        // the list sees only the new words, never a mix with the old ones.
        InshopSearchFragment.getHotWordList(fragment).clear();
        InshopSearchFragment.getHotWordList(fragment).addAll(hotProduct.hotWords);
        InshopSearchFragment.displayHotWords(fragment, hotProduct.hotWords);
    }

    @Override
    public void onLoaderReset(Loader<Object> loader) {
    }
}
