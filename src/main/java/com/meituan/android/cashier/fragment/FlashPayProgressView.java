package com.meituan.android.cashier.fragment;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import unnamed.FlashPayAnimator;
import unnamed.PathAnimator;

/**
 * The flash pay page's mark while the payment is on its way: FlashPayAnimator's spinning circle,
 * drawn over and over once started.
 */
public class FlashPayProgressView extends View {

    private PathAnimator spin;

    public FlashPayProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start() {
        spin = new FlashPayAnimator(this).createSpinAnimator().setRepeatCount(-1);
        setVisibility(VISIBLE);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (spin != null) {
            spin.draw(canvas);
            postInvalidateOnAnimation();
        }
    }
}
