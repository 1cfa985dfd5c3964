package com.sankuai.meituan.takeoutnew.ui.page.main.home;

import com.sankuai.meituan.takeoutnew.widget.pulltorefresh.PullToRefreshHomeView;

/** The pull header showing or hiding moves the address bar with it. */
class PoiListFragment$7 implements PullToRefreshHomeView.OnHeaderVisibilityChangeListener {
    private final PoiListFragment fragment;

    PoiListFragment$7(PoiListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onHeaderVisibilityChanged(boolean visible) {
        fragment.updateLoadingBar();
    }
}
