/*
 * Error callback for the Mine model request. The fragment's request flag and loading dialog are
 * reset first. Then, only while the fragment still has a view, it redraws from the data it already
 * holds and shows the error's message, or a fixed fallback text when that message is null.
 */
package com.sankuai.meituan.takeoutnew.ui.page.main.mine;

import com.android.volley.VolleyError;

import unnamed.BubbleListenerHub;
import unnamed.Listeners;

/**
 * The Mine model could not be had: the one already shown stays, and a message says why.
 */
class MineFragment$2 implements Listeners.ErrorListener {
    private final MineFragment fragment;
    private final boolean fetchUser;

    MineFragment$2(MineFragment fragment, boolean fetchUser) {
        this.fragment = fragment;
        this.fetchUser = fetchUser;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        fragment.dataRequested = false;
        BubbleListenerHub.getInstance().notifyStateChanged(2, true);
        fragment.dismissLoadingDialog();
        // Without a view there is nothing to redraw, but the flag and dialog above are still
        // reset.
        if (fragment.getView() == null) {
            return;
        }
        fragment.updateVisibility(fetchUser);
        fragment.refreshCards(false, fetchUser);
        fragment.showToast(error.getMessage() != null ? error.getMessage() : "网络不给力，请稍后再试");
    }
}
