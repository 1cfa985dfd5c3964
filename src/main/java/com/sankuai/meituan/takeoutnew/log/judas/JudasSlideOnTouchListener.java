package com.sankuai.meituan.takeoutnew.log.judas;

import android.view.MotionEvent;
import android.view.View;

/**
 * Tells its listener when a finger that moved over the view is lifted, that is, a slide ended.
 */
public class JudasSlideOnTouchListener implements View.OnTouchListener {
    private final SlideListener listener;
    private boolean moved;

    public JudasSlideOnTouchListener(int type, SlideListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            moved = true;
        } else if (event.getAction() == MotionEvent.ACTION_UP && moved) {
            moved = false;
            listener.onSlide();
        }
        return false;
    }

    public interface SlideListener {
        void onSlide();
    }
}
