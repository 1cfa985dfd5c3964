/*
 * Provides a title bar whose centre is a two- or three-tab control instead of a title, and whose
 * left and right action views are hidden and ignored. createTitleView gives the bar a TabButton,
 * which inflates three tab layouts, selects the first, and takes its labels from a "tabs" JSON
 * array through setTitleContentParams. A click restyles the chosen tab through selectTab and then
 * posts notifyTabChange, which converts the layout slot back to the position in the caller's array
 * and sends a tabChange event to eventListener. Labels are stored in a different slot order from
 * the array, so setTabTexts and notifyTabChange must keep matching mappings.
 */
package com.dianping.titans.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.android.knb.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ViewUtils;

public class TabTitleBar extends BaseTitleBar {
    /**
     * Static slot read by the PatchProxy guards below; TabButton and the posted Runnable each
     * declare their own.
     */
    public static ChangeQuickRedirect redirect;

    public TabTitleBar(Context context) {
        super(context);
    }

    public TabTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public TitleContent createTitleView() {
        // This guard, repeated in most methods here, asks PatchProxy whether a redirect is
        // registered for this method's numeric id; if so, the body is skipped and the result of
        // accessDispatch is used.
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, 19488, new Class[0], TitleContent.class)) {
            return (TitleContent) PatchProxy.accessDispatch(new Object[0], this, redirect, false, 19488, new Class[0], TitleContent.class);
        } else {
            // The tab control takes the place of the title view, and as an inner class it is
            // created on this bar instance.
            return new TabButton(getContext());
        }
    }

    @Override
    public void hideTabViews() {
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, 19489, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, redirect, false, 19489, new Class[0], Void.TYPE);
            return;
        }
        super.hideTabViews();
        // After the base class hides its views, both action views are also set to GONE.
        this.leftActionView.setVisibility(View.GONE);
        this.rightActionView.setVisibility(View.GONE);
    }

    @Override
    public void setLeftAction(String text, String imageURL, boolean isJSExecutable, View.OnClickListener clickListener) {

    }

    @Override
    public void setRightAction(String text, String imageURL, boolean isJSExecutable, View.OnClickListener clickListener) {

    }

    public class TabButton extends LinearLayout implements View.OnClickListener, TitleContent {
        public static ChangeQuickRedirect redirect;
        /**
         * Indexed by layout slot, not by the caller's tab position: slot 0 uses left drawables,
         * slot 1 uses right drawables and slot 2 uses mid drawables.
         */
        private LinearLayout[] tabLayouts = new LinearLayout[3];
        private TextView[] tabTitles = new TextView[3];
        /**
         * selectedIndex is a slot index and stays -1 until initViews selects slot 0; tabCount
         * stays 0 until setTabTexts accepts 2 or 3 labels.
         */
        private int selectedIndex = -1, tabCount = 0;

        public TabButton(Context context) {
            this(context, null);
        }

        public TabButton(Context context, AttributeSet attrs) {
            super(context, attrs);
            initViews(context);
        }

        private void initViews(Context context) {
            if (PatchProxy.isSupport(new Object[]{context}, this, redirect, false, 19435, new Class[]{Context.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{context}, this, redirect, false, 19435, new Class[]{Context.class}, Void.TYPE);
                return;
            }
            setGravity(Gravity.CENTER_HORIZONTAL);
            // Inflates the tab layout directly into this LinearLayout, so the findViewById lookups
            // below search its children.
            inflate(context, R.layout.titans_title_bar_tab_layout, this);
            tabLayouts[0] = (LinearLayout) findViewById(R.id.tab1);
            tabLayouts[2] = (LinearLayout) findViewById(R.id.tab3);
            tabTitles[0] = (TextView) findViewById(R.id.title1);
            tabLayouts[1] = (LinearLayout) findViewById(R.id.tab2);
            tabTitles[1] = (TextView) findViewById(R.id.title2);
            tabTitles[2] = (TextView) findViewById(R.id.title3);
            // The first selection happens outside onClick and before the listeners are attached,
            // so it sends no tabChange event.
            selectTab(0);
            tabLayouts[0].setOnClickListener(this);
            tabLayouts[1].setOnClickListener(this);
            // The third slot is treated as optional here, and only the first two are required to
            // exist.
            if (tabLayouts[2] != null) {
                tabLayouts[2].setOnClickListener(this);
            }
        }

        @Override
        public void onClick(View v) {
            if (PatchProxy.isSupport(new Object[]{v}, this, redirect, false, 19437, new Class[]{View.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{v}, this, redirect, false, 19437, new Class[]{View.class}, Void.TYPE);
                return;
            }
            // success stays false when the tapped tab is already selected, so tapping it again
            // sends no duplicate event.
            boolean success = false;
            if (v == tabLayouts[0]) {
                success = selectTab(0);
            } else if (v == tabLayouts[1]) {
                success = selectTab(1);
            } else if (v == tabLayouts[2]) {
                success = selectTab(2);
            }
            if (success) {
                // The event is posted to the view's message queue, so it is dispatched after
                // onClick returns and after the restyling in selectTab.
                post(new Runnable() {
                    public static ChangeQuickRedirect redirect;

                    @Override
                    public void run() {
                        if (PatchProxy.isSupport(new Object[0], this, redirect, false, 19449, new Class[0], Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[0], this, redirect, false, 19449, new Class[0], Void.TYPE);
                            return;
                        }
                        notifyTabChange();
                    }
                });
            }
        }

        /**
         * 前端传入tab的处理方式：
         * 1. 如果两个tab：左tab0，右tab1
         * 2. 如果三个tab：左tab0、mid tab1 、右tab2
         */
        private void notifyTabChange() {
            if (PatchProxy.isSupport(new Object[0], this, redirect, false, 19438, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, redirect, false, 19438, new Class[0], Void.TYPE);
                return;
            }
            // Maps the slot back to the caller's array position. For example, with labels
            // ["A","B","C"], C is stored in slot 1, so clicking it gives selectedIndex 1 and
            // reports index 2. With tabCount 0 the raw slot index is sent.
            int index = selectedIndex;
            if (tabCount == 2) {
                if (selectedIndex == 2) {
                    index = 1;
                }
            } else if (tabCount == 3) {
                if (selectedIndex == 1) {
                    index = 2;
                } else if (selectedIndex == 2) {
                    index = 1;
                }
            }
            // If no listener is set, the change is dropped; a JSONException is swallowed, and no
            // event is sent.
            if (eventListener != null) {
                JSONObject object = new JSONObject();
                try {
                    object.put("event", "tabChange");
                    object.put("index", index);
                    eventListener.onEvent(object);
                } catch (JSONException e) {
                }
            }
        }

        private boolean selectTab(int index) {
            if (PatchProxy.isSupport(new Object[]{index}, this, redirect, false, 19436, new Class[]{int.class}, Boolean.TYPE)) {
                return (boolean) PatchProxy.accessDispatch(new Object[]{index}, this, redirect, false, 19436, new Class[]{int.class}, Boolean.TYPE);
            }
            // Returns false only when the slot is already selected. Each branch presses one slot
            // and resets the others to normal, and branches 0 and 1 skip slot 2 if it is absent.
            if (selectedIndex != index) {
                if (index == 0) {
                    selectedIndex = index;
                    tabLayouts[0].setBackgroundResource(R.drawable.zeus_tab_left_press);
                    // The pressed tab gets opaque white text; unpressed tabs use the title bar
                    // hint colour.
                    tabTitles[0].setTextColor(0xFFFFFFFF);
                    tabLayouts[1].setBackgroundResource(R.drawable.zeus_tab_right_normal);
                    tabTitles[1].setTextColor(getResources().getColor(R.color.titlebar_action_hint_text_color));
                    if (tabLayouts[2] != null && tabTitles[2] != null) {
                        tabLayouts[2].setBackgroundResource(R.drawable.zeus_tab_mid_normal);
                        tabTitles[2].setTextColor(getResources().getColor(R.color.titlebar_action_hint_text_color));
                    }
                } else if (index == 1) {
                    selectedIndex = index;
                    tabLayouts[0].setBackgroundResource(R.drawable.zeus_tab_left_normal);
                    tabTitles[0].setTextColor(getResources().getColor(R.color.titlebar_action_hint_text_color));
                    tabLayouts[1].setBackgroundResource(R.drawable.zeus_tab_right_press);
                    tabTitles[1].setTextColor(0xFFFFFFFF);
                    if (tabLayouts[2] != null && tabTitles[2] != null) {
                        tabLayouts[2].setBackgroundResource(R.drawable.zeus_tab_mid_normal);
                        tabTitles[2].setTextColor(getResources().getColor(R.color.titlebar_action_hint_text_color));
                    }
                } else if (index == 2) {
                    selectedIndex = index;
                    tabLayouts[0].setBackgroundResource(R.drawable.zeus_tab_left_normal);
                    tabTitles[0].setTextColor(getResources().getColor(R.color.titlebar_action_hint_text_color));
                    tabLayouts[1].setBackgroundResource(R.drawable.zeus_tab_right_normal);
                    tabTitles[1].setTextColor(getResources().getColor(R.color.titlebar_action_hint_text_color));
                    tabLayouts[2].setBackgroundResource(R.drawable.zeus_tab_mid_press);
                    tabTitles[2].setTextColor(0xFFFFFFFF);
                }
                return true;
            }
            return false;
        }

        @Override
        public int getCalculatedWidth() {
            if (PatchProxy.isSupport(new Object[0], this, redirect, false, 19440, new Class[0], Integer.TYPE)) {
                return (int) PatchProxy.accessDispatch(new Object[0], this, redirect, false, 19440, new Class[0], Integer.TYPE);
            }
            // A fixed 228 dp, whatever the tab count, converted to pixels by ViewUtils.dpToPx.
            return ViewUtils.dpToPx(getContext(), 228.0F);
        }

        @Override
        public String getTitleText() {
            // The tab control has no single title string.
            return "";
        }

        @Override
        public void setTitleContentParams(JSONObject params) {
            if (PatchProxy.isSupport(new Object[]{params}, this, redirect, false, 19441, new Class[]{JSONObject.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{params}, this, redirect, false, 19441, new Class[]{JSONObject.class}, Void.TYPE);
                return;
            }
            // A missing or non-array "tabs" leaves the labels unchanged. A JSONException on any
            // element abandons the whole update before setTabTexts runs. The RuntimeException that
            // setTabTexts throws for a bad count is not caught here and reaches the caller.
            JSONArray tabs = params.optJSONArray("tabs");
            if (tabs != null) {
                int count = tabs.length();
                try {
                    String[] texts = new String[count];
                    for (int i = 0; i < count; i++) {
                        texts[i] = tabs.getString(i);
                    }
                    setTabTexts(texts);
                } catch (JSONException e) {
                }
            }
        }

        private void setTabTexts(String[] texts) {
            if (PatchProxy.isSupport(new Object[]{texts}, this, redirect, false, 19439, new Class[]{String[].class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{texts}, this, redirect, false, 19439, new Class[]{String[].class}, Void.TYPE);
                return;
            }
            if (texts != null) {
                // Only 2 or 3 labels are accepted; for example, 1 or 4 labels throw before any
                // text or tabCount changes.
                if (texts.length != 3 && texts.length != 2) {
                    throw new RuntimeException("Tab的数量只能是2或者3");
                }
                tabCount = texts.length;
                if (texts.length == 2) {
                    tabTitles[0].setText(texts[0]);
                    tabTitles[1].setText(texts[1]);
                    // With two tabs, slot 2 is hidden so it cannot be clicked, and its old label
                    // is left in place.
                    tabLayouts[2].setVisibility(View.GONE);
                } else if (texts.length == 3) {
                    // 中间的tab显示在第三个布局里
                    tabTitles[0].setText(texts[0]);
                    // With three tabs, the array's last label goes into slot 1 (right drawables)
                    // and the middle label into slot 2 (mid drawables), which is the order
                    // notifyTabChange reverses.
                    tabTitles[1].setText(texts[2]);
                    tabTitles[2].setText(texts[1]);
                    tabLayouts[2].setVisibility(View.VISIBLE);
                }
            }
        }

        @Override
        public void setTitleText(String sTitleText) {

        }
    }
}
