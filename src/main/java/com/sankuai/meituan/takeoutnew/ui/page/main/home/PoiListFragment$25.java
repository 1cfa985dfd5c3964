package com.sankuai.meituan.takeoutnew.ui.page.main.home;

import unnamed.HeaderController;

/** The header's scroll moves the address bar and the visible list area with it. */
class PoiListFragment$25 implements HeaderController.HeaderListener {
    private final PoiListFragment fragment;

    PoiListFragment$25(PoiListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onHeaderScrolled() {
        fragment.updateLoadingBar();
        PoiListFragment.access$200(fragment);
    }
}
