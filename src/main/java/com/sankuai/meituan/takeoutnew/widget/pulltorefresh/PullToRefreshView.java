package com.sankuai.meituan.takeoutnew.widget.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * A vertical layout that asks its listener to refresh when the user pulls it down from the top by
 * more than a threshold, and shows that it is refreshing until {@link #finishRefresh()}.
 */
public class PullToRefreshView extends LinearLayout {
    private static final float THRESHOLD_DP = 64;

    private OnRefreshListener listener;
    private boolean refreshing;
    private float downY = -1;

    public PullToRefreshView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public PullToRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_MOVE && downY >= 0 && !canChildScrollUp()
                && event.getY() - downY > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
            // Taken over at the touch slop, where the child would claim the drag for its own scroll.
            return true;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_MOVE) {
            if (downY >= 0 && event.getY() - downY > THRESHOLD_DP * getResources().getDisplayMetrics().density) {
                downY = -1;
                refresh();
            }
            return true;
        }
        return event.getAction() == MotionEvent.ACTION_DOWN;
    }

    private boolean canChildScrollUp() {
        return getChildCount() > 0 && getChildAt(0).canScrollVertically(-1);
    }

    /** Starts a refresh as a pull does; nothing happens while one is running. */
    public void refresh() {
        if (refreshing || listener == null) {
            return;
        }
        refreshing = true;
        listener.onRefresh(this);
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public void finishRefresh() {
        refreshing = false;
    }

    public interface OnRefreshListener {
        void onRefresh(PullToRefreshView view);
    }
}
