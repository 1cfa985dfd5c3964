/*
 * Hosts three order lists as pages of a ViewPager under a tab indicator, framed by a top bar, a
 * bottom bar and a shared empty-or-loading helper. onCreateView registers the fragment with the
 * popup, user, cart and location singletons and builds both bar controllers; it then inflates the
 * layout and wires the lists, pager and tabs, and onDestroy unregisters the same four.
 * currentListView follows the selected page, and most reload paths (login changes, URI results,
 * bubble events, tab switches, handler message 3) end in reset, loadData or refresh on it. The
 * list views report back through bindTabData and onBottomInfoUpdated, which update tab titles,
 * dots and both bars. Most methods first offer the call to PatchProxy and skip their own body when
 * it dispatches.
 */
package com.sankuai.meituan.takeoutnew.ui.page.main.order;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.takeoutnew.AppApplication;
import com.sankuai.meituan.takeoutnew.R;
import com.sankuai.meituan.takeoutnew.adapter.TabPageViewPagerAdapter;
import com.sankuai.meituan.takeoutnew.base.BaseFragment;
import com.sankuai.meituan.takeoutnew.log.LogDataUtil;
import com.sankuai.meituan.takeoutnew.ui.page.main.order.view.OrderListView;
import com.sankuai.meituan.takeoutnew.ui.page.main.order.view.OrderTabPageIndicator;
import com.sankuai.meituan.takeoutnew.widget.scrollview.NoInterceptObservableScrollView;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActionListener;
import unnamed.AppLogger;
import unnamed.BubbleListener;
import unnamed.BubbleListenerHub;
import unnamed.CartNoticeHelper;
import unnamed.CheckoutLauncher;
import unnamed.CollectionUtils;
import unnamed.EventTracker;
import unnamed.LocationManager;
import unnamed.LocationUtil;
import unnamed.LoginObserver;
import unnamed.OrderBottomBarController;
import unnamed.OrderListData;
import unnamed.OrderListTouchHandler;
import unnamed.OrderTopBarController;
import unnamed.PageTracker;
import unnamed.PayUtils2;
import unnamed.PopupManager;
import unnamed.ShopCartManager2;
import unnamed.UriCallback;
import unnamed.UserController;
import unnamed.UserListener;

public class OrderListFragment extends BaseFragment implements BubbleListener, UriCallback, LoginObserver, ActionListener {
    private OrderTabPageIndicator tabIndicator;
    private ViewPager viewPager;
    private TabPageViewPagerAdapter pagerAdapter;
    /**
     * The three pages, in tab order 0, 1 and 2. They are inflated in initListViews and stay null
     * until onCreateView has run, which is why several methods null-check them.
     */
    private OrderListView leftListView;
    private OrderListView middleListView;
    private OrderListView rightListView;
    /**
     * Points at one of the three list views once initListViews sets it to the left one; the
     * page-change listener moves it to whichever page is selected.
     */
    private OrderListView currentListView;
    /**
     * Wraps the inflated root view to show the shared empty state (login prompt) or a loading
     * state over the lists; it starts hidden.
     */
    private CartNoticeHelper stateHelper;
    /**
     * Set when a URI result or bubble event arrives while the fragment is not resumed, so that
     * onResume runs the reload once and clears it.
     */
    private boolean pendingReload = false;
    /**
     * Order tag kept by onAction so that onActivityResult can pass it to PayUtils2.onPayResult
     * when request 111 returns.
     */
    private String pendingOrderId;
    private OrderTopBarController topBarController;
    private OrderBottomBarController bottomBarController;
    private NoInterceptObservableScrollView scrollView;

