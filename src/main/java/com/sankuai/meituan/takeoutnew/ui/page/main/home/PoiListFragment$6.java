package com.sankuai.meituan.takeoutnew.ui.page.main.home;

import unnamed.HeaderController;

/** Once the header's cards are bound, the visible list area is measured again. */
class PoiListFragment$6 implements HeaderController.BindingListener {
    private final PoiListFragment fragment;

    PoiListFragment$6(PoiListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onBound() {
        PoiListFragment.access$200(fragment);
    }
}
