/*
 * A click hides the view returned by access$1300 with GONE, which also gives up its layout space,
 * unlike INVISIBLE.
 */
package com.sankuai.meituan.takeoutnew.ui.page.main.home;

import android.view.View;

/** The fault tip's close button hides it. */
class PoiListFragment$15 implements View.OnClickListener {
    private final PoiListFragment fragment;

    PoiListFragment$15(PoiListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        PoiListFragment.access$1300(fragment).setVisibility(View.GONE);
    }
}
