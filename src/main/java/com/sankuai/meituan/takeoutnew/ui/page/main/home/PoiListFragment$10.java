/*
 * Each ServiceHub filter data change calls the object that access$600 returns twice, data refresh
 * before view refresh, so the redraw follows the refreshed data.
 */
package com.sankuai.meituan.takeoutnew.ui.page.main.home;

import unnamed.ServiceHub;

/** New filter data redraws the filter bar. */
class PoiListFragment$10 implements ServiceHub.FilterDataListener {
    private final PoiListFragment fragment;

    PoiListFragment$10(PoiListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFilterDataChanged() {
        PoiListFragment.access$600(fragment).refreshData();
        PoiListFragment.access$600(fragment).refreshViews();
    }
}
