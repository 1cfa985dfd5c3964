/*
 * The url is fixed when the listener is made; a click with a null or empty url does nothing, as
 * TextUtils.isEmpty is true for both.
 */
package com.sankuai.meituan.takeoutnew.ui.page.main.home;

import android.text.TextUtils;
import android.view.View;

import unnamed.UrlOpener;

/** The fault tip opens its link, when it has one. */
class PoiListFragment$14 implements View.OnClickListener {
    private final PoiListFragment fragment;
    private final String url;

    PoiListFragment$14(PoiListFragment fragment, String url) {
        this.fragment = fragment;
        this.url = url;
    }

    @Override
    public void onClick(View view) {
        if (!TextUtils.isEmpty(url)) {
            UrlOpener.openUrl(fragment.getActivity(), url);
        }
    }
}
