/*
 * Keeps three pieces of shared state: currentItem, firstItem (the index behind the strip's first
 * child) and scrollingOffset (pixels the strip is shifted past the current item). Scroller
 * callbacks feed doScroll, which turns whole item heights of offset into changes of currentItem
 * and keeps the remainder. Every onDraw rebuilds the strip of item views from that state and then
 * draws it shifted. Any adapter change, a new adapter or a new current item discards the views and
 * resets the offset.
 */
package com.meituan.android.pay.widget.WheelView;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.LinkedList;
import java.util.List;

import unnamed.IntRange;
import unnamed.OnWheelClickListener;
import unnamed.WheelAdapter;
import unnamed.WheelRecycler;
import unnamed.WheelScroller;

/**
 * A vertical wheel of the adapter's items: the current item sits in the middle of the visible ones;
 * a drag or fling turns the wheel (WheelScroller) and settles on a whole item, a tap on an item
 * tells the click listeners. Item views leaving the visible range are reused (WheelRecycler).
 */
public class WheelView extends View {
    /**
     * Item height is the view height divided by this, and the centre slot of these holds the
     * current item.
     */
    private static final int VISIBLE_ITEMS = 5;

    private WheelAdapter viewAdapter;
    private int currentItem;
    /**
     * True from scroll start to scroll finish; while it is set, a finger lift is not treated as a
     * tap.
     */
    private boolean scrollingPerformed;
    private int scrollingOffset;
    private LinearLayout itemsLayout;
    private int firstItem;
    private final WheelScroller scroller;
    private final WheelRecycler recycle = new WheelRecycler(this);
    private final List<OnWheelClickListener> clickingListeners = new LinkedList<>();

