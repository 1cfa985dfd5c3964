package com.meituan.android.mtnb;

import android.view.MotionEvent;
import android.view.View;

/**
 * Lets the page's touch events through to the WebView while the page has enabled them (mode 1);
 * in mode 0 they are consumed before they reach the page.
 */
class TouchHandler implements View.OnTouchListener {
    private int touchMode = 1;

    void setTouchMode(int mode) {
        touchMode = mode;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return touchMode == 0;
    }
}
