package com.meituan.android.takeout.library.search.filterbar.implement.view.controller;

import android.content.Context;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.android.takeout.library.search.filterbar.implement.view.view.FilterBarView;
import com.meituan.android.takeout.library.search.filterbar.implement.view.view.FloatFilterBarView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import unnamed.FilterData;
import unnamed.FilterOption;
import unnamed.FilterParams;
import unnamed.FilterValue;
import unnamed.ServiceHub;

/**
 * Drives a list page's filter bar: it shows the sorts and the filter tab (in the floating bar, and
 * in the bar inside the list when there is one), opens the sort list and the filter panel under
 * the floating bar, keeps the sort, the filter codes and the slider ranges chosen, and tells the
 * page's callback when a choice is made.
 */
public class FilterBarViewController implements FilterBarView.OnTabSortClickListener,
        FilterBarView.OnTabFilterClickListener, FilterBarView.OnTabSortItemClickListener,
        FloatFilterBarView.DialogListener {
    public static final int PANEL_CLOSED = 0;
    public static final int PANEL_OPEN = 1;

    private final Callback callback;
    private final FloatFilterBarView floatBar;
    private FilterBarView bar;
    private FilterData filterData;
    private Long sortType = 0L;
    private Set<String> filterCodes = new HashSet<>();
    private Map<String, FilterValue> sliderSelections = new LinkedHashMap<>();
    /** The codes and ranges chosen in the open filter panel, applied on confirm. */
    private Set<String> pendingCodes = new HashSet<>();
    private Map<String, FilterValue> pendingSliders = new LinkedHashMap<>();
    private boolean sortOpen;
    private boolean filterOpen;
    private String pageCid;
    private boolean expandable;

    public FilterBarViewController(Context context, FilterData filterData, int type, FragmentManager fragmentManager,
                                   ViewGroup floatBarLayout, View barLayout, Callback callback) {
        this.filterData = filterData;
        this.callback = callback;
        floatBar = new FloatFilterBarView(context);
        floatBar.setFragmentManager(fragmentManager);
        floatBar.setOnTabSortClickListener(this);
        floatBar.setOnTabFilterClickListener(this);
        floatBar.setOnTabSortItemClickListener(this);
        floatBar.setOnDialogSortItemClickListener(this);
        floatBarLayout.addView(floatBar, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (barLayout instanceof ViewGroup) {
            bar = new FilterBarView(context);
            bar.setOnTabSortClickListener(this);
            bar.setOnTabFilterClickListener(this);
            bar.setOnTabSortItemClickListener(this);
            ((ViewGroup) barLayout).addView(bar, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        refreshViews();
    }

    public void initSelection(long sortType, long categoryType, int filterCount) {
        this.sortType = sortType;
        refreshViews();
    }

    public void setPageCid(String pageCid) {
        this.pageCid = pageCid;
    }

    /** Whether the filter panel takes the whole height under the bar. */
    public void setExpandable(boolean expandable) {
        this.expandable = expandable;
    }

    /** The list was loaded again: an open sort list or filter panel closes. */
    public void onListRefresh() {
        dismissPopup();
    }

    public void resetSort() {
        sortType = 0L;
        refreshViews();
    }

    public void resetFilterCodes() {
        filterCodes = new HashSet<>();
        refreshViews();
    }

    public void resetSlider() {
        sliderSelections = new LinkedHashMap<>();
        refreshViews();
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

    /** Closes the sort list and the filter panel. */
    public void dismissPopup() {
        if (sortOpen || filterOpen) {
            sortOpen = false;
            filterOpen = false;
            floatBar.dismissSortDialog();
            floatBar.dismissFilterDialog();
            callback.onPanelStateChanged(PANEL_CLOSED);
        }
    }

    public void saveState() {
    }

    /** Takes the sorts and filters the service hub holds now. */
    public void refreshData() {
        filterData = ServiceHub.getInstance().getFilterData();
    }

    /** Shows the sorts and the filter tab with the current choice. */
    public void refreshViews() {
        int count = filterCodes.size() + sliderSelections.size();
        boolean bubble = hasFilterBubble();
        floatBar.setFilterData(filterData, sortType, count, bubble, sortOpen, filterOpen);
        if (bar != null) {
            bar.setData(filterData, sortType, count, bubble, sortOpen, filterOpen);
        }
    }

    /** Whether a filter of the panel carries a visible bubble, which the filter tab then shows. */
    private boolean hasFilterBubble() {
        if (filterData == null || filterData.filterList == null) {
            return false;
        }
        for (FilterOption option : filterData.filterList) {
            for (FilterOption.Item item : option.items == null ? new ArrayList<FilterOption.Item>() : option.items) {
                if (item.bubbleInfo != null && item.bubbleInfo.visible) {
                    return true;
                }
            }
        }
        return false;
    }

    private void select(long sortType) {
        this.sortType = sortType;
        dismissPopup();
        refreshViews();
        callback.onFilterSelected(this.sortType, filterCodes, sliderSelections);
    }

    @Override
    public void onTabSortClick(boolean expanded) {
        if (expanded) {
            dismissPopup();
            return;
        }
        dismissPopup();
        sortOpen = true;
        floatBar.showSortDialog(filterData == null ? null : filterData.sortList, sortType);
        callback.onPanelStateChanged(PANEL_OPEN);
    }

    @Override
    public void onTabFilterClick(boolean expanded) {
        if (expanded) {
            dismissPopup();
            return;
        }
        dismissPopup();
        filterOpen = true;
        pendingCodes = new HashSet<>(filterCodes);
        pendingSliders = new LinkedHashMap<>(sliderSelections);
        floatBar.showFilterDialog();
        floatBar.setFilterDialogData(filterData == null ? null : filterData.filterList, pendingCodes, pendingSliders);
        floatBar.setFilterDialogExpanded(expandable);
        callback.onFilterOpened();
        callback.onPanelStateChanged(PANEL_OPEN);
    }

    @Override
    public void onTabSortItemClick(long value, boolean filter) {
        select(value);
    }

    @Override
    public void onDialogSortItemClick(DialogFragment dialog, int position, int filter, long value) {
        select(value);
    }

    @Override
    public void onDialogDismissed() {
        dismissPopup();
    }

    @Override
    public void onDialogFilterItemClick(String tag, int groupId, int childId) {
    }

    @Override
    public void onDialogConfirm() {
        filterCodes = pendingCodes;
        sliderSelections = pendingSliders;
        select(sortType);
    }

    @Override
    public void onDialogReset() {
        pendingCodes = new HashSet<>();
        callback.onFilterCountChanged(pendingSliders.size());
    }

    @Override
    public void onDialogCheckChanged(String tag, boolean isChecked) {
    }

    @Override
    public void onDialogSelectionChanged(DialogFragment dialog, ArrayList<String> selectedTags) {
        pendingCodes = new HashSet<>(selectedTags);
        callback.onFilterCountChanged(pendingCodes.size() + pendingSliders.size());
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
        sliderSelections.put("price", new FilterValue((int) min, (int) max));
        if (openNow > 0) {
            filterCodes.add("open_now");
        }
        callback.onFilterSelected(sortType, filterCodes, sliderSelections);
    }

    /** Does nothing: the bar and its panel do not depend on the keyword searched. */
    public void applyKeyword(String keyword) {
    }

    /** Does nothing: the bar and its panel do not depend on the keyword the page was opened with. */
    public void applyData(FilterParams params) {
    }
}
