package com.meituan.android.takeout.library.search.filterbar.implement.view.controller;

/**
 * The home page's filter bar. Only what the main page's bottom bar hears of it is here so far.
 */
public class FilterBarViewController {

    /** Told when a filter tab opens its panel over the page and when the panel closes. */
    public interface FilterBarListener {
        void onTabSelected(int position);

        void onTabChanged(int position);
    }
}
