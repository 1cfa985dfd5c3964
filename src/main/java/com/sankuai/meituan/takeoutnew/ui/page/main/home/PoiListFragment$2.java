package com.sankuai.meituan.takeoutnew.ui.page.main.home;

import android.content.Intent;

import com.sankuai.meituan.takeoutnew.ui.friend.model.OptionText;

import unnamed.DialogHelper;

/** Shows the "binding succeeded" dialog that the intent asked for, once the page is up. */
class PoiListFragment$2 implements Runnable {
    private final PoiListFragment fragment;
    private final Intent intent;

    PoiListFragment$2(PoiListFragment fragment, Intent intent) {
        this.fragment = fragment;
        this.intent = intent;
    }

    @Override
    public void run() {
        DialogHelper.show(fragment.getActivity(), OptionText.fromIntent(intent));
    }
}
