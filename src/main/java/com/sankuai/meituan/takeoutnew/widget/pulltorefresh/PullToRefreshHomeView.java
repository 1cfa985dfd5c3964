/*
 * Extends PullToRefreshView with two listeners of its own. The constructor installs a base refresh
 * listener that first reports the header as shown and then forwards the refresh to the header
 * refresh listener. finishRefresh reports the header hidden. Because the base listener is set in
 * the constructor, a later setOnRefreshListener call replaces it, which cuts off both the header
 * listener and the visibility reports.
 */
package com.sankuai.meituan.takeoutnew.widget.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The home list's pull-to-refresh: a pull asks the header's refresh listener to refresh, and the
 * pull header's showing and hiding is told to its own listener.
 */
public class PullToRefreshHomeView extends PullToRefreshView {
    private com.sankuai.meituan.takeoutnew.widget.pulltorefresh.OnRefreshListener headerRefreshListener;
    private OnHeaderVisibilityChangeListener visibilityListener;

    public PullToRefreshHomeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnRefreshListener(new PullToRefreshView.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshView view) {
                // Reported before the header listener is checked, so the visibility listener hears
                // "shown" even when no header listener is set.
                notifyHeaderVisibility(true);
                if (headerRefreshListener != null) {
                    headerRefreshListener.onRefresh(PullToRefreshHomeView.this);
                }
            }
        });
    }

    public void setOnHeaderRefreshListener(com.sankuai.meituan.takeoutnew.widget.pulltorefresh.OnRefreshListener listener) {
        headerRefreshListener = listener;
    }

    public void setOnHeaderVisibilityChangeListener(OnHeaderVisibilityChangeListener listener) {
        visibilityListener = listener;
    }

    @Override
    public void finishRefresh() {
        super.finishRefresh();
        // Called after super, so isRefreshing already returns false when the listener hears
        // "hidden".
        notifyHeaderVisibility(false);
    }

    private void notifyHeaderVisibility(boolean visible) {
        if (visibilityListener != null) {
            visibilityListener.onHeaderVisibilityChanged(visible);
        }
    }

    public interface OnHeaderVisibilityChangeListener {
        void onHeaderVisibilityChanged(boolean visible);
    }
}
