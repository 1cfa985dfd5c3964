package com.sankuai.meituan.takeoutnew.ui.page.main.home;

import unnamed.H5JumpManager;

/** Back from a web page's jump, the list is loaded again where the user is. */
class PoiListFragment$23 implements H5JumpManager.StateListener {
    private final PoiListFragment fragment;

    PoiListFragment$23(PoiListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStateChanged() {
        fragment.reloadWithDefaults();
    }
}
