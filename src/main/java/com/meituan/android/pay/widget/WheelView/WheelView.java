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
import unnamed.OnWheelChangedListener;
import unnamed.OnWheelClickListener;
import unnamed.OnWheelScrollListener;
import unnamed.WheelAdapter;
import unnamed.WheelRecycler;
import unnamed.WheelScroller;

/**
 * A vertical wheel of the adapter's items: the current item sits in the middle of the visible ones;
 * a drag or fling turns the wheel (WheelScroller) and settles on a whole item, a tap on an item
 * tells the click listeners. Item views leaving the visible range are reused (WheelRecycler).
 */
public class WheelView extends View {
    private static final int DEFAULT_VISIBLE_ITEMS = 5;

    private WheelAdapter viewAdapter;
    private int currentItem;
    private int visibleItems = DEFAULT_VISIBLE_ITEMS;
    private boolean cyclic;
    private boolean scrollingPerformed;
    private int scrollingOffset;
    private LinearLayout itemsLayout;
    private int firstItem;
    private final WheelScroller scroller;
    private final WheelRecycler recycle = new WheelRecycler(this);
    private final List<OnWheelChangedListener> changingListeners = new LinkedList<>();
    private final List<OnWheelScrollListener> scrollingListeners = new LinkedList<>();
    private final List<OnWheelClickListener> clickingListeners = new LinkedList<>();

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
            if (Math.abs(scrollingOffset) > height) {
                scrollingOffset = scrollingOffset > 0 ? height : -height;
                scroller.stopScroll();
            }
        }

        public void onScrollStarted() {
            scrollingPerformed = true;
            for (OnWheelScrollListener listener : scrollingListeners) {
                listener.onScrollingStarted(WheelView.this);
            }
        }

        public void onScrollFinished() {
            if (scrollingPerformed) {
                for (OnWheelScrollListener listener : scrollingListeners) {
                    listener.onScrollingFinished(WheelView.this);
                }
                scrollingPerformed = false;
            }
            scrollingOffset = 0;
            invalidate();
        }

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

    public boolean isCyclic() {
        return cyclic;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidateWheel();
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /** Moves to the item (wrapped on a cyclic wheel, ignored outside the items otherwise), telling the changing listeners. */
    public void setCurrentItem(int index) {
        if (viewAdapter == null || viewAdapter.getItemsCount() == 0) {
            return;
        }
        int count = viewAdapter.getItemsCount();
        if (index < 0 || index >= count) {
            if (!cyclic) {
                return;
            }
            index = (index % count + count) % count;
        }
        if (index != currentItem) {
            scrollingOffset = 0;
            int old = currentItem;
            currentItem = index;
            viewAdapter.setCurrentItem(index);
            for (OnWheelChangedListener listener : changingListeners) {
                listener.onChanged(this, old, currentItem);
            }
            invalidateWheel();
        }
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    public void addClickingListener(OnWheelClickListener listener) {
        clickingListeners.add(listener);
    }

    /** Turns the wheel by whole items, animated over the time given in ms (0: the default). */
    public void scroll(int itemsToScroll, int time) {
        scroller.startScroll(itemsToScroll * getItemHeight() - scrollingOffset, time);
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
        int height = getHeight() / visibleItems;
        return height > 0 ? height : 1;
    }

    private boolean isValidItemIndex(int index) {
        return viewAdapter != null && viewAdapter.getItemsCount() > 0
                && (cyclic || index >= 0 && index < viewAdapter.getItemsCount());
    }

    /** The items in view and the half-seen ones at both ends. */
    private IntRange getItemsRange() {
        int first = currentItem - visibleItems / 2;
        int count = visibleItems + 1;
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
        firstItem = itemsLayout.getChildCount() > 0 ? recycle.recycleItems(itemsLayout, firstItem, range) : range.getStart();
        for (int i = firstItem - 1; i >= range.getStart(); i--) {
            addViewItem(i, true);
            firstItem = i;
        }
        for (int i = firstItem + itemsLayout.getChildCount(); i <= range.getEnd(); i++) {
            addViewItem(i, false);
        }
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
        if (isValidItemIndex(index)) {
            int count = viewAdapter.getItemsCount();
            view = viewAdapter.getItem((index % count + count) % count, recycle.getRecycledItem(), itemsLayout);
        } else {
            view = viewAdapter == null ? null : viewAdapter.getEmptyItem(recycle.getRecycledEmptyItem(), itemsLayout);
        }
        if (view == null) {
            view = new View(getContext());
        }
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        itemsLayout.addView(view, first ? 0 : itemsLayout.getChildCount());
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        rebuildItems();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (viewAdapter == null || viewAdapter.getItemsCount() == 0) {
            return;
        }
        rebuildItems();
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
            int distance = (int) event.getY() - getHeight() / 2;
            int items = (distance + (distance > 0 ? getItemHeight() / 2 : -getItemHeight() / 2)) / getItemHeight();
            if (items != 0 && isValidItemIndex(currentItem + items)) {
                for (OnWheelClickListener listener : clickingListeners) {
                    listener.onItemClicked(this, currentItem + items);
                }
            }
        }
        return scroller.onTouchEvent(event);
    }

    /** Turns by the distance dragged: whole items change the current one, the rest stays as offset. */
    private void doScroll(int delta) {
        scrollingOffset += delta;
        int itemHeight = getItemHeight();
        int count = scrollingOffset / itemHeight;
        int pos = currentItem - count;
        int itemsCount = viewAdapter.getItemsCount();
        if (cyclic && itemsCount > 0) {
            pos = (pos % itemsCount + itemsCount) % itemsCount;
        } else if (pos < 0) {
            count = currentItem;
            pos = 0;
        } else if (pos >= itemsCount) {
            count = currentItem - itemsCount + 1;
            pos = itemsCount - 1;
        }
        int offset = scrollingOffset;
        if (pos != currentItem) {
            setCurrentItem(pos);
        }
        scrollingOffset = offset - count * itemHeight;
        invalidate();
    }
}
