package com.sankuai.meituan.takeoutnew.ui.page.main.home;

import android.view.View;

/** The loading view's action button locates the user again. */
class PoiListFragment$5 implements View.OnClickListener {
    private final PoiListFragment fragment;

    PoiListFragment$5(PoiListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.activateLocating();
    }
}
