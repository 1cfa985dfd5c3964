/*
 * Each empty-result button gets its own listener holding its EmptyBtnInfo, so a click opens that
 * button's url through UrlOpener with the fragment's activity as read at click time.
 */
package com.sankuai.meituan.takeoutnew.ui.page.main.home;

import android.view.View;

import com.sankuai.meituan.takeoutnew.model.EmptyBtnInfo;

import unnamed.UrlOpener;

/** A button of the empty result opens its link. */
class PoiListFragment$11 implements View.OnClickListener {
    private final PoiListFragment fragment;
    private final EmptyBtnInfo emptyBtnInfo;

    PoiListFragment$11(PoiListFragment fragment, EmptyBtnInfo emptyBtnInfo) {
        this.fragment = fragment;
        this.emptyBtnInfo = emptyBtnInfo;
    }

    @Override
    public void onClick(View view) {
        UrlOpener.openUrl(fragment.getActivity(), emptyBtnInfo.url);
    }
}
