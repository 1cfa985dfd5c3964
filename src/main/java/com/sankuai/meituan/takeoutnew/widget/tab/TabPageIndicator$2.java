package com.sankuai.meituan.takeoutnew.widget.tab;

import android.view.View;

/**
 * Scrolls the strip so that the selected tab sits in its middle.
 */
class TabPageIndicator$2 implements Runnable {
    private final TabPageIndicator indicator;
    private final View tabView;

    TabPageIndicator$2(TabPageIndicator indicator, View tabView) {
        this.indicator = indicator;
        this.tabView = tabView;
    }

    public void run() {
        indicator.smoothScrollTo(tabView.getLeft() - (indicator.getWidth() - tabView.getWidth()) / 2, 0);
    }
}
