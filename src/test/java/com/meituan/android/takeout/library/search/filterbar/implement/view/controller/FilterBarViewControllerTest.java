package com.meituan.android.takeout.library.search.filterbar.implement.view.controller;

import static com.sankuai.meituan.takeoutnew.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.sankuai.meituan.takeoutnew.R;
import com.sankuai.meituan.takeoutnew.model.Poi;
import com.sankuai.meituan.takeoutnew.ui.page.main.MainActivity;
import com.sankuai.meituan.takeoutnew.ui.page.main.MainScreenTestBase;
import com.sankuai.waimai.ceres.widget.rangeseekbar.RangeSeekBar;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import unnamed.ServiceHub;

/** The home tab's filter bar: its sorts and filters come from the server and reload the list. */
@RunWith(RobolectricTestRunner.class)
public class FilterBarViewControllerTest extends MainScreenTestBase {
    private MainActivity main;
    private ListView list;

    @Before
    public void setUp() throws Exception {
        ServiceHub.getInstance().setFilterData(null);
        main = openHomeTab();
        list = (ListView) main.findViewById(R.id.list_poilist_poiList);
        waitFor(() -> rows(list) == 3 && tab("筛选") != null);
    }

    @After
    public void tearDown() {
        ServiceHub.getInstance().setFilterData(null);
    }

    private List<String> shopNames() {
        List<String> names = new ArrayList<>();
        for (int i = list.getHeaderViewsCount(); i < list.getHeaderViewsCount() + rows(list); i++) {
            names.add(((Poi) list.getItemAtPosition(i)).getName());
        }
        return names;
    }

    /** The floating bar's tab whose text is the given one. */
    private View tab(String text) {
        return tab(main.findViewById(R.id.float_filter_bar), text);
    }

    /** The tab of the filter bar (a floating one, holding the bar view) whose text is the given one. */
    public static View tab(View floatBar, String text) {
        ViewGroup tabs = (ViewGroup) floatBar.findViewById(R.id.filter_bar);
        for (int i = 0; tabs != null && i < tabs.getChildCount(); i++) {
            TextView label = (TextView) tabs.getChildAt(i).findViewById(R.id.filter_text);
            if (label != null && text.equals(label.getText().toString())) {
                return tabs.getChildAt(i);
            }
        }
        return null;
    }

    private int tabColor(String text) {
        return ((TextView) tab(text).findViewById(R.id.filter_text)).getCurrentTextColor();
    }

    /** Ticks a card of the open filter panel and confirms the panel. */
    private void chooseFilter(final String name) throws InterruptedException {
        tab("筛选").performClick();
        final View panel = main.findViewById(R.id.filter_bar_dialog);
        waitFor(() -> panel.findViewById(R.id.txt_filter_confirm) != null);
        ArrayList<View> found = new ArrayList<>();
        panel.findViewsWithText(found, name, View.FIND_VIEWS_WITH_TEXT);
        ((View) found.get(0).getParent().getParent()).findViewById(R.id.txt_bg_activity_cond).performClick();
        panel.findViewById(R.id.txt_filter_confirm).performClick();
    }

    /** A sort tab reloads the list in that order (most sales first) and is drawn as the chosen one. */
    @Test
    public void aSortTabReloadsTheListInItsOrderAndShowsTheChoice() throws Exception {
        assertEquals(List.of("面馆", "粥铺", "甜品店"), shopNames());
        int normal = tabColor("销量最高");

        tab("销量最高").performClick();
        waitFor(() -> shopNames().equals(List.of("甜品店", "面馆", "粥铺")));

        assertEquals(List.of("甜品店", "面馆", "粥铺"), shopNames());
        assertEquals(main.getResources().getColor(R.color.takeout_widget_filter_bar_text_bold), tabColor("销量最高"));
        assertEquals(normal, tabColor("速度最快"));
    }

    /** The first sort tab drops down the list of all sorts; a sort chosen there closes it and reloads the list. */
    @Test
    public void aSortChosenInTheDropDownListReloadsTheList() throws Exception {
        tab("综合排序").performClick();
        final View panel = main.findViewById(R.id.filter_bar_dialog);
        waitFor(() -> panel.findViewById(R.id.list_sort) != null);
        ListView sorts = (ListView) panel.findViewById(R.id.list_sort);
        assertEquals(4, sorts.getAdapter().getCount());
        assertEquals(true, tab("综合排序").isSelected());

        sorts.performItemClick(sorts.getAdapter().getView(3, null, sorts), 3, 3);
        waitFor(() -> shopNames().equals(List.of("粥铺", "面馆", "甜品店")));

        assertEquals(List.of("粥铺", "面馆", "甜品店"), shopNames());
        assertEquals(null, panel.findViewById(R.id.list_sort));
        assertEquals(false, tab("综合排序").isSelected());
    }

    /**
     * A filter confirmed in the panel narrows the list to the shops that have it and the filter tab
     * counts it; filters no shop has together leave the list empty with the no-filtered-shop footer.
     */
    @Test
    public void aFilterNarrowsTheListAndNoMatchShowsTheNoFilteredShopFooter() throws Exception {
        chooseFilter("美团专送");
        waitFor(() -> rows(list) == 2);

        assertEquals(List.of("面馆", "甜品店"), shopNames());
        assertEquals("1", ((TextView) tab("筛选").findViewById(R.id.filter_count)).getText().toString());

        chooseFilter("到店自取");
        waitFor(() -> rows(list) == 0);

        assertEquals(0, rows(list));
        assertEquals("2", ((TextView) tab("筛选").findViewById(R.id.filter_count)).getText().toString());
        assertEquals(main.getString(R.string.takeout_poiList_no_filtered_poi),
                ((TextView) main.findViewById(R.id.txt_poiList_footer_info)).getText().toString());
    }

    /** A price range dragged on the panel's slider keeps the shops whose average price is in it. */
    @Test
    public void aSliderRangeKeepsTheShopsInIt() throws Exception {
        tab("筛选").performClick();
        final View panel = main.findViewById(R.id.filter_bar_dialog);
        waitFor(() -> panel.findViewById(R.id.rangeseekbar) != null && panel.findViewById(R.id.rangeseekbar).getWidth() > 0);
        RangeSeekBar<?> slider = (RangeSeekBar<?>) panel.findViewById(R.id.rangeseekbar);
        float right = slider.getWidth() - slider.getPaddingRight();
        float at30 = slider.getPaddingLeft() + (right - slider.getPaddingLeft()) * 0.3f;
        slider.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, right, 10, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, at30, 10, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, at30, 10, 0));
        panel.findViewById(R.id.txt_filter_confirm).performClick();
        waitFor(() -> rows(list) == 2);

        assertEquals(List.of("面馆", "粥铺"), shopNames());
        assertEquals("1", ((TextView) tab("筛选").findViewById(R.id.filter_count)).getText().toString());
    }

    /** On a 320 px wide window the five tabs show side by side on one line, each text whole. */
    @Test
    @Config(qualifiers = "w320dp-h480dp-mdpi")
    public void onANarrowWindowTheFiveTabsShowOnOneLine() {
        int right = 0;
        for (String name : List.of("综合排序", "销量最高", "速度最快", "距离最近", "筛选")) {
            View tab = tab(name);
            TextView text = (TextView) tab.findViewById(R.id.filter_text);
            assertEquals(name, 1, text.getLineCount());
            assertTrue(name, tab.getLeft() >= right && tab.getRight() <= 320 && text.getWidth() >= text.getPaint().measureText(name));
            right = tab.getRight();
        }
    }
}
