/*
 * Wraps one child view made by the subclass, filling a vertical layout, and watches its touches
 * without taking them. A downward drag past the threshold, while the child cannot scroll up, sets
 * refreshing and calls the listener once, and no further pull triggers until the flag is cleared.
 */
package com.dianping.titans.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Holds a scrolling view; pulling down while that view is at its top starts a refresh, which the
 * listener ({@link d}) hears. The listener ends it with {@link #setRefreshing(boolean) setRefreshing(false)}.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {
    /**
     * The threshold in dp, scaled by screen density at check time; at density 2 a drag must exceed
     * 128 px.
     */
    private static final int PULL_DISTANCE_DP = 64;

    /**
     * Hears the user's pull.
     */
    public interface d<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    protected final T refreshableView;
    private d<T> listener;
    private boolean refreshing;
    private float downY;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // This is called from this constructor, before the subclass constructor body runs, so the
        // subclass method must not rely on its own fields.
        refreshableView = createRefreshableView(context, attrs);
        addView(refreshableView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    public void setOnRefreshListener(d<T> listener) {
        this.listener = listener;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Each gesture's pull distance is measured from its own down point.
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && !refreshing && listener != null
                && !refreshableView.canScrollVertically(-1)
                && event.getY() - downY > PULL_DISTANCE_DP * getResources().getDisplayMetrics().density) {
            refreshing = true;
            listener.onRefresh(this);
        }
        // This is always false, so the child keeps receiving the whole gesture even after a
        // refresh starts.
        return false;
    }
}
