package com.sankuai.meituan.takeoutnew.widget.tab;

/**
 * Hears the page changes of a ViewPagerCompat that a touch caused.
 */
public interface OnPageChangedListener {
    void onPageChanged(int position);
}
