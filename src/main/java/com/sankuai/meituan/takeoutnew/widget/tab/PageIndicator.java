package com.sankuai.meituan.takeoutnew.widget.tab;

import android.support.v4.view.ViewPager;

/**
 * A strip of tabs that follows a ViewPager: it hears the pager's page changes and moves the
 * pager when a tab is picked.
 */
public interface PageIndicator extends ViewPager.OnPageChangeListener {
    void setViewPager(ViewPager pager);

    void setCurrentItem(int item);
}
