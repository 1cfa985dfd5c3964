package com.sankuai.meituan.takeoutnew.ui.page.main.home;

/** Loads the list once the page's views are up: from the stored location, else after locating. */
class PoiListFragment$3 implements Runnable {
    private final PoiListFragment fragment;

    PoiListFragment$3(PoiListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        PoiListFragment.access$100(fragment);
    }
}
