package com.sankuai.meituan.takeoutnew.ui.page.main.home;

import com.android.volley.VolleyError;
import com.sankuai.meituan.takeoutnew.model.PoiListResponse;

import unnamed.ApiResponse;
import unnamed.Listeners;

/**
 * Ends a request for a page of the list: a good answer fills the list (appended for a next page),
 * a refused or failed one shows its message.
 */
class PoiListFragment$13 implements Listeners.Listener<ApiResponse>, Listeners.ErrorListener {
    private final PoiListFragment fragment;
    private final boolean loadMore;

    PoiListFragment$13(PoiListFragment fragment, boolean loadMore) {
        this.fragment = fragment;
        this.loadMore = loadMore;
    }

    @Override
    public void onResponse(ApiResponse response) {
        PoiListFragment.access$802(fragment, false);
        PoiListFragment.access$1800(fragment);
        if (!PoiListFragment.access$900(fragment, response)) {
            PoiListResponse data = (PoiListResponse) response.data;
            PoiListFragment.access$1000(fragment, loadMore, data);
            PoiListFragment.access$1100(fragment, data, loadMore);
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        PoiListFragment.access$802(fragment, false);
        PoiListFragment.access$1800(fragment);
        PoiListFragment.access$1200(fragment, null);
    }
}
