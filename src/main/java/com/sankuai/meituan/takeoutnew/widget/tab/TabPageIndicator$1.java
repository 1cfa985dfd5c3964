package com.sankuai.meituan.takeoutnew.widget.tab;

import android.view.View;

/**
 * The tabs' click listener: selects the tapped tab, whose index is its view's tag, tells the
 * reselected listener when it was already selected, and the tab click listener of every tap.
 */
class TabPageIndicator$1 implements View.OnClickListener {
    private final TabPageIndicator indicator;

    TabPageIndicator$1(TabPageIndicator indicator) {
        this.indicator = indicator;
    }

    public void onClick(View view) {
        int oldItem = indicator.viewPager.getCurrentItem();
        int index = (Integer) view.getTag();
        indicator.setCurrentItem(index);
        if (oldItem == index && indicator.reselectedListener != null) {
            indicator.reselectedListener.onTabReselected(index);
        }
        if (indicator.tabClickListener != null) {
            indicator.tabClickListener.onTabClick(index);
        }
    }
}
