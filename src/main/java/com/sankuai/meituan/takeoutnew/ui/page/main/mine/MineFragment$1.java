/*
 * The loading flag, tab 2's bubble state and the loading dialog are handled before the view check,
 * so they happen even when the view is gone.
 */
package com.sankuai.meituan.takeoutnew.ui.page.main.mine;

import unnamed.BubbleListenerHub;
import unnamed.CategoryResponse;
import unnamed.Listeners;

/**
 * The Mine model arrived: it replaces the one shown and the header and cards are drawn again.
 */
class MineFragment$1 implements Listeners.Listener<CategoryResponse> {
    private final MineFragment fragment;
    private final boolean fetchUser;

    MineFragment$1(MineFragment fragment, boolean fetchUser) {
        this.fragment = fragment;
        this.fetchUser = fetchUser;
    }

    @Override
    public void onResponse(CategoryResponse response) {
        fragment.dataRequested = false;
        BubbleListenerHub.getInstance().notifyStateChanged(2, true);
        fragment.dismissLoadingDialog();
        // A fragment whose view was destroyed stops here, with nothing drawn.
        if (fragment.getView() == null) {
            return;
        }
        // A null response keeps the model shown before.
        if (response != null) {
            fragment.mineModel = response;
        }
        fragment.updateVisibility(fetchUser);
        // The first argument is true only when a model with a category list exists; fetchUser from
        // the request goes to both calls.
        fragment.refreshCards(fragment.mineModel != null && fragment.mineModel.getCategoryList() != null, fetchUser);
    }
}
