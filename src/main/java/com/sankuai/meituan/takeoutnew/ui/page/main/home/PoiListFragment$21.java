/*
 * Returns false for every row, so the long press stays unconsumed and the list goes on with its
 * default handling instead of taking it as handled.
 */
package com.sankuai.meituan.takeoutnew.ui.page.main.home;

import android.view.View;
import android.widget.AdapterView;

/** Leaves a long press to the row's own handling. */
class PoiListFragment$21 implements AdapterView.OnItemLongClickListener {
    private final PoiListFragment fragment;

    PoiListFragment$21(PoiListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        return false;
    }
}
