/*
 * Builds a horizontal row of tabs from a FilterData: one tab for each sort item, a divider, then a
 * single filter tab, all inflated into the tabContainer loaded at construction. setData rebuilds
 * the whole row on each call. While rebuilding, it records the first sort tab and the filter tab,
 * so setArrow and setFilterViewArrow can later change their arrow and selected state without
 * another rebuild. Clicks go to three listener fields, and the first sort tab and the filter tab
 * report their current selected state as the expanded flag.
 */
package com.meituan.android.takeout.library.search.filterbar.implement.view.view;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.takeout.library.search.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

import unnamed.FilterData;
import unnamed.ScreenUtils;

/**
 * 筛选头部控件
 */
public class FilterBarView extends LinearLayout {

    /**
     * Read by each PatchProxy.isSupport check in this class; when a redirect is reported for a
     * method, PatchProxy.accessDispatch runs instead and the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context; //上下文
    /**
     * Created once in initView and reused for every tab and divider that setData inflates.
     */
    private LayoutInflater inflater; //标签布局填充器
    /**
     * Row that receives the tabs; it is emptied at the start of each setData rebuild.
     */
    private LinearLayout tabContainer; //标签布局容器
    /**
     * Label of the drop-down sort tab from the latest rebuild; setArrow swaps its right-hand
     * drawable between the up and down arrow.
     */
    private TextView sortTextView; //用来设置选择时的箭头方向
    /**
     * Its selected state is what the drop-down tab's click handler reports as the expanded flag.
     */
    private View sortTabView; //用来设置选择时的背景状态
    /**
     * Set to the filter tab on each rebuild; setFilterViewArrow toggles its selected state, and
     * its click handler reports that state.
     */
    private View filterTabView; //用来设置选择时的背景状态
    /**
     * Checked by the plain sort tabs and the filter tab before they call their listeners; when
     * false, those taps are ignored.
     */
    private boolean tabEnabled = true; //标签可用状态
    /**
     * Called only by the drop-down sort tab.
     */
    private OnTabSortClickListener sortListener; //排序标签的外部点击回调监听器
    private OnTabFilterClickListener filterListener; //筛选标签的外部点击回调监听器
    /**
     * Called by every sort tab except the drop-down one.
     */
    private OnTabSortItemClickListener sortItemListener; //排序选项的外部点击回调监听器

    /**
     * 外部点击排序标签的回调监听器
     */
    public interface OnTabSortClickListener {
        /**
         * @param expanded 排序Dialog的展开状态
         */
        void onTabSortClick(boolean expanded);
    }

    /**
     * 外部点击筛选标签的回调监听器
     */
    public interface OnTabFilterClickListener {
        /**
         * @param expanded 筛选Dialog的展开状态
         */
        void onTabFilterClick(boolean expanded);
    }

    /**
     * 外部点击排序选项的回调监听器
     */
    public interface OnTabSortItemClickListener {
        /**
         * @param value  点击选项对应的值
         * @param filter 是否需要过滤
         */
        void onTabSortItemClick(long value, boolean filter);
    }

    /**
     * All three constructors end in initView, so the layout and tabContainer exist before any
     * setData call.
     */
    public FilterBarView(Context context) {
        super(context);
        initView(context);
    }

