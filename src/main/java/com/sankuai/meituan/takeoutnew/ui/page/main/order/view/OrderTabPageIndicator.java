package com.sankuai.meituan.takeoutnew.ui.page.main.order.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.sankuai.meituan.takeoutnew.R;
import com.sankuai.meituan.takeoutnew.widget.tab.TabPageIndicator;

/**
 * The order tab's strip of list tabs. A tab can carry a dot, which stays when the tab titles are
 * rebuilt (a count in a title rebuilds the strip).
 */
public class OrderTabPageIndicator extends TabPageIndicator {
    private final boolean[] dots = new boolean[3];

    /** Hears a tap on a list tab. */
    public interface TabClickListener extends com.sankuai.meituan.takeoutnew.widget.tab.TabClickListener {
    }

    public OrderTabPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTabDot(int index, boolean show) {
        dots[index] = show;
        applyDots();
    }

    @Override
    public void rebuildTabs() {
        super.rebuildTabs();
        applyDots();
    }

    private void applyDots() {
        for (int i = 0; i < dots.length && i < tabContainer.getChildCount(); i++) {
            tabContainer.getChildAt(i).findViewById(R.id.takeout_tab_dot).setVisibility(dots[i] ? View.VISIBLE : View.GONE);
        }
    }
}
