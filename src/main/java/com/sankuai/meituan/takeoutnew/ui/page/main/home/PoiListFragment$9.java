/*
 * Only onFilterSelected acts; the opened, count and panel callbacks are left empty, so opening the
 * bar or changing a count loads nothing.
 */
package com.sankuai.meituan.takeoutnew.ui.page.main.home;

import com.meituan.android.takeout.library.search.filterbar.implement.view.controller.FilterBarViewController;
import com.meituan.android.takeout.library.search.filterbar.implement.view.model.SliderSelectData;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

import unnamed.FilterValue;

/** A sort or filter chosen in the bar reloads the list with it. */
class PoiListFragment$9 implements FilterBarViewController.Callback {
    private final PoiListFragment fragment;

    PoiListFragment$9(PoiListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFilterOpened() {
    }

    @Override
    public void onFilterCountChanged(int howMany) {
    }

    @Override
    public void onFilterSelected(Long sortType, Set<String> filterCodes, Map<String, FilterValue> values) {
        // The values map is turned into a list by SliderSelectData.mapToArrayList and passed with
        // the sort type and filter codes to access$400.
        PoiListFragment.access$400(fragment, sortType, filterCodes, SliderSelectData.mapToArrayList(values));
        // The choice is passed on and access$500 is called with 2 before the load through
        // access$100, the same call the retry button and the first load use.
        PoiListFragment.access$500(fragment, 2);
        PoiListFragment.access$100(fragment);
    }

    @Override
    public void onPanelStateChanged(int state) {
    }
}
