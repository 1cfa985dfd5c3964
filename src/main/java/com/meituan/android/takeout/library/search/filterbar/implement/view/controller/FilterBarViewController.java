package com.meituan.android.takeout.library.search.filterbar.implement.view.controller;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import unnamed.FilterData;
import unnamed.FilterParams;
import unnamed.FilterValue;

/**
 * Keeps the sort, the filter codes and the slider ranges chosen in a list page's filter bar, and
 * tells the page's callback when a choice is made.
 */
public class FilterBarViewController {
    private final Callback callback;
    private FilterData filterData;
    private Long sortType = 0L;
    private Set<String> filterCodes = new HashSet<>();
    private Map<String, FilterValue> sliderSelections = new LinkedHashMap<>();
    private String pageCid;
    private boolean expandable;
    private String keyword;

    public FilterBarViewController(Context context, FilterData filterData, int type, FragmentManager fragmentManager,
                                   ViewGroup floatBarLayout, View barLayout, Callback callback) {
        this.filterData = filterData;
        this.callback = callback;
    }

    public void initSelection(long sortType, long categoryType, int filterCount) {
        this.sortType = sortType;
    }

    public void setPageCid(String pageCid) {
        this.pageCid = pageCid;
    }

    public void setExpandable(boolean expandable) {
        this.expandable = expandable;
    }

    public void onListRefresh() {
    }

    public void resetSort() {
        sortType = 0L;
    }

    public void resetFilterCodes() {
        filterCodes = new HashSet<>();
    }

    public void resetSlider() {
        sliderSelections = new LinkedHashMap<>();
    }

    public Long getSortType() {
        return sortType;
    }

    public Set<String> getFilterCodes() {
        return filterCodes;
    }

    public Map<String, FilterValue> getSliderSelections() {
        return sliderSelections;
    }

    public void dismissPopup() {
    }

    public void saveState() {
    }

    public void refreshData() {
    }

    public void refreshViews() {
    }

    public interface Callback {
        void onFilterOpened();

        void onFilterCountChanged(int howMany);

        void onFilterSelected(Long sortType, Set<String> filterCodes, Map<String, FilterValue> values);

        void onPanelStateChanged(int state);
    }

    /** Told when a filter tab opens its panel over the page and when the panel closes. */
    public interface FilterBarListener {
        void onTabSelected(int position);

        void onTabChanged(int position);
    }

    /** Members the global search's FilterBarManager calls. */
    public void init() {
        refreshData();
        refreshViews();
    }

    public void resetSelection() {
        resetSort();
        resetFilterCodes();
        resetSlider();
    }

    public void resetState() {
        dismissPopup();
    }

    /** Chooses the price range (and whether only open shops are shown) and tells the page. */
    public void applyRange(long min, long max, int openNow) {
        FilterValue value = new FilterValue();
        value.min = min;
        value.max = max;
        sliderSelections.put("price", value);
        if (openNow > 0) {
            filterCodes.add("open_now");
        }
        callback.onFilterSelected(sortType, filterCodes, sliderSelections);
    }

    /** The keyword searched, which the filter panel shows its options for. */
    public void applyKeyword(String keyword) {
        this.keyword = keyword;
    }

    /** The keyword the page was opened with. */
    public void applyData(FilterParams params) {
        this.keyword = params.searchKeyword;
    }
}
