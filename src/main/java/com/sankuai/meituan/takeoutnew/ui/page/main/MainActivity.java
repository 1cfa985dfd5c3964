package com.sankuai.meituan.takeoutnew.ui.page.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.sankuai.meituan.takeoutnew.R;
import com.sankuai.meituan.takeoutnew.base.BaseActivity;
import com.sankuai.meituan.takeoutnew.ui.page.main.home.PoiListFragment;
import com.sankuai.meituan.takeoutnew.ui.page.main.mine.MineFragment;
import com.sankuai.meituan.takeoutnew.widget.tab.PageAdapter;
import com.sankuai.meituan.takeoutnew.widget.tab.TabInfo;
import com.sankuai.meituan.takeoutnew.widget.tab.TabPageIndicator;
import com.sankuai.meituan.takeoutnew.widget.tab.ViewPagerCompat;

import java.util.ArrayList;

/**
 * The main screen that the welcome screen opens: the home, order and mine tabs in a pager with a
 * tab strip. The "fragment_id" extra (0 home, 1 orders, 2 mine) picks the tab that opens first.
 */
public class MainActivity extends BaseActivity implements PoiListFragment.PoiListHost {
    public static final int TAB_HOME = 0;
    public static final int TAB_ORDERS = 1;
    public static final int TAB_MINE = 2;

    private boolean inFront;
    private ViewPagerCompat pager;
    private TabPageIndicator tabs;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.takeout_activity_main);
        ArrayList<TabInfo> tabInfos = new ArrayList<>();
        // The order fragment joins the build with its own screen; until then its tab holds an
        // empty page.
        tabInfos.add(new TabInfo(TAB_HOME, getString(R.string.main_tab_home), 0, PoiListFragment.class));
        tabInfos.add(new TabInfo(TAB_ORDERS, getString(R.string.main_tab_orders), 0, EmptyTabFragment.class));
        tabInfos.add(new TabInfo(TAB_MINE, getString(R.string.main_tab_mine), 0, MineFragment.class));
        pager = (ViewPagerCompat) findViewById(R.id.main_pager);
        pager.setOffscreenPageLimit(tabInfos.size());
        pager.setAdapter(new PageAdapter(this, getSupportFragmentManager(), tabInfos));
        tabs = (TabPageIndicator) findViewById(R.id.main_tabs);
        tabs.setViewPager(pager);
        tabs.setTabs(new String[]{tabInfos.get(0).getTitle(), tabInfos.get(1).getTitle(), tabInfos.get(2).getTitle()});
        showTab(getIntent());
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        showTab(intent);
    }

    private void showTab(Intent intent) {
        int tab = intent != null ? intent.getIntExtra("fragment_id", TAB_HOME) : TAB_HOME;
        if (tab >= TAB_HOME && tab <= TAB_MINE) {
            tabs.setCurrentItem(tab);
        }
    }

    /** The tab shown, 0 home, 1 orders, 2 mine. */
    public int getCurrentTab() {
        return pager.getCurrentItem();
    }

    @Override
    public void onResume() {
        super.onResume();
        inFront = true;
    }

    @Override
    public void onPause() {
        inFront = false;
        super.onPause();
    }

    /** Tip bubbles are shown only while this screen is in front and not closing. */
    public boolean canShowBubble() {
        return inFront && !isFinishing();
    }

    /** The page of a tab whose fragment is not in the app yet. */
    public static class EmptyTabFragment extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return new FrameLayout(inflater.getContext());
        }
    }
}
