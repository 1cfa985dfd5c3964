package com.sankuai.meituan.takeoutnew.ui.page.main.home;

/** The error state's retry button loads the list again. */
class PoiListFragment$4 implements android.view.View.OnClickListener {
    private final PoiListFragment fragment;

    PoiListFragment$4(PoiListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(android.view.View view) {
        PoiListFragment.access$100(fragment);
    }
}
