package com.sankuai.meituan.takeoutnew.ui.page.main.home;

import com.sankuai.meituan.takeoutnew.log.judas.JudasSlideOnTouchListener;

/** A finished slide over the list brings the address bar in step with it. */
class PoiListFragment$22 implements JudasSlideOnTouchListener.SlideListener {
    private final PoiListFragment fragment;

    PoiListFragment$22(PoiListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSlide() {
        fragment.updateLoadingBar();
    }
}
