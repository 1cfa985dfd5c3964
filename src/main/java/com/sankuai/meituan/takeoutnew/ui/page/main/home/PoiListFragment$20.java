/*
 * Maps a tapped row to its Poi and launches RestaurantActivity with that shop's id and name.
 */
package com.sankuai.meituan.takeoutnew.ui.page.main.home;

import android.view.View;
import android.widget.AdapterView;

import com.sankuai.meituan.takeoutnew.model.Poi;
import com.sankuai.meituan.takeoutnew.ui.poi.shop.RestaurantActivity;

/** A shop row opens its shop. */
class PoiListFragment$20 implements AdapterView.OnItemClickListener {
    private final PoiListFragment fragment;

    PoiListFragment$20(PoiListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position counts header rows too, and header or other non-Poi items fail the
        // instanceof check, so such a tap does nothing.
        Object item = parent.getItemAtPosition(position);
        if (item instanceof Poi) {
            Poi poi = (Poi) item;
            // The "p_homepage" source and the trailing "" and false are the same for every launch
            // from this list.
            RestaurantActivity.launch(fragment.getActivity(), poi.getId(), poi.getName(), "p_homepage", "", false);
        }
    }
}
