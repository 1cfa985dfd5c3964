package com.sankuai.meituan.takeoutnew.ui.page.main.home;

import android.content.DialogInterface;

/** "Keep the location" of the locate-failed dialog loads the list where the user last was. */
class PoiListFragment$16 implements DialogInterface.OnClickListener {
    private final PoiListFragment fragment;

    PoiListFragment$16(PoiListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.reloadWithDefaults();
    }
}