    /**
     * Any data change drops every item view and zeroes the offset.
     */
    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            invalidateWheel();
        }
    };

    private final WheelScroller.ScrollListener scrollingListener = new WheelScroller.ScrollListener() {
        public void onScrolled(int distance) {
            doScroll(distance);
            int height = getHeight();
            // Once doScroll can no longer move the current item past the first or last item, the
            // offset keeps growing; it is capped at one view height and the scroll stops, so 620
            // in a 500 px view becomes 500.
            if (Math.abs(scrollingOffset) > height) {
                scrollingOffset = scrollingOffset > 0 ? height : -height;
                scroller.stopScroll();
            }
        }

        public void onScrollStarted() {
            scrollingPerformed = true;
        }

        public void onScrollFinished() {
            scrollingPerformed = false;
            scrollingOffset = 0;
            invalidate();
        }

        // A leftover offset of more than 1 px is handed to the scroller to settle on a whole item;
        // 1 px or less is left alone.
        public void onScrollIdle() {
            if (Math.abs(scrollingOffset) > 1) {
                scroller.startScroll(scrollingOffset, 0);
            }
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new WheelScroller(context, scrollingListener);
    }

    public WheelAdapter getViewAdapter() {
        return viewAdapter;
    }

    /**
     * The observer moves from the old adapter to the new one, and the new adapter is told the
     * current index without it being checked against the new item count.
     */
    public void setViewAdapter(WheelAdapter adapter) {
        if (viewAdapter != null) {
            viewAdapter.unregisterDataSetObserver(dataObserver);
        }
        viewAdapter = adapter;
        if (viewAdapter != null) {
            viewAdapter.registerDataSetObserver(dataObserver);
            viewAdapter.setCurrentItem(currentItem);
        }
        invalidateWheel();
    }

    /** The wheel never wraps around: it stops at its first and last items. */
    public boolean isCyclic() {
        return false;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /** Moves to the item; an index outside the items is ignored. */
    public void setCurrentItem(int index) {
        if (viewAdapter == null || index < 0 || index >= viewAdapter.getItemsCount()) {
            return;
        }
        // Picking the current index again does nothing, so its offset is kept.
        if (index != currentItem) {
            scrollingOffset = 0;
            currentItem = index;
            viewAdapter.setCurrentItem(index);
            invalidateWheel();
        }
    }

    public void addClickingListener(OnWheelClickListener listener) {
        clickingListeners.add(listener);
    }

    private void invalidateWheel() {
        recycle.clear();
        if (itemsLayout != null) {
            itemsLayout.removeAllViews();
        }
        scrollingOffset = 0;
        requestLayout();
        invalidate();
    }

    private int getItemHeight() {
        // A height of 250 gives items 50 px tall; before layout the height is 0, and 1 stops the
        // divisions elsewhere from dividing by zero.
        int height = getHeight() / VISIBLE_ITEMS;
        return height > 0 ? height : 1;
    }

    private boolean isValidItemIndex(int index) {
        return viewAdapter != null && index >= 0 && index < viewAdapter.getItemsCount();
    }

    /** The items in view and the half-seen ones at both ends. */
    private IntRange getItemsRange() {
        // With currentItem 7 and no offset, the range starts at 5 with count 6; an offset of 30 or
        // -30 at item height 50 gives start 4 and count 8, and an offset of 120 gives start 2.
        int first = currentItem - VISIBLE_ITEMS / 2;
        int count = VISIBLE_ITEMS + 1;
        if (scrollingOffset != 0) {
            first -= scrollingOffset / getItemHeight() + 1;
            count += 2;
        }
        return new IntRange(first, count);
    }

    private void rebuildItems() {
        if (itemsLayout == null) {
            itemsLayout = new LinearLayout(getContext());
            itemsLayout.setOrientation(LinearLayout.VERTICAL);
        }
        IntRange range = getItemsRange();
        // Existing views go through recycleItems, and its result becomes firstItem; with no views
        // yet, the strip starts at the range start.
        firstItem = itemsLayout.getChildCount() > 0 ? recycle.recycleItems(itemsLayout, firstItem, range) : range.getStart();
        // Items above are inserted at the top one by one, and firstItem follows each insertion.
        for (int i = firstItem - 1; i >= range.getStart(); i--) {
            addViewItem(i, true);
            firstItem = i;
        }
        for (int i = firstItem + itemsLayout.getChildCount(); i <= range.getEnd(); i++) {
            addViewItem(i, false);
        }
        // Before layout getWidth is 0, so the measured width is used instead.
        int width = getWidth() > 0 ? getWidth() : getMeasuredWidth();
        for (int i = 0; i < itemsLayout.getChildCount(); i++) {
            itemsLayout.getChildAt(i).setLayoutParams(new LinearLayout.LayoutParams(width, getItemHeight()));
        }
        itemsLayout.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        itemsLayout.layout(0, 0, width, itemsLayout.getMeasuredHeight());
    }

    private void addViewItem(int index, boolean first) {
        View view;
        // Indices outside the adapter, such as -2 above item 0, get empty items, which lets the
        // first item sit in the centre.
        if (isValidItemIndex(index)) {
            view = viewAdapter.getItem(index, recycle.getRecycledItem(), itemsLayout);
        } else {
            view = viewAdapter == null ? null : viewAdapter.getEmptyItem(recycle.getRecycledEmptyItem(), itemsLayout);
        }
        // A null view is replaced by a plain View, so each child slot still matches its index.
        if (view == null) {
            view = new View(getContext());
        }
        // addView fails for a view that still has a parent, so the view is detached first.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        itemsLayout.addView(view, first ? 0 : itemsLayout.getChildCount());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (viewAdapter == null || viewAdapter.getItemsCount() == 0) {
            return;
        }
        rebuildItems();
        // With height 250, item height 50, currentItem 7 and firstItem 5: top = 2*50 + (50-250)/2
        // = 0, so the current item's slot at 100..150 is centred.
        int top = (currentItem - firstItem) * getItemHeight() + (getItemHeight() - getHeight()) / 2;
        canvas.save();
        canvas.translate(0, -top + scrollingOffset);
        itemsLayout.draw(canvas);
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || viewAdapter == null) {
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_UP && !scrollingPerformed) {
            // Rows from the centre, rounded to the nearest: with height 250, y=190 gives
            // (65+25)/50 = 1, y=140 gives 0, and y=60 gives (-65-25)/50 = -1.
            int distance = (int) event.getY() - getHeight() / 2;
            int items = (distance + (distance > 0 ? getItemHeight() / 2 : -getItemHeight() / 2)) / getItemHeight();
            // Taps on the current item, or on rows outside the items, are not reported.
            if (items != 0 && isValidItemIndex(currentItem + items)) {
                for (OnWheelClickListener listener : clickingListeners) {
                    listener.onItemClicked(this, currentItem + items);
                }
            }
        }
        // Every event, taps included, still goes to the scroller.
        return scroller.onTouchEvent(event);
    }

    /** Turns by the distance dragged: whole items change the current one, the rest stays as offset. */
    private void doScroll(int delta) {
        scrollingOffset += delta;
        int itemHeight = getItemHeight();
        // With item height 50, currentItem 3 of 10 and an offset of 120: count is 2, pos is 1, and
        // the offset left afterwards is 20.
        int count = scrollingOffset / itemHeight;
        int pos = currentItem - count;
        int itemsCount = viewAdapter.getItemsCount();
        // At currentItem 1 the same 120 gives pos -1, so count becomes 1, pos becomes 0 and 70 px
        // stay as offset.
        if (pos < 0) {
            count = currentItem;
            pos = 0;
        } else if (pos >= itemsCount) {
            // Here count is negative: with currentItem 8 of 10 and offset -150, pos 11 becomes 9
            // with count -1, leaving -100.
            count = currentItem - itemsCount + 1;
            pos = itemsCount - 1;
        }
        // Saved because setCurrentItem zeroes scrollingOffset.
        int offset = scrollingOffset;
        if (pos != currentItem) {
            setCurrentItem(pos);
        }
        scrollingOffset = offset - count * itemHeight;
        invalidate();
    }
}
