package com.sankuai.meituan.takeoutnew.ui.page.main.home;

import unnamed.H5JumpManager;

/** Back from a web page's jump, the list is refreshed whole where the user is, over any error view. */
class PoiListFragment$23 implements H5JumpManager.StateListener {
    private final PoiListFragment fragment;

    PoiListFragment$23(PoiListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStateChanged() {
        PoiListFragment.access$100(fragment);
    }
}
