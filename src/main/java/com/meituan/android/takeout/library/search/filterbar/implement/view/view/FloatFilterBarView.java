/*
 * Hosts a FilterBarView along with a sort panel and a filter panel; each panel is a DialogFragment
 * placed in the filter_bar_dialog container through a FragmentManager the caller supplies. Tab
 * data and tab listeners pass straight through to the inner bar. The show and dismiss methods add
 * or remove a panel and keep the bar's arrow and selected state in step. setFragmentManager must
 * come first, or show and dismiss return without effect. The filter panel from the last
 * showFilterDialog is kept so that the setFilterDialog methods can update and refresh it.
 */
package com.meituan.android.takeout.library.search.filterbar.implement.view.view;

import android.content.Context;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.meituan.android.takeout.library.search.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.FilterOption;
import unnamed.FilterData;
import unnamed.FilterValue;

/**
 * 悬浮布局
 */
public class FloatFilterBarView extends RelativeLayout {

    /**
     * Read by each PatchProxy.isSupport check below; a reported redirect replaces the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context; //上下文
    /**
     * Inner tab row found by id after inflation; every tab-data call and tab listener is forwarded
     * to it.
     */
    private FilterBarView filterBar; //头部筛选布局
    /**
     * Set only by showFilterDialog and not cleared by dismissFilterDialog, so the setFilterDialog
     * methods keep acting on the last instance shown.
     */
    private PoiFilterActivityDialogFragment filterDialog; //筛选dialog
    /**
     * Null until setFragmentManager is called; each show and dismiss method returns early while it
     * is null.
     */
    private FragmentManager fragmentManager; //fragment管理器
    /**
     * Handed to a panel only when that panel is shown, so a listener set later reaches a panel
     * already on screen only after it is shown again.
     */
    private DialogListener dialogSortItemListener; //dialog监听器

    /**
     * 外部设置筛选dialog选项点击监听器
     */
    public interface DialogListener {
        /**
         * 排序dialog的点击事件
         */
        void onDialogSortItemClick(DialogFragment dialog, int position, int filter, long value);

        /**
         * dialog消失的事件
         */
        void onDialogDismissed();

        /**
         * 筛选dialog的点击事件
         */
        void onDialogFilterItemClick(String tag, int groupId, int childId);

        /**
         * 筛选dialog的确定事件
         */
        void onDialogConfirm();

        /**
         * 筛选dialog的重置事件
         */
        void onDialogReset();

        /**
         * 筛选dialog的多选按钮选择状态改变事件
         */
        void onDialogCheckChanged(String tag, boolean isChecked);

        /**
         * 标签选择变化的事件
         */
        void onDialogSelectionChanged(DialogFragment dialog, ArrayList<String> selectedTags);
    }

    /**
     * Each constructor ends in initView, so filterBar is available before any forwarding call.
     */
    public FloatFilterBarView(Context context) {
        super(context);
        initView(context);
    }