    /**
     * Location singleton; this fragment's handler is registered with it under the key
     * "OrderListFragment" in onCreateView and removed under the same key in onDestroy.
     */
    private LocationManager tagTracker = LocationManager.getInstance();
    /**
     * When true, the next onBottomInfoUpdated that carries a non-empty item list refreshes the
     * current list; every call to that method clears it.
     */
    private boolean awaitingRefresh = false;
    /**
     * Holds the order id passed to onAction and goes to onPayResult beside pendingOrderId.
     */
    private long pendingOrderTime;
    /**
     * Receives messages on the main thread, including those posted through tagTracker: what 1
     * resumes checkout, what 3 refreshes the current list, and any other value is ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            // The default branch comes first but only runs for values other than 1 and 3, since a
            // switch jumps by case value and not by position.
            switch (message.what) {
                default:
                    return;
                case 1:
                    CheckoutLauncher.getInstance().resumeCheckout(OrderListFragment.this.getActivity());
                    return;
                case 3:
                    // Dropping any still-queued message 3 collapses a burst of refresh requests
                    // into this single refresh.
                    if (OrderListFragment.this.handler.hasMessages(3)) {
                        OrderListFragment.this.handler.removeMessages(3);
                    }
                    // A logged-out user gets no refresh; the login prompt from showNeedLoginView
                    // is left in place.
                    if (!UserController.getInstance().isLoggedIn(OrderListFragment.this.getActivity())) {
                        return;
                    }
                    if (OrderListFragment.this.currentListView != null) {
                        OrderListFragment.this.currentListView.refresh();
                    }
            }
        }
    };

    /**
     * Logs the init, then builds the views and controllers before attaching listeners, because
     * bindListeners uses the viewPager and tabIndicator that initControllers creates.
     */
    private void initView(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, quickRedirect, false, 14321, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, quickRedirect, false, 14321, new Class[]{View.class}, Void.TYPE);
            return;
        }
        AppLogger.logErrorFormat("order-list", "[fragment]init", new Object[0]);
        initControllers(view);
        bindListeners();
    }

    /**
     * Sizes the pager to the visible window height minus three dimension resources. For example,
     * with a 1920px frame and dimensions of 75, 120 and 150px the pager gets 1920 - 75 - 120 - 150
     * = 1575px. A null view leaves the height unchanged.
     */
    private void adjustPagerHeight(View baseView) {
        if (PatchProxy.isSupport(new Object[]{baseView}, this, quickRedirect, false, 14324, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{baseView}, this, quickRedirect, false, 14324, new Class[]{View.class}, Void.TYPE);
        } else if (baseView != null) {
            Rect visibleFrame = new Rect();
            baseView.getWindowVisibleDisplayFrame(visibleFrame);
            int statusHeight = this.activity.getResources().getDimensionPixelSize(2131231420);
            int tabHeight = this.activity.getResources().getDimensionPixelSize(2131231478);
            int listMenuHeight = this.activity.getResources().getDimensionPixelSize(2131231474);
            // The cast assumes the pager sits in a LinearLayout in the inflated layout; a
            // different parent type would throw ClassCastException here.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) this.viewPager.getLayoutParams();
            params.height = (visibleFrame.height() - statusHeight - tabHeight - listMenuHeight);
            this.viewPager.setLayoutParams(params);
        }
    }

    /**
     * Links the pager and tab indicator in both directions: swiping changes the current list, and
     * tapping a tab moves the pager and records a click event.
     */
    private void bindListeners() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, 14325, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, 14325, new Class[0], Void.TYPE);
            return;
        }
        this.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // On a page change the old list is reset if it had loaded, currentListView moves to
            // the new page, and the new page loads at once if the fragment is resumed and it has
            // no data. Positions other than 0 to 2 keep the old list as current.
            public void onPageSelected(int position) {
                if (OrderListFragment.this.currentListView != null) {
                    if (OrderListFragment.this.currentListView.isLoaded()) {
                        OrderListFragment.this.currentListView.reset();
                    }
                    switch (position) {
                        case 0:
                            OrderListFragment.this.currentListView = OrderListFragment.this.leftListView;
                            break;
                        case 1:
                            OrderListFragment.this.currentListView = OrderListFragment.this.middleListView;
                            break;
                        case 2:
                            OrderListFragment.this.currentListView = OrderListFragment.this.rightListView;
                            break;
                    }
                    if ((OrderListFragment.this.isResumed()) &&
                            (!OrderListFragment.this.currentListView.isLoaded())) {
                        OrderListFragment.this.currentListView.loadData();
                    }

                    // A message 3 is then scheduled 100 ms ahead, replacing any one still queued,
                    // so fast swipes end in one refresh of the page the user stops on.
                    if (OrderListFragment.this.handler.hasMessages(3)) {
                        OrderListFragment.this.handler.removeMessages(3);
                    }
                    Message msg = new Message();
                    msg.what = 3;
                    OrderListFragment.this.handler.sendMessageDelayed(msg, 100L);
                }
            }

            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            public void onPageScrollStateChanged(int state) {
            }
        });
        this.tabIndicator.setTabClickListener(new OrderTabPageIndicator.TabClickListener() {
            public void onTabClick(int position) {
                // setCurrentItem only runs for a different page, so tapping the open tab sends
                // just the click event and no page-selected callback.
                if (OrderListFragment.this.viewPager.getCurrentItem() != position) {
                    OrderListFragment.this.viewPager.setCurrentItem(position, true);
                }
                OrderListFragment.this.trackTabClick(position);
            }
        });
    }

    /**
     * Builds the pager and lists first, then lets both bar controllers find their views in the
     * same root, and finally creates the state helper hidden.
     */
    private void initControllers(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, quickRedirect, false, 14322, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, quickRedirect, false, 14322, new Class[]{View.class}, Void.TYPE);
            return;
        }
        initListViews(view);
        this.topBarController.initView(view);
        this.bottomBarController.initView(view);
        // Each call to initControllers replaces the helper, so it is bound to the root view
        // inflated by onCreateView.
        this.stateHelper = new CartNoticeHelper(view);
        this.stateHelper.hide();
    }

    /**
     * Each page is its own OrderListView, inflated with no parent and told its index (0, 1, 2),
     * this fragment as both callback arguments, and the shared uniqueTag.
     */
    private void initListViews(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, quickRedirect, false, 14323, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, quickRedirect, false, 14323, new Class[]{View.class}, Void.TYPE);
            return;
        }
        this.scrollView = (NoInterceptObservableScrollView) view.findViewById(R.id.layout_scroll);
        this.viewPager = (ViewPager) view.findViewById(R.id.pager);
        this.leftListView = (OrderListView) LayoutInflater.from(this.context).inflate(R.layout.takeout_order_list_view, null);
        this.middleListView = (OrderListView) LayoutInflater.from(this.context).inflate(R.layout.takeout_order_list_view, null);
        this.rightListView = (OrderListView) LayoutInflater.from(this.context).inflate(R.layout.takeout_order_list_view, null);
        this.leftListView.init(this, getActivity(), this, 0, this.uniqueTag);
        this.middleListView.init(this, getActivity(), this, 1, this.uniqueTag);
        this.rightListView.init(this, getActivity(), this, 2, this.uniqueTag);
        ArrayList listViews = new ArrayList();
        listViews.add(this.leftListView);
        listViews.add(this.middleListView);
        listViews.add(this.rightListView);
        // The adapter takes the list in tab order, so pager position n shows the list view added
        // n-th, which onPageSelected relies on.
        this.pagerAdapter = new TabPageViewPagerAdapter(getActivity(), listViews);
        this.viewPager.setAdapter(this.pagerAdapter);
        this.tabIndicator = (OrderTabPageIndicator) view.findViewById(R.id.pagerindicator);
        this.tabIndicator.setViewPager(this.viewPager);
        // Tab titles start as the plain strings; setMiddleTabCount and setRightTabCount later
        // append counts to tabs 1 and 2.
        this.tabIndicator.setTabs(new String[]{this.context.getString(R.string.wm_page_main_order_list_left_tab), this.context.getString(R.string.wm_page_main_order_list_middle_tab), this.context.getString(R.string.wm_page_main_order_list_right_tab)});
        this.currentListView = this.leftListView;
        // Each list gets its own touch handler, all three built on the same root view.
        OrderListTouchHandler leftTouchHandler = new OrderListTouchHandler(view);
        OrderListTouchHandler middleTouchHandler = new OrderListTouchHandler(view);
        OrderListTouchHandler rightTouchHandler = new OrderListTouchHandler(view);
        this.leftListView.setOrderListTouchListener(leftTouchHandler);
        this.middleListView.setOrderListTouchListener(middleTouchHandler);
        this.rightListView.setOrderListTouchListener(rightTouchHandler);
        // Runs last because it resizes the viewPager assigned earlier in this method.
        adjustPagerHeight(view);
    }

    /**
     * Called when the page becomes visible or the login state changes: a logged-in user gets the
     * current list loaded if it is still empty, otherwise the login prompt is shown; the view is
     * logged in both cases.
     */
    private void onPageShown() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, 14337, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, 14337, new Class[0], Void.TYPE);
            return;
        }
        AppLogger.logErrorFormat("order-list", "[fragment]onPageShown", new Object[0]);
        if (UserController.getInstance().isLoggedIn(getActivity())) {
            if ((this.currentListView != null) && (!this.currentListView.isLoaded())) {
                this.currentListView.loadData();
            }
        } else {
            showNeedLoginView();
        }
        LogDataUtil.saveLogWithInfo(20000010, "view_order_list", "view");
    }

    /**
     * Forces a full reload: after the bubble post, a logged-in user's three lists are all reset
     * and only the current one reloads; others load when selected. A logged-out user sees the
     * login prompt instead.
     */
    private void refreshCurrentList() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, 14338, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, 14338, new Class[0], Void.TYPE);
            return;
        }
        // Posts bubble type 1, the type onBubbleChanged ignores while resumed.
        BubbleListenerHub.getInstance().notifyStateChanged(1, false);
        if (UserController.getInstance().isLoggedIn(getActivity())) {
            this.leftListView.reset();
            this.middleListView.reset();
            this.rightListView.reset();
            this.currentListView.loadData();
        } else {
            showNeedLoginView();
        }
    }

    /**
     * Shows or hides the dot on tab 1.
     */
    private void setMiddleTabDot(boolean show) {
        if (PatchProxy.isSupport(new Object[]{new Byte(show ? (byte) 1 : (byte) 0)}, this, quickRedirect, false, 14350, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(show ? (byte) 1 : (byte) 0)}, this, quickRedirect, false, 14350, new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }
        this.tabIndicator.setTabDot(1, show);
    }

    /**
     * Shows or hides the dot on tab 2.
     */
    private void setRightTabDot(boolean show) {
        if (PatchProxy.isSupport(new Object[]{new Byte(show ? (byte) 1 : (byte) 0)}, this, quickRedirect, false, 14351, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(show ? (byte) 1 : (byte) 0)}, this, quickRedirect, false, 14351, new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }
        this.tabIndicator.setTabDot(2, show);
    }

    /**
     * Shows the login prompt both in the shared state helper and inside every list; its button
     * starts login tagged FROM_ORDER_LIST.
     */
    private void showNeedLoginView() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, 14328, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, 14328, new Class[0], Void.TYPE);
            return;
        }
        showEmptyState(true, R.drawable.takeout_ic_no_login, R.string.takeout_orderList_need_login_message, R.string.takeout_orderList_login_btn, new View.OnClickListener() {
            public void onClick(View clickedView) {
                UserController.getInstance().launchLogin(OrderListFragment.this.getActivity(), UserListener.FROM_ORDER_LIST);
            }
        });
    }

    /**
     * Fills and shows the state helper, then passes the same image, message, button and click
     * listener, with show, to each list view that exists. The value named stringId is the image:
     * showNeedLoginView passes a drawable for it. The fourth value is always 0 here.
     */
    private void showEmptyState(boolean show, int stringId, int messageId, int buttonId, View.OnClickListener clickListener) {
        if (PatchProxy.isSupport(new Object[]{new Byte(show ? (byte) 1 : (byte) 0), Integer.valueOf(stringId), Integer.valueOf(messageId), Integer.valueOf(buttonId), clickListener}, this, quickRedirect, false, 14334, new Class[]{Boolean.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, View.OnClickListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(show ? (byte) 1 : (byte) 0), Integer.valueOf(stringId), Integer.valueOf(messageId), Integer.valueOf(buttonId), clickListener}, this, quickRedirect, false, 14334, new Class[]{Boolean.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, View.OnClickListener.class}, Void.TYPE);
            return;
        }
        // stateHelper must already exist, so this only works after initControllers has run.
        stateHelper.setEmpty(stringId, messageId, 0, buttonId, clickListener).show();
        if (this.leftListView != null) {
            this.leftListView.showEmptyView(show, stringId, messageId, 0, buttonId, clickListener);
        }
        if (this.middleListView != null) {
            this.middleListView.showEmptyView(show, stringId, messageId, 0, buttonId, clickListener);
        }
        if (this.rightListView != null) {
            this.rightListView.showEmptyView(show, stringId, messageId, 0, buttonId, clickListener);
        }
    }

    /**
     * Sends one click event per tab index 0 to 2; any other index sends nothing.
     */
    private void trackTabClick(int tab) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(tab)}, this, quickRedirect, false, 14326, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(tab)}, this, quickRedirect, false, 14326, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        if (tab == 0) {
            EventTracker.mgeClickEvent("b_B1aT6").send();
        } else if (tab == 1) {
            EventTracker.mgeClickEvent("b_tRye5").send();
        } else if (tab == 2) {
            EventTracker.mgeClickEvent("b_csjs2").send();
        }
    }

    /**
     * Passes bottom-bar data to its controller, doing nothing if the controller has not been
     * created yet.
     */
    private void updateBottomData(OrderListData.BottomBarInfo bottomBarInfo) {
        if (PatchProxy.isSupport(new Object[]{bottomBarInfo}, this, quickRedirect, false, 14333, new Class[]{OrderListData.BottomBarInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bottomBarInfo}, this, quickRedirect, false, 14333, new Class[]{OrderListData.BottomBarInfo.class}, Void.TYPE);
            return;
        }
        if (this.bottomBarController != null) {
            this.bottomBarController.setData(bottomBarInfo);
        }
    }

    /**
     * Passes the top-bar items to their controller, doing nothing if it has not been created yet.
     */
    private void updateHeaderList(List<OrderListData.TopBarItem> items) {
        if (PatchProxy.isSupport(new Object[]{items}, this, quickRedirect, false, 14332, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{items}, this, quickRedirect, false, 14332, new Class[]{List.class}, Void.TYPE);
            return;
        }
        if (this.topBarController != null) {
            this.topBarController.setItems(items);
        }
    }

    /**
     * Called with the bottom-bar data. The current list refreshes only if awaitingRefresh was set
     * and the data has at least one item; a null or empty item list just clears the flag.
     */
    public void onBottomInfoUpdated(OrderListData.BottomBarInfo bottomBarInfo) {
        if (PatchProxy.isSupport(new Object[]{bottomBarInfo}, this, quickRedirect, false, 14331, new Class[]{OrderListData.BottomBarInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bottomBarInfo}, this, quickRedirect, false, 14331, new Class[]{OrderListData.BottomBarInfo.class}, Void.TYPE);
            return;
        }
        if (bottomBarInfo != null && !CollectionUtils.isCollectionEmpty(bottomBarInfo.items)) {
            if (this.awaitingRefresh) {
                this.currentListView.refresh();
            }
            this.awaitingRefresh = false;
            return;
        }
        this.awaitingRefresh = false;
    }

    /**
     * Called by a list view with its loaded data and its tab index. Both bars are updated first,
     * then tab titles and dots; data must be non-null because its fields are read at once.
     */
    public void bindTabData(OrderListData data, int tab) {
        if (PatchProxy.isSupport(new Object[]{data, Integer.valueOf(tab)}, this, quickRedirect, false, 14329, new Class[]{OrderListData.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{data, Integer.valueOf(tab)}, this, quickRedirect, false, 14329, new Class[]{OrderListData.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        updateHeaderList(data.topBarItems);
        updateBottomData(data.bottomBarInfo);
        // Tab 0 updates both dots and both counts. Tab 1 leaves the middle dot alone and tab 2
        // leaves the right dot alone, so a tab never sets its own dot. Other indices touch only
        // the bars.
        switch (tab) {
            default:
                return;
            case 0:
                setMiddleTabDot(data.middleTabDot);
                setMiddleTabCount(data.middleTabCount);
                setRightTabDot(data.rightTabDot);
                setRightTabCount(data.rightTabCount);
                return;
            case 1:
                setRightTabDot(data.rightTabDot);
                setMiddleTabCount(data.middleTabCount);
                setRightTabCount(data.rightTabCount);
                return;
            case 2:
                setMiddleTabDot(data.middleTabDot);
                setMiddleTabCount(data.middleTabCount);
                setRightTabCount(data.rightTabCount);
                return;
        }
    }

    /**
     * Hands the same intent to each list view that exists, in tab order.
     */
    public void forwardIntent(Intent intent) {
        if (PatchProxy.isSupport(new Object[]{intent}, this, quickRedirect, false, 14339, new Class[]{Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{intent}, this, quickRedirect, false, 14339, new Class[]{Intent.class}, Void.TYPE);
            return;
        }
        if (this.leftListView != null) {
            this.leftListView.handleIntent(intent);
        }
        if (this.middleListView != null) {
            this.middleListView.handleIntent(intent);
        }
        if (this.rightListView != null) {
            this.rightListView.handleIntent(intent);
        }
    }

    /**
     * Returns uniqueTag, the same tag each list view receives in init.
     */
    public String getPageTitle() {
        return this.uniqueTag;
    }

    /**
     * Asks the host activity for a refresh. The cast holds because onAttach rejects activities
     * without OrderListFragmentInterface; the isAdded and activity checks skip the call while
     * detached.
     */
    public void notifyHost() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, 14327, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, 14327, new Class[0], Void.TYPE);
            return;
        }
        if ((isAdded()) && (this.activity != null)) {
            ((OrderListFragmentInterface) this.activity).onRefreshRequested();
        }
    }

    @Override
    public void notifyVisibilityChanged(boolean visible) {
        if (PatchProxy.isSupport(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, quickRedirect, false, 14343, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, quickRedirect, false, 14343, new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }
        // When the page becomes visible a page-view event is sent with the location as millionths
        // of a degree, truncated toward zero, e.g. latitude 39.9 becomes "39900000". With no
        // coordinates both values are sent as "0".
        super.notifyVisibilityChanged(visible);
        if (visible) {
            double[] coord = LocationUtil.getLocationCoords(AppApplication.instance);
            long lat = 0L;
            long lgt = 0L;
            if (coord != null) {
                Double latitude = coord[0];
                Double longitude = coord[1];
                lat = (long) (1E06 * latitude);
                lgt = (long) (1E06 * longitude);
            }
            PageTracker.forPage("c_48pltlz", this).put("latitude", String.valueOf(lat)).put("longitude", String.valueOf(lgt)).send();
        }
    }

    @Override
    public void onAction(long orderId, String payToken, String payUrl, String orderTag) {
        if (PatchProxy.isSupport(new Object[]{Long.valueOf(orderId), payToken, payUrl, orderTag}, this, quickRedirect, false, 14336, new Class[]{Long.TYPE, String.class, String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Long.valueOf(orderId), payToken, payUrl, orderTag}, this, quickRedirect, false, 14336, new Class[]{Long.TYPE, String.class, String.class, String.class}, Void.TYPE);
            return;
        }
        if (getActivity() != null) {
            PayUtils2.startPay(getActivity(), 111, orderTag, payToken);
        }
        // These fields are overwritten by each call, so only the latest payment's values are used
        // when a result with code 111 comes back.
        pendingOrderTime = orderId;
        pendingOrderId = orderTag;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, quickRedirect, false, 14320, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, quickRedirect, false, 14320, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(requestCode), Integer.valueOf(resultCode), data}, this, quickRedirect, false, 14335, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(requestCode), Integer.valueOf(resultCode), data}, this, quickRedirect, false, 14335, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE);
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 111) {
            PayUtils2.onPayResult(getActivity(), resultCode, this.pendingOrderId, this.pendingOrderTime);
        } else if (requestCode == 112) {
            if (resultCode == Activity.RESULT_OK) {
                CheckoutLauncher.getInstance().resumeCheckout(getActivity());
            }
        } else if (resultCode == 0) {
            notifyHost();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, this, quickRedirect, false, 14312, new Class[]{Activity.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity}, this, quickRedirect, false, 14312, new Class[]{Activity.class}, Void.TYPE);
            return;
        }
        super.onAttach(activity);
        // Fails fast so that notifyHost can later cast the activity to OrderListFragmentInterface.
        if (!(activity instanceof OrderListFragmentInterface)) {
            throw new IllegalStateException("Activity must implements OrderListFragmentInterface");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, quickRedirect, false, 14313, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, quickRedirect, false, 14313, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        }
        PopupManager.getInstance().addListener(this);
        UserController.getInstance().addObserver(this);
        ShopCartManager2.getInstance().addUriListener(this);
        this.tagTracker.addHandler("OrderListFragment", this.handler);

        this.topBarController = new OrderTopBarController(getActivity());
        this.topBarController.setFragment(this);
        this.bottomBarController = new OrderBottomBarController(getActivity());
        this.bottomBarController.setFragment(this);

        View baseView = inflater.inflate(R.layout.takeout_fragment_order_list, container, false);
        initView(baseView);

        return baseView;
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, 14314, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, 14314, new Class[0], Void.TYPE);
            return;
        }
        super.onDestroy();
        ShopCartManager2.getInstance().removeUriListener(this);
        PopupManager.getInstance().removeListener(this);
        UserController.getInstance().removeObserver(this);
        this.tagTracker.removeHandler("OrderListFragment");
    }

    @Override
    public void onLoginChanged(LoginObserver.LoginChangeType loginChangeType) {
        if (PatchProxy.isSupport(new Object[]{loginChangeType}, this, quickRedirect, false, 14346, new Class[]{LoginObserver.LoginChangeType.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{loginChangeType}, this, quickRedirect, false, 14346, new Class[]{LoginObserver.LoginChangeType.class}, Void.TYPE);
            return;
        }
        if ((loginChangeType == LoginObserver.LoginChangeType.PHONE) &&
                (UserController.getInstance().getListener() == UserListener.FROM_ORDER_LIST_PREORDER)) {
            CheckoutLauncher.getInstance().resumeCheckout(getActivity());
        }
    }

    @Override
    public void onLoginStatusChanged(LoginObserver.LoginStatus loginStatus) {
        if (PatchProxy.isSupport(new Object[]{loginStatus}, this, quickRedirect, false, 14345, new Class[]{LoginObserver.LoginStatus.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{loginStatus}, this, quickRedirect, false, 14345, new Class[]{LoginObserver.LoginStatus.class}, Void.TYPE);
            return;
        }
        // On login, checkout resumes only if login started from the preorder flow. On logout the
        // top bar and the list tabs' counts and dots are reset. In both cases every list is
        // cleared, and onPageShown then reloads the current list or shows the login view.
        if (loginStatus == LoginObserver.LoginStatus.LOGIN) {
            if (UserController.getInstance().getListener() == UserListener.FROM_ORDER_LIST_PREORDER) {
                CheckoutLauncher.getInstance().resumeCheckout(getActivity());
            }
            // Hides the login prompt left by showNeedLoginView now that a user is logged in.
            this.stateHelper.hide();
        } else {
            // On logout the counts go back to 0, so setMiddleTabCount and setRightTabCount restore
            // the plain tab titles.
            this.topBarController.reset();
            setMiddleTabDot(false);
            setMiddleTabCount(0);
            setRightTabDot(false);
            setRightTabCount(0);
        }
        if (this.leftListView != null) {
            this.leftListView.reset();
        }
        if (this.middleListView != null) {
            this.middleListView.reset();
        }
        if (this.rightListView != null) {
            this.rightListView.reset();
        }
        onPageShown();
    }

    @Override
    public void onPause() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, 14318, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, 14318, new Class[0], Void.TYPE);
            return;
        }
        super.onPause();
        AppLogger.logErrorFormat("OrderListFragment", "onPause~~~~~", new Object[0]);
        if (this.topBarController != null) {
            this.topBarController.onPause();
        }
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, 14316, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, 14316, new Class[0], Void.TYPE);
            return;
        }
        super.onResume();
        AppLogger.logErrorFormat("mainactvity-", "[onResume]OrderListFragment", new Object[0]);
        skipRefresh = false;
        // Runs a reload deferred by onUriResult or onBubbleChanged while the fragment was not
        // resumed, then clears the flag.
        if (this.pendingReload) {
            refreshCurrentList();
            this.pendingReload = false;
        }
    }

    /**
     * Only logs the start after the base class runs.
     */
    @Override
    public void onStart() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, 14315, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, 14315, new Class[0], Void.TYPE);
            return;
        }
        super.onStart();
        AppLogger.logErrorFormat("mainactvity-", "[onStart]OrderListFragment", new Object[0]);
    }

    @Override
    public void onStop() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, 14317, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, 14317, new Class[0], Void.TYPE);
            return;
        }
        super.onStop();
        AppLogger.logErrorFormat("OrderListFragment", "onStop~~~~~", new Object[0]);
    }

    @Override
    public void onUriResult(String key, Uri uri) {
        if (PatchProxy.isSupport(new Object[]{key, uri}, this, quickRedirect, false, 14341, new Class[]{String.class, Uri.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{key, uri}, this, quickRedirect, false, 14341, new Class[]{String.class, Uri.class}, Void.TYPE);
            return;
        }
        if (isResumed()) {
            refreshCurrentList();
        } else {
            this.pendingReload = true;
        }
    }

    @Override
    public void onBubbleChanged(int type) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(type)}, this, quickRedirect, false, 14342, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(type)}, this, quickRedirect, false, 14342, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        // Not visible yet: reload once the fragment is resumed
        if (!isResumed()) {
            this.pendingReload = true;
            return;
        }
        // While resumed, any other type resets all three lists and reloads the current one.
        if (type != 1) {
            refreshCurrentList();
        }
    }

    /**
     * Keeps only the current page loaded: every other list that has data is reset, so it loads
     * again when it is selected. Nothing happens while currentListView is null.
     */
    public void pauseOtherLists() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, 14352, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, 14352, new Class[0], Void.TYPE);
            return;
        }
        if (this.currentListView != null) {
            if (this.currentListView.equals(this.leftListView)) {
                if ((this.middleListView != null) && (this.middleListView.isLoaded())) {
                    this.middleListView.reset();
                }
                if ((this.rightListView != null) && (this.rightListView.isLoaded())) {
                    this.rightListView.reset();
                }
            }
            if (this.currentListView.equals(this.middleListView)) {
                if ((this.leftListView != null) && (this.leftListView.isLoaded())) {
                    this.leftListView.reset();
                }
                if ((this.rightListView != null) && (this.rightListView.isLoaded())) {
                    this.rightListView.reset();
                }
            }
            if (this.currentListView.equals(this.rightListView)) {
                if ((this.leftListView != null) && (this.leftListView.isLoaded())) {
                    this.leftListView.reset();
                }
                if ((this.middleListView != null) && (this.middleListView.isLoaded())) {
                    this.middleListView.reset();
                }
            }
        }
    }

    /**
     * Only switches the shared state helper to its loading view; no request is made here.
     */
    public void refreshData() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, 14330, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, 14330, new Class[0], Void.TYPE);
            return;
        }
        this.stateHelper.showLoading();
    }

    /**
     * Hides the state helper, scrolls the outer scroll view back to the top and then does a full
     * reload.
     */
    public void resetToTop() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, 14340, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, 14340, new Class[0], Void.TYPE);
            return;
        }
        this.stateHelper.hide();
        // Scrolling is turned on only around scrollTo(0, 0), leaving the scroll view disabled
        // afterwards as before.
        this.scrollView.setScrollEnabled(true);
        this.scrollView.scrollTo(0, 0);
        this.scrollView.setScrollEnabled(false);
        refreshCurrentList();
    }

    /**
     * Sets tab 1's title from a count: 0 or less shows the plain title, 1 to 99 appends the number
     * through the tab_num format, and above 99 appends "99+", e.g. 150 gives the title plus "99+".
     */
    public void setMiddleTabCount(int count) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(count)}, this, quickRedirect, false, 14348, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(count)}, this, quickRedirect, false, 14348, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        String title;
        if (count > 0) {
            String countText = count > 99 ? "99+" : String.valueOf(count);
            title = context.getString(R.string.wm_page_main_order_list_middle_tab) + this.context.getString(R.string.wm_page_main_order_list_tab_num, new Object[]{countText});
        } else {
            title = context.getString(R.string.wm_page_main_order_list_middle_tab);
        }
        tabIndicator.setTabTitle(1, title);
    }

    /**
     * Same rules as setMiddleTabCount, applied to tab 2: 5 appends "5", 100 appends "99+" and 0
     * restores the plain title.
     */
    public void setRightTabCount(int count) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(count)}, this, quickRedirect, false, 14349, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(count)}, this, quickRedirect, false, 14349, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        String title;
        if (count > 0) {
            String countText = count > 99 ? "99+" : String.valueOf(count);
            title = context.getString(R.string.wm_page_main_order_list_right_tab) + context.getString(R.string.wm_page_main_order_list_tab_num, new Object[]{countText});
        } else {
            title = context.getString(R.string.wm_page_main_order_list_right_tab);
        }
        this.tabIndicator.setTabTitle(2, title);
    }

    /**
     * Gives all three lists the same scroll listener; only the left list is checked for null,
     * since the three are created together.
     */
    public void setScrollListener(AbsListView.OnScrollListener scrollListener) {
        if (PatchProxy.isSupport(new Object[]{scrollListener}, this, quickRedirect, false, 14344, new Class[]{AbsListView.OnScrollListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{scrollListener}, this, quickRedirect, false, 14344, new Class[]{AbsListView.OnScrollListener.class}, Void.TYPE);
            return;
        }
        if (this.leftListView != null) {
            this.leftListView.setContentScrollListener(scrollListener);
            this.middleListView.setContentScrollListener(scrollListener);
            this.rightListView.setContentScrollListener(scrollListener);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (PatchProxy.isSupport(new Object[]{new Byte(isVisibleToUser ? (byte) 1 : (byte) 0)}, this, quickRedirect, false, 14319, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(isVisibleToUser ? (byte) 1 : (byte) 0)}, this, quickRedirect, false, 14319, new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }
        super.setUserVisibleHint(isVisibleToUser);
        AppLogger.logErrorFormat("order-list", "[fragment]setUserVisibleHint", new Object[0]);
        if ((getView() != null) && (isVisibleToUser)) {
            onPageShown();
        }
    }

    /**
     * Shows or dismisses the base class's loading dialog.
     */
    public void showLoading(boolean show) {
        if (PatchProxy.isSupport(new Object[]{new Byte(show ? (byte) 1 : (byte) 0)}, this, quickRedirect, false, 14347, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(show ? (byte) 1 : (byte) 0)}, this, quickRedirect, false, 14347, new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }
        if (show) {
            showLoadingDialog();
        } else {
            dismissLoadingDialog();
        }
    }

    /**
     * Set from outside this class; while null, the PatchProxy checks above let each method run its
     * own body.
     */
    public static ChangeQuickRedirect quickRedirect;

    /**
     * Static, so shared by every instance; onResume sets it to false and nothing in this class
     * sets it to true.
     */
    public static boolean skipRefresh = false;

    /**
     * Required of the host activity by onAttach; notifyHost calls its only method to ask for a
     * refresh.
     */
    public static abstract interface OrderListFragmentInterface {
        public abstract void onRefreshRequested();
    }
}
