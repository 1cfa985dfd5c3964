package com.sankuai.meituan.takeoutnew.ui.page.main.view;

/**
 * A status bar at the bottom of the main page (order or weather status).
 */
public abstract class BottomStatusView {

    /** The state the bar was left in. */
    public enum BottomStatusState {
        OPEN
    }
}
