package com.sankuai.meituan.takeoutnew.ui.page.main.home;

import unnamed.CartListener;

/** A change of the carts' count shows on the top bar. */
class PoiListFragment$18 implements CartListener {
    private final PoiListFragment fragment;

    PoiListFragment$18(PoiListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCountChanged(int count) {
        PoiListFragment.access$1400(fragment, count);
    }
}
