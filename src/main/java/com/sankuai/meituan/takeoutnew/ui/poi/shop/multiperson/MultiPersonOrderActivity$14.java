/*
 * Pull-to-refresh listener that reloads the group cart by calling access$4900 with false. This is
 * the same call the cart check makes when it sees a change.
 */
package com.sankuai.meituan.takeoutnew.ui.poi.shop.multiperson;

import com.sankuai.meituan.takeoutnew.widget.pulltorefresh.PullToRefreshView;

/**
 * A pull on the page reloads the cart.
 */
public class MultiPersonOrderActivity$14 implements PullToRefreshView.OnRefreshListener {
    private final MultiPersonOrderActivity activity;

    public MultiPersonOrderActivity$14(MultiPersonOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshView view) {
        MultiPersonOrderActivity.access$4900(activity, false);
    }
}
