package com.sankuai.meituan.takeoutnew.widget.tab;

/**
 * Hears a tap on the tab that is already selected.
 */
public interface OnTabReselectedListener {
    void onTabReselected(int position);
}
