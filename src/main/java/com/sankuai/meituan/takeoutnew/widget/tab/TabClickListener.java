package com.sankuai.meituan.takeoutnew.widget.tab;

/**
 * Hears a tap on a tab.
 */
public interface TabClickListener {
    void onTabClick(int position);
}
