package com.sankuai.meituan.takeoutnew.ui.page.main.home;

import android.widget.AbsListView;

/**
 * Scrolling the list loads the next page when its last rows show, keeps the back-to-top button
 * and the address bar in step, and passes the scroll on to the host's listener.
 */
class PoiListFragment$19 implements AbsListView.OnScrollListener {
    private final PoiListFragment fragment;

    PoiListFragment$19(PoiListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        AbsListView.OnScrollListener external = PoiListFragment.access$1500(fragment);
        if (external != null) {
            external.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        PoiListFragment.access$1602(fragment, firstVisibleItem);
        PoiListFragment.access$1900(fragment);
        if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
            PoiListFragment.access$1700(fragment);
        }
        fragment.updateLoadingBar();
        AbsListView.OnScrollListener external = PoiListFragment.access$1500(fragment);
        if (external != null) {
            external.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }
}
