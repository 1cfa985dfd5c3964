/*
 * Shows a horizontally scrolling row of tabs kept in step with a ViewPager. Tabs come from the
 * tabTitles array when it is set, otherwise from the pager adapter's page titles. rebuildTabs
 * inflates one equally weighted view per title into tabContainer and then reselects selectedIndex.
 * setCurrentItem is the one path for selection: it moves the pager, marks the matching tab
 * selected and posts pendingScroll. The strip registers itself as the pager's page listener and
 * forwards each event to pageChangeListener. Each method first lets PatchProxy dispatch the call
 * through patchRedirect and returns without running its own body when it does.
 */
package com.sankuai.meituan.takeoutnew.widget.tab;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.takeoutnew.R;

@Deprecated
public class TabPageIndicator extends HorizontalScrollView implements PageIndicator {
    /**
     * Stands in for a null page title from the adapter.
     */
    private static final CharSequence emptyTitle = "";
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Holds one tab view per title in title order, so a child's index equals its tab index.
     */
    public final LinearLayout tabContainer;
    public final View.OnClickListener tabOnClickListener;
    protected OnTabReselectedListener reselectedListener;
    public ViewPager viewPager;
    /**
     * Last scroll runnable posted by scrollToTab; it is kept so detaching can cancel it and
     * attaching can post it again.
     */
    private Runnable pendingScroll;
    /**
     * Receives the pager events this strip takes over once setViewPager makes the strip the
     * pager's own listener.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;
    /**
     * Index last passed to setCurrentItem; rebuildTabs clamps it to the new tab count and
     * onMeasure reselects it.
     */
    private int selectedIndex;
    TabClickListener tabClickListener;
    /**
     * Set in onMeasure: 40% of the width for more than two tabs, half for two, and -1 otherwise.
     */
    private int tabMaxWidth;
    /**
     * When non-null, these titles take precedence over the adapter's page titles in rebuildTabs.
     */
    public String[] tabTitles;

    public TabPageIndicator(Context context) {
        this(context, null);
    }

