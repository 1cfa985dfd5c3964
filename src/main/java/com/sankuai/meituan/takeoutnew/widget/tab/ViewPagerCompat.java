/*
 * ViewPager that records the direction of horizontal drags, reports page changes made by touch,
 * and can stop the user from paging. onInterceptTouchEvent derives the direction from successive x
 * positions and exposes it through getMoveDirection. onTouchEvent compares the current item before
 * and after the base handling and tells the OnPageChangedListener when a touch changed it.
 * setViewTouchMode starts or ends a fake drag; while it is on, the pager neither intercepts
 * touches nor pages on arrow keys. Exceptions from the base touch handling are swallowed and
 * reported as unhandled.
 */
package com.sankuai.meituan.takeoutnew.widget.tab;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ViewPagerCompat extends ViewPager {
    public static ChangeQuickRedirect patchRedirect;
    private float lastTouchX;
    private OnPageChangedListener pageChangeListener;
    private boolean viewTouchMode = false;
    // -1 when idle, 0 when moving right, 1 when moving left
    private int moveDirection = -1;

    public ViewPagerCompat(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public boolean arrowScroll(int direction) {
        // Only FOCUS_LEFT (17) and FOCUS_RIGHT (66) are handled, and never in view touch mode
        return PatchProxy.isSupport(new Object[]{new Integer(direction)}, this, patchRedirect, false, 9101, new Class[]{Integer.TYPE}, Boolean.TYPE) ? ((Boolean) PatchProxy.accessDispatch(new Object[]{new Integer(direction)}, this, patchRedirect, false, 9101, new Class[]{Integer.TYPE}, Boolean.TYPE)).booleanValue() : (this.viewTouchMode || (direction != 17 && direction != 66)) ? false : super.arrowScroll(direction);
    }

    public int getMoveDirection() {
        return this.moveDirection;
    }

    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        if (PatchProxy.isSupport(new Object[]{motionEvent}, this, patchRedirect, false, 9099, new Class[]{MotionEvent.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{motionEvent}, this, patchRedirect, false, 9099, new Class[]{MotionEvent.class}, Boolean.TYPE)).booleanValue();
        }
        // 1 is ACTION_UP, which clears the direction; 2 is ACTION_MOVE.
        switch (motionEvent.getActionMasked()) {
            case 1:
                this.moveDirection = -1;
                break;
            case 2:
                // Example: lastTouchX 100 and x 130 give +30, so the direction becomes 0; a zero
                // delta keeps the previous direction.
                float x = motionEvent.getX() - this.lastTouchX;
                if (x <= 0.0f) {
                    if (x < 0.0f) {
                        this.moveDirection = 1;
                        break;
                    }
                } else {
                    this.moveDirection = 0;
                    break;
                }
                break;
        }
        // Updated on every event, including the down, so the first move measures from the
        // touch-down point.
        this.lastTouchX = motionEvent.getX();
        // In view touch mode the pager never intercepts, leaving touches to its children.
        if (this.viewTouchMode) {
            return false;
        }
        try {
            return super.onInterceptTouchEvent(motionEvent);
        } catch (Exception e) {
            return false;
        }
    }

    public boolean onTouchEvent(MotionEvent motionEvent) {
        if (PatchProxy.isSupport(new Object[]{motionEvent}, this, patchRedirect, false, 9100, new Class[]{MotionEvent.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{motionEvent}, this, patchRedirect, false, 9100, new Class[]{MotionEvent.class}, Boolean.TYPE)).booleanValue();
        }
        try {
            // Only page changes made inside this touch event are reported; setCurrentItem calls
            // from code are not.
            int oldItem = getCurrentItem();
            boolean onTouchEvent = super.onTouchEvent(motionEvent);
            int newItem = getCurrentItem();
            if (newItem != oldItem) {
                // pageChangeListener must be set before a touch can change the page; otherwise the
                // exception is caught and the event is reported as unhandled.
                this.pageChangeListener.onPageChanged(newItem);
            }
            return onTouchEvent;
        } catch (Exception e) {
            return false;
        }
    }

    public void setPageChangeListener(OnPageChangedListener onPageChangedListener) {
        this.pageChangeListener = onPageChangedListener;
    }

    public void setViewTouchMode(boolean enabled) {
        if (PatchProxy.isSupport(new Object[]{new Byte(enabled ? (byte) 1 : 0)}, this, patchRedirect, false, 9098, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(enabled ? (byte) 1 : 0)}, this, patchRedirect, false, 9098, new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }
        // The isFakeDragging checks keep begin and end paired; ViewPager's endFakeDrag throws when
        // no fake drag is active.
        if (enabled && !isFakeDragging()) {
            beginFakeDrag();
        } else if (!enabled && isFakeDragging()) {
            endFakeDrag();
        }
        this.viewTouchMode = enabled;
    }
}
