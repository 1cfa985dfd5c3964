package com.meituan.android.paycommon.lib.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * The pay pages' submit button. While its progress shows (a request it sent is running) it takes
 * no further clicks.
 */
public class ProgressButton extends Button {
    private boolean progressShowing;

    public ProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showProgress() {
        progressShowing = true;
        setEnabled(false);
    }

    public void hideProgress() {
        progressShowing = false;
        setEnabled(true);
    }

    public boolean isProgressShowing() {
        return progressShowing;
    }
}
