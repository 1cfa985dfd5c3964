package com.sankuai.meituan.takeoutnew.ui.page.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewStub;

import com.sankuai.meituan.takeoutnew.R;
import com.sankuai.meituan.takeoutnew.base.BaseActivity;
import com.sankuai.meituan.takeoutnew.model.AppInfo;
import com.sankuai.meituan.takeoutnew.ui.page.main.controller.BottomStatusMainController;
import com.sankuai.meituan.takeoutnew.ui.page.main.home.PoiListFragment;
import com.sankuai.meituan.takeoutnew.ui.page.main.mine.MineFragment;
import com.sankuai.meituan.takeoutnew.ui.page.main.order.OrderListFragment;
import com.sankuai.meituan.takeoutnew.widget.tab.PageAdapter;
import com.sankuai.meituan.takeoutnew.widget.tab.TabInfo;
import com.sankuai.meituan.takeoutnew.widget.tab.TabPageIndicator;
import com.sankuai.meituan.takeoutnew.widget.tab.ViewPagerCompat;

import java.util.ArrayList;

import unnamed.BubbleListenerHub;
import unnamed.BubbleStateListener;
import unnamed.BubbleTipController;
import unnamed.CheckStatusData;
import unnamed.CheckStatusRequest;
import unnamed.DispatchUriUtils;
import unnamed.PopupManager;
import unnamed.RequestQueueManager;
import unnamed.UpdateManager;
import unnamed.UserController;

/**
 * The main screen that the welcome screen opens: the home, order and mine tabs in a pager with a
 * tab strip. The "fragment_id" extra (0 home, 1 orders, 2 mine) picks the tab that opens first.
 * Over the pages sits the bottom bar (the order in progress or the weather); on each return the
 * account's status is checked, which sets the tab dots and may pop a tip bubble over a tab.
 */
public class MainActivity extends BaseActivity implements BubbleStateListener, OrderListFragment.OrderListFragmentInterface,
        PoiListFragment.PoiListHost {
    public static final int TAB_HOME = 0;
    public static final int TAB_ORDERS = 1;
    public static final int TAB_MINE = 2;

    private boolean inFront;
    private ViewPagerCompat pager;
    private TabPageIndicator tabs;
    private final Handler handler = new Handler();
    private BottomStatusMainController bottomStatusController;
    private BubbleTipController bubbleTipController;
    private PoiListFragment home;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.takeout_activity_main);
        ArrayList<TabInfo> tabInfos = new ArrayList<>();
        tabInfos.add(new TabInfo(TAB_HOME, getString(R.string.main_tab_home), 0, PoiListFragment.class));
        tabInfos.add(new TabInfo(TAB_ORDERS, getString(R.string.main_tab_orders), 0, OrderListFragment.class));
        tabInfos.add(new TabInfo(TAB_MINE, getString(R.string.main_tab_mine), 0, MineFragment.class));
        pager = (ViewPagerCompat) findViewById(R.id.main_pager);
        pager.setOffscreenPageLimit(tabInfos.size());
        pager.setAdapter(new PageAdapter(this, getSupportFragmentManager(), tabInfos));
        tabs = (TabPageIndicator) findViewById(R.id.main_tabs);
        tabs.setViewPager(pager);
        tabs.setTabs(new String[]{tabInfos.get(0).getTitle(), tabInfos.get(1).getTitle(), tabInfos.get(2).getTitle()});
        bottomStatusController = new BottomStatusMainController(this, instanceKey, handler,
                (ViewStub) findViewById(R.id.main_order_status_stub), (ViewStub) findViewById(R.id.main_weather_status_stub));
        // the home list's scrolling folds the weather bar (the tab's fragment is the one the pager
        // shows, or the one the fragment manager restored)
        home = (PoiListFragment) tabInfos.get(TAB_HOME).getFragment();
        if (savedInstanceState != null) {
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                if (fragment instanceof PoiListFragment) {
                    home = (PoiListFragment) fragment;
                }
            }
        }
        home.setScrollListener(bottomStatusController);
        bubbleTipController = new BubbleTipController(this, handler, tabs, instanceKey, bottomStatusController);
        tabs.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                bottomStatusController.onPageSelected(position);
                bubbleTipController.onPageSelected(position);
            }
        });
        BubbleListenerHub.getInstance().addListener(this);
        if (savedInstanceState == null) { // a restored pager keeps the tab it had
            // once the pager has made its pages: a page chosen before is never told it shows (the
            // order tab loads its list, or asks to log in, only when told)
            pager.post(() -> showTab(getIntent()));
        }
        // the quiet version check of each start: a newer release is downloaded and offered
        UpdateManager updates = UpdateManager.getInstance(this).setQuiet(true);
        updates.checkUpdate(0, getPackageName(), AppInfo.getChannel(), 0, 0, false, info -> {
            if (info != null) {
                updates.handleVersionInfo(info, "main");
                updates.update(false, "main", false);
            }
        });
    }

    /** A tab that finished loading lets a pending bubble show. */
    @Override
    public void onStateChanged(int tab, boolean needShow) {
        if (needShow) {
            bubbleTipController.onTabChanged(tab);
        }
    }

    /** The cashier is started on this screen (request 111): its result goes to the order tab that asked. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 111) {
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                if (fragment instanceof OrderListFragment) {
                    fragment.onActivityResult(requestCode, resultCode, data);
                }
            }
        }
    }

    /** The order tab came back from a screen it opened: the account's status may have changed. */
    @Override
    public void onRefreshRequested() {
        checkStatus();
    }

    private void checkStatus() {
        if (!UserController.getInstance().isLoggedIn(this)) {
            setTabDot(TAB_ORDERS, false); // the dots of the account that logged out
            setTabDot(TAB_MINE, false);
            return;
        }
        RequestQueueManager.addRequest(new CheckStatusRequest(response -> {
            Object data = response.data;
            if (data instanceof CheckStatusData && !isFinishing()) {
                PopupManager popupManager = PopupManager.getInstance();
                popupManager.applyConfig((CheckStatusData) data);
                popupManager.notifyListeners();
                setTabDot(TAB_ORDERS, ((CheckStatusData) data).orderStatusChange);
                setTabDot(TAB_MINE, popupManager.shouldShowBubble(this, 2));
                bubbleTipController.refresh();
            }
        }, null), instanceKey);
    }

    private void setTabDot(int tab, boolean show) {
        tabs.tabContainer.getChildAt(tab).findViewById(R.id.takeout_tab_dot).setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        showTab(intent);
        if (DispatchUriUtils.isDispatchIntent(intent) && intent.getIntExtra("fragment_id", TAB_HOME) == TAB_HOME) {
            home.onNewIntent(intent); // a home link: its sort, filters and ad channel
        }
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
    public void onStart() {
        super.onStart();
        bottomStatusController.onForeground();
    }

    @Override
    public void onResume() {
        super.onResume();
        inFront = true;
        bottomStatusController.start();
        bubbleTipController.onResume();
        checkStatus();
    }

    @Override
    public void onPause() {
        inFront = false;
        bubbleTipController.cancel();
        bottomStatusController.stop();
        super.onPause();
    }

    @Override
    public void onStop() {
        bottomStatusController.onBackground();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        BubbleListenerHub.getInstance().removeListener(this);
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /** Tip bubbles are shown only while this screen is in front and not closing. */
    public boolean canShowBubble() {
        return inFront && !isFinishing();
    }
}