    public FloatFilterBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public FloatFilterBarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    /**
     * 控件基本元素，如Context、布局加载
     *
     * @param context 上下文
     */
    private void initView(Context context) {
        //patch
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, 26563, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, 26563, new Class[]{Context.class}, Void.TYPE);
            return;
        }
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(this.context);
        // attachToRoot true adds the inflated views to this RelativeLayout, so filter_bar_tab can
        // be found right after.
        inflater.inflate(R.layout.takeout_widget_filter_bar_float_bar, this, true);
        filterBar = (FilterBarView) findViewById(R.id.filter_bar_tab); //头部筛选栏
    }

    /**
     * 设置筛选数据
     *
     * @param sortId           当前点击的排序id
     * @param sortFilterCount  当前选择的筛选个数
     * @param isSortDialogShow 排序dialog的展开状态
     */
    public void setFilterData(FilterData sortData, Long sortId, int sortFilterCount,
                              boolean isMulti, boolean isSortDialogShow, boolean isFilterDialogShow) {
        //patch
        if (PatchProxy.isSupport(new Object[]{sortData, sortId, sortFilterCount, new Byte(isMulti ? (byte) 1 : (byte) 0), new Byte(isSortDialogShow ? (byte) 1 : (byte) 0), new Byte(isFilterDialogShow ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 26564, new Class[]{FilterData.class, Long.class, Integer.TYPE, Boolean.TYPE, Boolean.TYPE, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{sortData, sortId, sortFilterCount, new Byte(isMulti ? (byte) 1 : (byte) 0), new Byte(isSortDialogShow ? (byte) 1 : (byte) 0), new Byte(isFilterDialogShow ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 26564, new Class[]{FilterData.class, Long.class, Integer.TYPE, Boolean.TYPE, Boolean.TYPE, Boolean.TYPE}, Void.TYPE);
            return;
        }
        // Only forwards; FilterBarView.setData ignores null or fully empty data and otherwise
        // rebuilds its tabs.
        filterBar.setData(sortData, sortId, sortFilterCount, isMulti, isSortDialogShow, isFilterDialogShow);
    }

    /**
     * 返回当前选择的排序position，未找到时返回-1
     */
    private int indexOfItem(List<FilterData.FilterItem> sortList, Long sortId) {
        if (PatchProxy.isSupport(new Object[]{sortList, sortId}, this, changeQuickRedirect, false, 26576, new Class[]{List.class, Long.class}, Integer.TYPE)) {
            return (Integer) PatchProxy.accessDispatch(new Object[]{sortList, sortId}, this, changeQuickRedirect, false, 26576, new Class[]{List.class, Long.class}, Integer.TYPE);
        }
        if (sortList == null || sortId == null) {
            // A null list or null sortId gives -1, which showSortDialog still passes on as the
            // selected position.
            return -1;
        }
        // Unlike FilterBarView.setData, this counter also advances past null entries, so the
        // result is a raw list index: for [A(5), null, B(7)] and sortId 7 the result is 2.
        int index = 0;
        for (FilterData.FilterItem item : sortList) {
            // sortId is unboxed here, which the null check above makes possible.
            if (item != null && item.id == sortId) {
                return index;
            }
            index++;
        }
        return -1;
    }

    /**
     * 显示排序dialog
     */
    public void showSortDialog(List<FilterData.FilterItem> sortList, Long sortId) {
        if (PatchProxy.isSupport(new Object[]{sortList, sortId}, this, changeQuickRedirect, false, 26565, new Class[]{List.class, Long.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{sortList, sortId}, this, changeQuickRedirect, false, 26565, new Class[]{List.class, Long.class}, Void.TYPE);
            return;
        }
        if (fragmentManager == null) {
            // Without a FragmentManager, neither the arrow nor any panel changes.
            return;
        }

        // Turns the bar's sort arrow up and selects that tab, so its next click reports expanded
        // as true.
        filterBar.setArrow(true);
        // An existing sort panel found by tag is reused, so repeated shows keep a single instance.
        PoiFilterSortDialogFragment sortDialog = (PoiFilterSortDialogFragment) fragmentManager.findFragmentByTag("tag_sort_dialog");

        int index = indexOfItem(sortList, sortId);

        if (sortDialog == null) {
            sortDialog = new PoiFilterSortDialogFragment();
        }

        // List, position and listener are set on every show, so a reused panel picks up the latest
        // data.
        sortDialog.setSortList(sortList);
        sortDialog.setSelectedPosition(index);
        sortDialog.setDialogListener(dialogSortItemListener);

        FragmentTransaction ft = fragmentManager.beginTransaction();
        if (ft == null) {
            return;
        }
        // replace removes whatever fragment is in filter_bar_dialog, an open filter panel
        // included, then adds the sort panel under its tag; commitAllowingStateLoss lets this run
        // after state was saved, at the cost of the change being lost on restore.
        ft.replace(R.id.filter_bar_dialog, sortDialog, "tag_sort_dialog").show(sortDialog).commitAllowingStateLoss();
    }

    /**
     * 关闭排序dialog
     */
    public void dismissSortDialog() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 26566, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 26566, new Class[0], Void.TYPE);
            return;
        }
        if (fragmentManager == null) {
            return;
        }
        // The arrow goes back down and the tab is unselected, even when no panel is found below.
        filterBar.setArrow(false);
        // Looked up by tag rather than held in a field, so a panel that was never shown, or was
        // already replaced, is simply skipped.
        PoiFilterSortDialogFragment sortDialog = (PoiFilterSortDialogFragment) fragmentManager.findFragmentByTag("tag_sort_dialog");
        FragmentTransaction ft = fragmentManager.beginTransaction();
        if (ft != null && sortDialog != null) {
            ft.remove(sortDialog).commitAllowingStateLoss();
        }
    }

    /**
     * 显示筛选dialog
     */
    public void showFilterDialog() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 26567, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 26567, new Class[0], Void.TYPE);
            return;
        }
        if (fragmentManager == null) {
            return;
        }
        // Marks the filter tab selected so its next click reports expanded as true.
        filterBar.setFilterViewArrow(true); //设置选择状态
        //获取已添加的dialog
        filterDialog = (PoiFilterActivityDialogFragment) fragmentManager.findFragmentByTag("tag_filter_dialog");
        //实例化dialog
        if (filterDialog == null) {
            // A new panel is made only when none is registered under the filter tag; otherwise the
            // existing one is reused.
            filterDialog = new PoiFilterActivityDialogFragment();
        }
        filterDialog.refresh(); //刷新

        // The current dialog listener is attached on each show.
        filterDialog.setDialogListener(dialogSortItemListener);

        FragmentTransaction ft = fragmentManager.beginTransaction();
        if (ft == null) {
            return;
        }
        // Same container as the sort panel, so this replace also takes an open sort panel out of
        // the layout.
        ft.replace(R.id.filter_bar_dialog, filterDialog, "tag_filter_dialog").show(filterDialog).commitAllowingStateLoss();
    }

    /**
     * 关闭筛选dialog
     */
    public void dismissFilterDialog() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 26569, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 26569, new Class[0], Void.TYPE);
            return;
        }
        if (fragmentManager == null) {
            return;
        }
        // The filter tab is unselected before the removal, even when no panel exists.
        filterBar.setFilterViewArrow(false); //设置选择状态
        FragmentTransaction ft = fragmentManager.beginTransaction();
        // Removes the instance held in filterDialog rather than one found by tag, and the field
        // keeps pointing at it afterwards.
        if (ft == null || filterDialog == null) {
            return;
        }
        ft.remove(filterDialog).commitAllowingStateLoss();
    }

    /**
     * 设置筛选dialog数据列表
     */
    public void setFilterDialogData(List<FilterOption> filterList, Set<String> selectedTags, Map<String, FilterValue> filterMap) {
        if (PatchProxy.isSupport(new Object[]{filterList, selectedTags, filterMap}, this, changeQuickRedirect, false, 26568, new Class[]{List.class, Set.class, Map.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{filterList, selectedTags, filterMap}, this, changeQuickRedirect, false, 26568, new Class[]{List.class, Set.class, Map.class}, Void.TYPE);
            return;
        }
        if (filterDialog == null) {
            // Nothing happens until showFilterDialog has created the panel, so data supplied
            // before that is dropped.
            return;
        }
        filterDialog.setFilterList(filterList);
        filterDialog.setSelectedTags(selectedTags);
        filterDialog.setFilterMap(filterMap);

        // The data-changed flag is raised before refresh, so refresh already sees it set.
        filterDialog.setDataChanged(true);
        filterDialog.refresh(); //刷新
    }

    /**
     * 按钮操作是否可用
     */
    public void setFilterDialogEnabled(boolean enabled) {
        //patch
        if (PatchProxy.isSupport(new Object[]{new Byte(enabled ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 26571, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(enabled ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 26571, new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }
        if (filterDialog == null) {
            return;
        }
        // Each of these setters changes one setting and then calls refresh, so several calls in a
        // row refresh several times.
        filterDialog.setEnabled(enabled);
        filterDialog.refresh(); //刷新
    }

    /**
     * 设置筛选dialog的扩展情况
     */
    public void setFilterDialogExpanded(boolean expanded) {
        //patch
        if (PatchProxy.isSupport(new Object[]{new Byte(expanded ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 26570, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(expanded ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 26570, new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }
        if (filterDialog == null) {
            // Ignored before the first showFilterDialog, like the other filter panel setters.
            return;
        }
        filterDialog.setExpanded(expanded);
        filterDialog.refresh(); //刷新
    }

    /**
     * 切换筛选dialog的标签显示
     */
    public void setFilterDialogTabVisible(boolean visible) {
        //patch
        if (PatchProxy.isSupport(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 26572, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 26572, new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }
        if (filterDialog == null) {
            return;
        }
        // Applied to the kept instance whether or not it is currently attached.
        filterDialog.setTabVisible(visible);
        filterDialog.refresh(); //刷新
    }

    /**
     * 设置fragment管理器
     */
    public void setFragmentManager(FragmentManager fragmentManager) {
        // Must be set before any show or dismiss call has an effect.
        this.fragmentManager = fragmentManager;
    }

    /**
     * 设置dialog监听器
     */
    public void setOnDialogSortItemClickListener(DialogListener listener) {
        // Used by both panels; set it before showing a panel.
        dialogSortItemListener = listener;
    }

    /**
     * 设置筛选栏排序和筛选监听器
     */
    public void setOnTabSortClickListener(FilterBarView.OnTabSortClickListener listener) {
        //patch
        if (PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, false, 26573, new Class[]{FilterBarView.OnTabSortClickListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, false, 26573, new Class[]{FilterBarView.OnTabSortClickListener.class}, Void.TYPE);
            return;
        }
        // Forwarded to the inner bar, which reads its listener when a tap happens.
        filterBar.setOnTabSortClickListener(listener);
    }

    public void setOnTabFilterClickListener(FilterBarView.OnTabFilterClickListener listener) {
        //patch
        if (PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, false, 26574, new Class[]{FilterBarView.OnTabFilterClickListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, false, 26574, new Class[]{FilterBarView.OnTabFilterClickListener.class}, Void.TYPE);
            return;
        }
        // Reaches only the filter tab of the inner bar.
        filterBar.setOnTabFilterClickListener(listener);
    }

    public void setOnTabSortItemClickListener
            (FilterBarView.OnTabSortItemClickListener listener) {
        //patch
        if (PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, false, 26575, new Class[]{FilterBarView.OnTabSortItemClickListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, false, 26575, new Class[]{FilterBarView.OnTabSortItemClickListener.class}, Void.TYPE);
            return;
        }
        // Reaches the sort tabs other than the drop-down one.
        filterBar.setOnTabSortItemClickListener(listener);
    }
}
