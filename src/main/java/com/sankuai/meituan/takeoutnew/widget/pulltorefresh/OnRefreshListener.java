/*
 * Single-method callback that receives the PullToRefreshHomeView whose refresh was triggered.
 */
package com.sankuai.meituan.takeoutnew.widget.pulltorefresh;

public interface OnRefreshListener {
    void onRefresh(PullToRefreshHomeView pullToRefreshHomeView);
}