    public TabPageIndicator(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.tabOnClickListener = new TabPageIndicator$1(this);
        setHorizontalScrollBarEnabled(false);
        this.tabContainer = new LinearLayout(context, attributeSet);
        // Not the strip's id as well: the two would save their state under one id, and the strip
        // would read the container's back.
        this.tabContainer.setId(View.NO_ID);
        // 0 is LinearLayout.SHOW_DIVIDER_NONE, so no dividers are drawn between tabs.
        this.tabContainer.setShowDividers(0);
        // The container wraps its content in width so it can grow past the strip and be scrolled;
        // onMeasure turns on fillViewport to stretch it when the width is exact.
        addView(this.tabContainer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private void scrollToTab(int i) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i)}, this, patchRedirect, false, 9110, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(i)}, this, patchRedirect, false, 9110, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        View childAt = this.tabContainer.getChildAt(i);
        // Cancels the earlier scroll before posting a new one, so quick successive selections run
        // only the latest scroll.
        if (this.pendingScroll != null) {
            removeCallbacks(this.pendingScroll);
        }
        this.pendingScroll = new TabPageIndicator$2(this, childAt);
        // Posting runs the scroll later on the UI thread rather than during this call.
        post(this.pendingScroll);
    }

    public void addTab(int index, CharSequence title, int reserved) {
        if (PatchProxy.isSupport(new Object[]{new Integer(index), title, new Integer(reserved)}, this, patchRedirect, false, 9113, new Class[]{Integer.TYPE, CharSequence.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(index), title, new Integer(reserved)}, this, patchRedirect, false, 9113, new Class[]{Integer.TYPE, CharSequence.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        // Inflating with a null parent drops the XML root's layout params; addView below supplies
        // its own.
        View tabView = LayoutInflater.from(getContext()).inflate(R.layout.takeout_view_poi_indicator_tab, null);
        tabView.setTag(new Integer(index));
        tabView.setOnClickListener(this.tabOnClickListener);
        ((TextView) tabView.findViewById(R.id.takeout_txt_tab)).setText(title);
        // Width 0 with weight 1 and full height (-1 is MATCH_PARENT) splits the container width
        // evenly; for example, 900 px over three tabs gives 300 px each.
        this.tabContainer.addView(tabView, new LinearLayout.LayoutParams(0, -1, 1.0f));
    }

    public void setTabTitle(int index, String title) {
        if (PatchProxy.isSupport(new Object[]{new Integer(index), title}, this, patchRedirect, false, 9119, new Class[]{Integer.TYPE, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(index), title}, this, patchRedirect, false, 9119, new Class[]{Integer.TYPE, String.class}, Void.TYPE);
        } else if (this.tabTitles != null && this.tabTitles.length > index) {
            this.tabTitles[index] = title;
            rebuildTabs();
        }
    }

    public void onAttachedToWindow() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 9111, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 9111, new Class[0], Void.TYPE);
            return;
        }
        super.onAttachedToWindow();
        // The field still holds the last runnable after it has run, so reattaching posts that
        // scroll again.
        if (this.pendingScroll != null) {
            post(this.pendingScroll);
        }
    }

    public void onDetachedFromWindow() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 9112, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 9112, new Class[0], Void.TYPE);
            return;
        }
        super.onDetachedFromWindow();
        // Drops a queued scroll so it does not run while the view is detached.
        if (this.pendingScroll != null) {
            removeCallbacks(this.pendingScroll);
        }
    }

    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size;
        if (PatchProxy.isSupport(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, patchRedirect, false, 9109, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, patchRedirect, false, 9109, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }
        // An exact width stretches the tab row to the strip's width through fillViewport; any
        // other mode keeps its wrapped width.
        boolean fillViewport = View.MeasureSpec.getMode(widthMeasureSpec) == View.MeasureSpec.EXACTLY;
        setFillViewport(fillViewport);
        int childCount = this.tabContainer.getChildCount();
        // Fewer than two tabs, or an UNSPECIFIED width, gives no limit (-1).
        if (childCount <= 1 || !(View.MeasureSpec.getMode(widthMeasureSpec) == View.MeasureSpec.EXACTLY || View.MeasureSpec.getMode(widthMeasureSpec) == View.MeasureSpec.AT_MOST)) {
            this.tabMaxWidth = -1;
        } else {
            if (childCount > 2) {
                // For example, a width of 1000 gives 400 with three or more tabs and 500 with two.
                size = (int) (((float) View.MeasureSpec.getSize(widthMeasureSpec)) * 0.4f);
            } else {
                size = View.MeasureSpec.getSize(widthMeasureSpec) / 2;
            }
            this.tabMaxWidth = size;
        }
        int oldMeasuredWidth = getMeasuredWidth();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int newMeasuredWidth = getMeasuredWidth();
        // A changed width moves the tab positions, so the current tab is reselected to post a
        // fresh scroll. On the first exact measure the old width is 0, so this also runs, and it
        // throws if no pager is bound yet.
        if (fillViewport && oldMeasuredWidth != newMeasuredWidth) {
            setCurrentItem(this.selectedIndex);
        }
    }

    public void onPageScrollStateChanged(int state) {
        if (PatchProxy.isSupport(new Object[]{new Integer(state)}, this, patchRedirect, false, 9114, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(state)}, this, patchRedirect, false, 9114, new Class[]{Integer.TYPE}, Void.TYPE);
        } else if (this.pageChangeListener != null) {
            this.pageChangeListener.onPageScrollStateChanged(state);
        }
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (PatchProxy.isSupport(new Object[]{new Integer(position), new Float(positionOffset), new Integer(positionOffsetPixels)}, this, patchRedirect, false, 9115, new Class[]{Integer.TYPE, Float.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(position), new Float(positionOffset), new Integer(positionOffsetPixels)}, this, patchRedirect, false, 9115, new Class[]{Integer.TYPE, Float.TYPE, Integer.TYPE}, Void.TYPE);
        } else if (this.pageChangeListener != null) {
            this.pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    public void onPageSelected(int position) {
        if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, patchRedirect, false, 9116, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, patchRedirect, false, 9116, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        // The strip is updated before forwarding, so the listener already sees the new selection
        // shown.
        setCurrentItem(position);
        if (this.pageChangeListener != null) {
            this.pageChangeListener.onPageSelected(position);
        }
    }

    public void rebuildTabs() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 9120, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 9120, new Class[0], Void.TYPE);
            return;
        }
        // Every tab is recreated, which drops the old views and their selected state;
        // setCurrentItem below applies the selection again.
        this.tabContainer.removeAllViews();
        if (this.tabTitles != null) {
            int length = this.tabTitles.length;
            for (int i = 0; i < length; i++) {
                addTab(i, this.tabTitles[i], 0);
            }
            // Clamps when selectedIndex is at or past the count. With no titles, a positive
            // index becomes -1.
            if (this.selectedIndex >= length && this.selectedIndex > 0) {
                this.selectedIndex = length - 1;
            }
        } else {
            // This branch needs a bound pager; setViewPager ensures its adapter was non-null when
            // it was bound.
            PagerAdapter adapter = this.viewPager.getAdapter();
            int count = adapter.getCount();
            for (int i = 0; i < count; i++) {
                CharSequence pageTitle = adapter.getPageTitle(i);
                if (pageTitle == null) {
                    pageTitle = emptyTitle;
                }
                addTab(i, pageTitle, 0);
            }
            // Same clamp on the adapter count; for example, selectedIndex 5 with 3 pages becomes
            // 2.
            if (this.selectedIndex >= count && this.selectedIndex > 0) {
                this.selectedIndex = count - 1;
            }
        }
        // This throws IllegalStateException when no pager is bound, as when setTabs runs before
        // setViewPager, after the tabs have already been added.
        setCurrentItem(this.selectedIndex);
        requestLayout();
    }

    public void setCurrentItem(int item) {
        if (PatchProxy.isSupport(new Object[]{new Integer(item)}, this, patchRedirect, false, 9122, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(item)}, this, patchRedirect, false, 9122, new Class[]{Integer.TYPE}, Void.TYPE);
        } else if (this.viewPager == null) {
            throw new IllegalStateException("ViewPager has not been bound.");
        } else {
            this.selectedIndex = item;
            // When this changes the page, the pager calls onPageSelected, which comes back here
            // with the same index; the page no longer changes then, so the pager does not fire
            // again.
            this.viewPager.setCurrentItem(item);
            int childCount = this.tabContainer.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View childAt = this.tabContainer.getChildAt(i);
                // Only the matching child is selected and scrolled to; an index outside 0 to
                // childCount-1 leaves every tab unselected and starts no scroll.
                boolean selected = i == item;
                childAt.setSelected(selected);
                if (selected) {
                    scrollToTab(item);
                }
            }
        }
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener onPageChangeListener) {
        // Replaces any earlier listener; null stops forwarding, since every forwarding method
        // checks for it.
        this.pageChangeListener = onPageChangeListener;
    }

    public void setOnTabReselectedListener(OnTabReselectedListener onTabReselectedListener) {
        this.reselectedListener = onTabReselectedListener;
    }

    public void setTabClickListener(TabClickListener listener) {
        this.tabClickListener = listener;
    }

    public void setTabs(String[] titles) {
        if (PatchProxy.isSupport(new Object[]{titles}, this, patchRedirect, false, 9118, new Class[]{String[].class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{titles}, this, patchRedirect, false, 9118, new Class[]{String[].class}, Void.TYPE);
            return;
        }
        this.tabTitles = titles;
        // The tab count follows the titles even when the adapter has a different number of pages.
        rebuildTabs();
    }

    public void setViewPager(ViewPager pager) {
        if (PatchProxy.isSupport(new Object[]{pager}, this, patchRedirect, false, 9117, new Class[]{ViewPager.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{pager}, this, patchRedirect, false, 9117, new Class[]{ViewPager.class}, Void.TYPE);
        } else if (this.viewPager != pager) {
            if (this.viewPager != null) {
                // The old pager is unhooked before the new one is checked, so a new pager without
                // an adapter leaves the strip pointing at the old pager but no longer receiving
                // its events.
                this.viewPager.setOnPageChangeListener(null);
            }
            // pager must be non-null; a null pager fails here on getAdapter.
            if (pager.getAdapter() == null) {
                throw new IllegalStateException("ViewPager does not have adapter instance.");
            }
            this.viewPager = pager;
            // This takes the pager's single page-change listener slot, so clients listen through
            // setOnPageChangeListener instead.
            pager.setOnPageChangeListener(this);
            rebuildTabs();
        }
    }
}
