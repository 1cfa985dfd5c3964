package com.sankuai.meituan.takeoutnew.ui.page.main.home;

import android.view.View;

/** The back-to-top button and the top bar take the list back to its first row. */
class PoiListFragment$12 implements View.OnClickListener {
    private final PoiListFragment fragment;

    PoiListFragment$12(PoiListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        PoiListFragment.access$700(fragment);
    }
}
