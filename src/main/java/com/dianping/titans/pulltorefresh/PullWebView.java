package com.dianping.titans.pulltorefresh;

import android.content.Context;
import android.view.MotionEvent;
import android.webkit.WebView;

/**
 * The web view inside the pull-to-refresh layout; while touches are filtered the page gets none.
 */
public class PullWebView extends WebView {
    private boolean filterTouch;

    public PullWebView(Context context) {
        super(context);
    }

    public void setFilterTouch(boolean filterTouch) {
        this.filterTouch = filterTouch;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        return !filterTouch && super.dispatchTouchEvent(event);
    }
}
