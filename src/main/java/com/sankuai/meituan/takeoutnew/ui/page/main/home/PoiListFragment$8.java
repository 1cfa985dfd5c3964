package com.sankuai.meituan.takeoutnew.ui.page.main.home;

/** A refresh shows the list from its first row. */
class PoiListFragment$8 implements Runnable {
    private final PoiListFragment fragment;

    PoiListFragment$8(PoiListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        PoiListFragment.access$300(fragment).setSelection(0);
    }
}
