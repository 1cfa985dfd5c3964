package com.sankuai.meituan.takeoutnew.ui.page.main.home;

import com.sankuai.meituan.takeoutnew.model.Poi;

import unnamed.AdapterBinder;

/** Drops the WeChat binding guide from its row once the row says it is done with it. */
class PoiListFragment$1 implements AdapterBinder.Callback {
    private final PoiListFragment fragment;

    PoiListFragment$1(PoiListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onBindingClosed(Poi poi) {
        poi.wxBindingGuideInfo = null;
        PoiListFragment.access$000(fragment).notifyDataSetChanged();
    }
}
