package com.meituan.android.paycommon.lib.widgets;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.Button;

import com.meituan.android.paycommon.lib.R;

import unnamed.ProgressAnimatorListener;

/**
 * The pay pages' submit button. While its progress shows (a request it sent is running) it takes
 * no further clicks and turns a spinner beside its text, one turn a second.
 */
public class ProgressButton extends Button {
    private ValueAnimator spinning;

    public ProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showProgress() {
        setEnabled(false);
        Drawable spinner = getResources().getDrawable(R.drawable.paycommon__progress_spinner);
        setCompoundDrawablesWithIntrinsicBounds(null, null, spinner, null);
        if (spinning != null) {
            spinning.cancel(); // shown again (the button was enabled again meanwhile): one spinner turns
        }
        spinning = ValueAnimator.ofInt(0, 10000);
        spinning.setDuration(1000);
        spinning.setRepeatCount(ValueAnimator.INFINITE);
        spinning.setInterpolator(new LinearInterpolator());
        spinning.addUpdateListener(ProgressAnimatorListener.create(this));
        spinning.start();
    }

    public void hideProgress() {
        setEnabled(true);
        if (spinning != null) {
            spinning.cancel();
            spinning = null;
        }
        setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
    }

    public boolean isProgressShowing() {
        return spinning != null;
    }

    /** A step of the spinner: its turn, as the rotate drawable's level (0 to 10000 is one turn). */
    public static void onSpinnerFrame(ProgressButton button, ValueAnimator animator) {
        Drawable spinner = button.getCompoundDrawables()[2];
        if (spinner != null) {
            spinner.setLevel((Integer) animator.getAnimatedValue());
        }
    }
}
