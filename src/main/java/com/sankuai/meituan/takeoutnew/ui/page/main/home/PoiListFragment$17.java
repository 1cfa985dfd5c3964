package com.sankuai.meituan.takeoutnew.ui.page.main.home;

import android.content.DialogInterface;

/** "Change" of the locate-failed dialog locates the user again. */
class PoiListFragment$17 implements DialogInterface.OnClickListener {
    private final PoiListFragment fragment;

    PoiListFragment$17(PoiListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.activateLocating();
    }
}