    public FilterBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public FilterBarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    /**
     * 控件基本元素，如Context、LayoutInflater、布局加载
     *
     * @param context 上下文
     */
    private void initView(Context context) {
        //patch
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, 26555, new Class[]{Context.class}, Void.TYPE)) {
            // When a redirect handles the call, the code below does not run, and context, inflater
            // and tabContainer stay null.
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, 26555, new Class[]{Context.class}, Void.TYPE);
            return;
        }
        // Kept for the later drawable, color and dp lookups in addSortTab, addFilterTab and
        // setArrow.
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        // Inflates the bar layout with this view as the parent, so its views are attached directly
        // here; tabContainer can only be looked up after this line.
        inflate(this.context, R.layout.takeout_widget_filter_bar_bar_view, this);
        tabContainer = (LinearLayout) findViewById(R.id.filter_bar);
    }

    /**
     * 当布局设置完成
     */
    @Override
    public void onFinishInflate() {
        //patch
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 26554, new Class[0], Void.TYPE)) {
            // Without a redirect, this override only passes through to LinearLayout.
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 26554, new Class[0], Void.TYPE);
        } else {
            super.onFinishInflate();
        }
    }

    /**
     * 对筛选头部bar的标签所需的数据进行设置
     */
    public void setData(FilterData filterData, Long selectedSortId,
                        int filterCount, boolean filterMultiple,
                        boolean isDialogExpanding, boolean isActivityDialogExpanding) {
        // The booleans are boxed as Byte 1 or 0, and the nullable Long is passed as is, matching
        // the Class array given for the redirect lookup.
        if (PatchProxy.isSupport(new Object[]{filterData, selectedSortId, filterCount, new Byte(filterMultiple ? (byte) 1 : (byte) 0), new Byte(isDialogExpanding ? (byte) 1 : (byte) 0), new Byte(isActivityDialogExpanding ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 26556, new Class[]{FilterData.class, Long.class, Integer.TYPE, Boolean.TYPE, Boolean.TYPE, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{filterData, selectedSortId, filterCount, new Byte(filterMultiple ? (byte) 1 : (byte) 0), new Byte(isDialogExpanding ? (byte) 1 : (byte) 0), new Byte(isActivityDialogExpanding ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 26556, new Class[]{FilterData.class, Long.class, Integer.TYPE, Boolean.TYPE, Boolean.TYPE, Boolean.TYPE}, Void.TYPE);
            return;
        }
        if (filterData == null) {
            // A null FilterData leaves the current tabs on screen rather than clearing them.
            return; //参数非空判断
        }
        List<FilterData.FilterItem> sortList = filterData.sortList;
        List<?> filterList = filterData.filterList;

        //参数非空校验
        if ((sortList == null || sortList.isEmpty()) && (filterList == null || filterList.isEmpty())) {
            // When both lists are null or empty, the existing row is also kept; the rebuild starts
            // only once at least one list has entries.
            return;
        }

        //移除现有的容器视图
        tabContainer.removeAllViews();

        //添加排序标签
        if (sortList != null && !sortList.isEmpty()) {
            // index advances only for non-null items, so the first non-null entry becomes the
            // drop-down tab; for [null, A, B] that is A.
            int index = 0; //索引计数
            for (FilterData.FilterItem item : sortList) {
                if (item != null) {
                    //判断当前的选项是否为已选项
                    boolean selected = selectedSortId != null && item.id == selectedSortId;
                    // The item id is compared with the unboxed selectedSortId; with ids 1, 2, 3
                    // and selectedSortId 2 only the second tab is bold, and a null selectedSortId
                    // leaves every tab normal.
                    addSortTab(item, index == 0, selected);
                    //索引值加1
                    index++;
                }
            }
        }

        // Inflating with tabContainer as root without attaching gives the divider layout params
        // from its XML; the divider and the filter tab are added on every rebuild, even when the
        // sort list is empty.
        View view = inflater.inflate(R.layout.takeout_widget_filter_bar_tab_item_divider, tabContainer, false); //获取标签分割线
        tabContainer.addView(view);    //添加分割线

        //添加筛选标签
        addFilterTab(filterCount, filterMultiple);
        //设置选择状态
        setArrow(isDialogExpanding);
        // The two state setters run last because they act on sortTextView, sortTabView and
        // filterTabView, which the add calls above have just reassigned.
        setFilterViewArrow(isActivityDialogExpanding);
    }

    /**
     * 动态添加排序标签布局
     *
     * @param dropDown   是否有下拉事件
     * @param selectable 当前标签是否被选择
     */
    private void addSortTab(FilterData.FilterItem item, boolean dropDown, boolean selectable) {
        //patch
        if (PatchProxy.isSupport(new Object[]{item, new Byte(dropDown ? (byte) 1 : (byte) 0), new Byte(selectable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 26559, new Class[]{FilterData.FilterItem.class, Boolean.TYPE, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{item, new Byte(dropDown ? (byte) 1 : (byte) 0), new Byte(selectable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 26559, new Class[]{FilterData.FilterItem.class, Boolean.TYPE, Boolean.TYPE}, Void.TYPE);
            return;
        }
        //参数合法性校验
        if (item == null) {
            // A null item adds nothing; setData already skips nulls before calling this.
            return;
        }
        // Inflated against the container without attaching; it is added later with weighted
        // params.
        View itemView = inflater.inflate(R.layout.takeout_widget_filter_bar_tab_item, tabContainer, false); //获取布局

        TextView filterCountTextView = (TextView) itemView.findViewById(R.id.filter_count); //筛选项个数文本控件
        // Sort tabs never show a count; only the filter tab fills that slot.
        filterCountTextView.setVisibility(View.GONE); //不显示筛选项个数

        TextView filterTextView = (TextView) itemView.findViewById(R.id.filter_text); //筛选文本控件
        View bubbleView = itemView.findViewById(R.id.filter_bubble); //气泡控件

        filterTextView.setText(item.name); //设置文本
        if (dropDown) { //设置标签可下拉时
            // Recording these views here is what lets setArrow reach this tab later; setData
            // passes dropDown true for just one item per rebuild.
            sortTextView = filterTextView;
            sortTabView = itemView;
            //文本控件右边填充下拉箭头
            Drawable dropDownDrawable = context.getResources().getDrawable(R.drawable.takeout_widget_filter_bar_tab_icon_sort_drop_down); //获取图标
            filterTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, dropDownDrawable, null); //填充
            // This 4dp gap is the same one setArrow reapplies each time it swaps the arrow.
            filterTextView.setCompoundDrawablePadding(ScreenUtils.dp2px(context, 4)); //设置图片与文字的间距
        } else {
            //文本控件右边不填充图标
            filterTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            //设置图片与文字的间距为0
            filterTextView.setCompoundDrawablePadding(ScreenUtils.dp2px(context, 0));
        }
        if (selectable) {
            filterTextView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD)); //加粗
            // The selected sort is shown only through the bold typeface and the bold color; the
            // view's selected flag is not touched here.
            filterTextView.setTextColor(getResources().getColor(R.color.takeout_widget_filter_bar_text_bold)); //选中字体颜色
        } else {
            //恢复默认样式
            filterTextView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL)); //正常
            filterTextView.setTextColor(getResources().getColor(R.color.takeout_widget_filter_bar_text_normal)); //正常字体颜色
        }

        //气泡状态
        if (item.bubble != null && item.bubble.visible) {
            // The bubble shows only when the item carries a bubble object flagged visible; a null
            // bubble hides it.
            bubbleView.setVisibility(View.VISIBLE);
        } else {
            bubbleView.setVisibility(View.GONE);
        }

        //排序标签的点击事件
        if (dropDown) {
            //显示下拉框
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // No listener means the tap is dropped; tabEnabled is not consulted on this
                    // tab.
                    if (sortListener == null) {
                        return;
                    }
                    // v.isSelected() is what setArrow last set, so true means the sort panel is
                    // currently marked open and the caller can choose to close it.
                    sortListener.onTabSortClick(v.isSelected());
                }
            });
        } else {
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A missing listener or tabEnabled false ignores the tap.
                    if (sortItemListener == null || !tabEnabled) {
                        return;
                    }
                    // Reports the item's own id, captured when this tab was built, with the filter
                    // flag always false.
                    sortItemListener.onTabSortItemClick(item.id, false);
                }
            });
        }
        //添加到容器
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        // Weight 1 with wrap_content width makes the tabs share the row's spare width equally on
        // top of their content width; the divider, added without weight, keeps its own width.
        tabContainer.addView(itemView, params);
    }

    /**
     * 动态添加筛选标签布局
     *
     * @param multiple 气泡是否可见
     */
    private void addFilterTab(int count, boolean multiple) {
        //patch
        if (PatchProxy.isSupport(new Object[]{count, new Byte(multiple ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 26560, new Class[]{Integer.TYPE, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{count, new Byte(multiple ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 26560, new Class[]{Integer.TYPE, Boolean.TYPE}, Void.TYPE);
            return;
        }
        // Built fresh on each rebuild like the sort tabs, using the same tab layout.
        View filterView = inflater.inflate(R.layout.takeout_widget_filter_bar_tab_item, tabContainer, false); //获取标签布局
        //筛选项个数文本控件
        TextView filterCountTextView = (TextView) filterView.findViewById(R.id.filter_count);
        //筛选文本控件
        TextView filterTextView = (TextView) filterView.findViewById(R.id.filter_text);
        //气泡控件
        View bubbleView = filterView.findViewById(R.id.filter_bubble);
        // Recorded so setFilterViewArrow can toggle this tab's selected state and so its click
        // reports that state.
        filterTabView = filterView;

        //设置文本
        filterTextView.setText("\u7b5b\u9009");

        // A positive count such as 3 shows "3" in the count slot, removes the filter icon and
        // bolds the label; zero or a negative count hides the count, restores the icon and uses
        // normal text.
        if (count > 0) {
            //设置筛选项个数
            filterCountTextView.setVisibility(View.VISIBLE); //设置筛选项个数可见
            filterCountTextView.setText(String.valueOf(count)); //设置筛选项个数
            //文本控件右边不填充图标
            filterTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            filterTextView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD)); //加粗
            filterTextView.setTextColor(getResources().getColor(R.color.takeout_widget_filter_bar_text_bold)); //选中字体颜色
        } else {
            filterCountTextView.setVisibility(View.GONE); //设置筛选项个数不可见
            //文本控件右边填充图标
            Drawable filterDrawable = context.getResources().getDrawable(R.drawable.takeout_widget_filter_bar_tab_icon_filter); //获取图标
            filterTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, filterDrawable, null); //填充
            filterTextView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL)); //正常
            filterTextView.setTextColor(getResources().getColor(R.color.takeout_widget_filter_bar_text_normal)); //正常字体颜色
        }
        //气泡可见性设置
        if (multiple) {
            // On this tab, the bubble follows the caller's multiple flag rather than any per-item
            // data.
            bubbleView.setVisibility(View.VISIBLE);
        } else {
            bubbleView.setVisibility(View.GONE);
        }

        //标签内容点击
        filterView.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // Same guard as the plain sort tabs: no listener, or tabEnabled false, ignores the
                // tap.
                if (filterListener == null || !tabEnabled) {
                    return;
                }
                //设置筛选Dialog的弹出状态
                filterListener.onTabFilterClick(v.isSelected());
            }
        });

        //添加到容器
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        // Added after the divider, so the filter tab always ends the row.
        tabContainer.addView(filterView, params);
    }

    /**
     * 设置排序标签的箭头方向
     *
     * @param expanding 弹出状态
     */
    public void setArrow(boolean expanding) {
        //patch
        if (PatchProxy.isSupport(new Object[]{new Byte(expanding ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 26558, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(expanding ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 26558, new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }
        // Stays null until some setData has built a drop-down sort tab; until then, this call does
        // nothing.
        if (sortTextView == null) {
            return;
        }
        //箭头朝上
        if (expanding) {
            Drawable dropDownDrawable = context.getResources().getDrawable(R.drawable.takeout_widget_filter_bar_tab_icon_sort_drop_up); //获取图标
            sortTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, dropDownDrawable, null); //填充
        } else {
            Drawable dropDownDrawable = context.getResources().getDrawable(R.drawable.takeout_widget_filter_bar_tab_icon_sort_drop_down);
            sortTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, dropDownDrawable, null);
        }
        // Reapplied after each swap so both arrows sit 4dp from the text, as in addSortTab.
        sortTextView.setCompoundDrawablePadding(ScreenUtils.dp2px(context, 4)); //设置图片与文字的间距
        if (sortTabView != null) {
            // This flag is what the drop-down tab's click handler later reports as expanded.
            sortTabView.setSelected(expanding);
        }
    }

    /**
     * 设置筛选标签的选择状态
     */
    public void setFilterViewArrow(boolean expanded) {
        //patch
        if (PatchProxy.isSupport(new Object[]{new Byte(expanded ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 26557, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(expanded ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 26557, new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }
        if (filterTabView == null) {
            // Before any rebuild there is no filter tab to mark.
            return;
        }
        // Only the selected state changes; no drawable is swapped, so the icon or count set by
        // addFilterTab stays as it is.
        filterTabView.setSelected(expanded);
    }

    public void setOnTabSortClickListener(OnTabSortClickListener listener) {
        // The click handlers read these fields when a tap happens, so listeners can be set before
        // or after setData.
        sortListener = listener;
    }

    public void setOnTabFilterClickListener(OnTabFilterClickListener listener) {
        filterListener = listener;
    }

    public void setOnTabSortItemClickListener(OnTabSortItemClickListener listener) {
        sortItemListener = listener;
    }
}
