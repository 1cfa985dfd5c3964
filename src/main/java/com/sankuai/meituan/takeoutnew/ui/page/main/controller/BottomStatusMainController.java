/*
 * Drives a bottom status bar on the main screen that shows either an active-order view or a
 * weather view, and showing either one dismisses the other. start registers this object with the
 * cart, network and push managers and schedules a repeating refresh. Each refresh, cart URI result
 * or push command runs loadWeatherIfNeeded, which asks for order info for a logged-in user and
 * falls back to weather data kept in the WeatherStatusHolder singleton. Pager, list-scroll,
 * filter-bar and bubble-tip callbacks then hide, show, fold or expand the current view based on
 * currentTabIndex and tabActive. Every visibility change is posted to the shared Handler, and stop
 * undoes the registration.
 */
package com.sankuai.meituan.takeoutnew.ui.page.main.controller;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v4.util.LongSparseArray;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewStub;
import android.widget.AbsListView;

import com.meituan.android.common.statistics.Statistics;
import com.meituan.android.common.statistics.entity.EventInfo;
import com.meituan.android.common.statistics.entity.EventName;
import com.meituan.android.takeout.library.search.filterbar.implement.view.controller.FilterBarViewController;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.takeoutnew.AppApplication;
import com.sankuai.meituan.takeoutnew.ui.page.main.MainActivity;
import com.sankuai.meituan.takeoutnew.ui.page.main.response.WeatherStatusResponse;
import com.sankuai.meituan.takeoutnew.ui.page.main.view.BottomStatusView;

import unnamed.AppStateListener;
import unnamed.BubbleTipController;
import unnamed.DataCallback;
import unnamed.NetworkStateManager;
import unnamed.OrderInfo2;
import unnamed.OrderStatusView;
import unnamed.RequestCallback;
import unnamed.RequestQueueManager;
import unnamed.SharkPushManager;
import unnamed.ShopCartManager2;
import unnamed.UriCallback;
import unnamed.UserController;
import unnamed.WeatherFetchTask;
import unnamed.WeatherRequestTask;
import unnamed.WeatherStatusHolder;
import unnamed.WeatherStatusView;
import unnamed.NetworkInfoHelper;
import unnamed.AppLogger;
import unnamed.TakeoutPrefs;

/**
 * Implements many listener interfaces so that one instance can be registered with the pager, the
 * list, the filter bar, the cart, network and push managers, and the bubble tips.
 */
public class BottomStatusMainController implements ViewPager.OnPageChangeListener,
        AbsListView.OnScrollListener,
        FilterBarViewController.FilterBarListener, UriCallback, DataCallback, AppStateListener, BubbleTipController.BubbleTipCallback {
    /**
     * Most methods first ask PatchProxy.isSupport with this field and a method number; when it
     * reports support, the call goes to accessDispatch and the method body below is skipped.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Passed along with every request this class queues on RequestQueueManager.
     */
    private String tag;
    private MainActivity activity;
    /**
     * Points to orderStatusView, to weatherStatusView or to null, and is the view that the
     * lifecycle, tab and scroll callbacks act on.
     */
    private BottomStatusView currentStatusView;
    private OrderStatusView orderStatusView;
    private WeatherStatusView weatherStatusView;
    private Handler handler;
    /**
     * Held in milliseconds: the stored seconds value times 1000. For example, the default of 60
     * gives 60000 ms, or 300 gives 300000 ms while push is enabled.
     */
    private int refreshInterval;
    /**
     * True from onTabSelected until onTabChanged, while a filter panel or tip bubble covers the
     * bar; during that time views are bound but not shown.
     */
    private boolean tabActive = false;
    /**
     * Reset in start and incremented on each refresh tick.
     */
    private int refreshCount = 0;
    /**
     * Starts as a ViewStub and is replaced by the inflated view the first time an order is shown,
     * so inflation happens only once; weatherStub works the same way.
     */
    private View orderStub;
    private View weatherStub;
    /**
     * Set once the order request is queued and cleared in both of its callbacks; while it is set,
     * loadWeatherIfNeeded returns at once, so refresh ticks and pushes don't stack up requests.
     */
    private boolean requestPending;

    /**
     * Pager position. Positions 0, 1 and 2 get distinct handling in showStatusForTab, and on
     * position 2 the weather view is kept hidden.
     */
    private int currentTabIndex = 0;

    /**
     * Picks the refresh interval once, based on whether push is enabled; onStatusChanged can
     * replace it later.
     */
    public BottomStatusMainController(MainActivity activity, String tag, Handler handler, ViewStub orderStub,ViewStub weatherStub) {
        this.activity = activity;
        this.tag = tag;
        this.handler = handler;
        this.orderStub = orderStub;
        this.weatherStub = weatherStub;
        if (SharkPushManager.getInstance().isEnabled()) {
            refreshInterval = 1000 * TakeoutPrefs.getInt2(activity, "last_order_refresh_time_with_shark_push", 300);
        } else {
            refreshInterval = 1000 * TakeoutPrefs.getInt2(activity, "last_order_refresh_time", 60);
        }

        // The result is discarded; only the call itself matters here.
        WeatherStatusHolder.getInstance();
    }

    /**
     * If either stub is null, nothing is registered and no refresh is scheduled. Otherwise the
     * first timed refresh comes a full interval later, and the immediate load at the end covers
     * the time until then.
     */
    public void start() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 14528, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 14528, new Class[0], Void.TYPE);
        } else if(orderStub==null||weatherStub==null) {
        } else {
            ShopCartManager2.getInstance().addUriListener(this);
            NetworkStateManager.getInstance().addListener(this);
            SharkPushManager.getInstance().addListener(this);
            refreshCount = 0;
            handler.postDelayed(refreshRunnable, refreshInterval);
            // Re-applies the weather view's saved open or folded state for the current tab,
            // tracking only if weather data is cached. With no saved state, the view is dismissed
            // and "nothing shown" is reported.
            if (currentStatusView instanceof WeatherStatusView && weatherStatusView != null) {
                WeatherStatusHolder holder = WeatherStatusHolder.getInstance();
                if (holder.getBottomStatusListener() != null) {
                    showStatusForTab(currentTabIndex, holder.getWeatherStatus() != null);
                } else {
                    weatherStatusView.dismiss();
                    sendStatusMessage(false, false);
                }
            }
            loadWeatherIfNeeded();
        }
    }

    /**
     * Logged out: clears any order view and goes straight to weather. Logged in: queues an order
     * request whose success shows the order or falls back to weather. An error only clears the
     * pending flag, so whatever is on screen stays.
     */
    private void loadWeatherIfNeeded() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 14529, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 14529, new Class[0], Void.TYPE);
        } else if (!this.requestPending) {
            if (!UserController.getInstance().isLoggedIn((Context) activity)) {
                if (orderStatusView != null && orderStatusView.isShowing()) {
                    // Passing null takes showOrderView's no-order branch, which dismisses the
                    // order view, lifts the cart restriction and unlocks the holder.
                    showOrderView(null);
                }
                loadWeatherFromHolder();
            } else {
                RequestQueueManager.addRequest(new WeatherRequestTask(new RequestCallback<OrderInfo2>() {
                    @Override
                    public void onSuccess(OrderInfo2 orderInfo) {
                        requestPending = false;
                        // No order to show: fall back to the weather status
                        if (!handleOrderInfo(orderInfo)) {
                            loadWeatherFromHolder();
                        }
                    }

                    @Override
                    public void onError() {
                        requestPending = false;
                    }
                }), this.tag);
                this.requestPending = true;
            }
        }
    }

    /**
     * Does nothing while the holder is locked. Otherwise there are three cases: cached data is
     * shown at once; with no data and the holder not yet shown, a listener waits for onShown; with
     * no data and the holder shown, weather is fetched.
     */
    private void loadWeatherFromHolder() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 14530, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 14530, new Class[0], Void.TYPE);
            return;
        }
        final WeatherStatusHolder holder = WeatherStatusHolder.getInstance();
        if (holder.isUnlocked()) {
            WeatherStatusResponse data = holder.getWeatherStatus();
            if (data == null) {
                if (!holder.isShown()) {
                    // Replaces any listener set earlier; stop clears it, so a late onShown can't
                    // reach a stopped controller.
                    holder.setListener(new WeatherStatusHolder.Listener() {
                        @Override
                        public void onShown() {
                            showWeatherStatus(holder.getWeatherStatus(), true);
                        }
                    });
                    return;
                }
                // Locking the holder makes later calls skip the whole weather path while this
                // fetch runs. The lock is released in showOrderView when an order view is
                // dismissed, or when this fetch returns an error.
                holder.lock();
                RequestQueueManager.addRequest(new WeatherFetchTask(new RequestCallback<WeatherStatusResponse>() {
                    @Override
                    public void onSuccess(WeatherStatusResponse data) {
                        showWeatherStatus(data, true);
                    }

                    @Override
                    public void onError() {
                        holder.unlock();
                    }
                }), this.tag);
                return;
            }
            showWeatherStatus(data, true);
        }
    }

    /**
     * Returns true only for non-null info with hasOrder set. In that case it inflates the order
     * view lazily, drops the weather view, restricts the cart and writes a view event. Any other
     * input takes the no-order path below.
     */
    private boolean showOrderView(OrderInfo2 orderInfo) {
        EventInfo eventInfo;
        if (PatchProxy.isSupport(new Object[]{orderInfo}, this, patchRedirect, false, 14535, new Class[]{OrderInfo2.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{orderInfo}, this, patchRedirect, false, 14535, new Class[]{OrderInfo2.class}, Boolean.TYPE)).booleanValue();
        }
        if (orderInfo != null && orderInfo.hasOrder) {
            if (orderStatusView == null) {
                if (orderStub instanceof ViewStub) {
                    orderStub = ((ViewStub) orderStub).inflate();
                }
                orderStatusView = new OrderStatusView(activity, orderStub);
            }
            if (weatherStatusView != null) {
                weatherStatusView.dismiss();
                // Nulling the field makes the next weather display build a new WeatherStatusView
                // on the already inflated weatherStub.
                weatherStatusView = null;
            }
            currentStatusView = orderStatusView;
            orderStatusView.bind(orderInfo);
            // While a tab panel is open, the view is bound but stays hidden; onTabChanged shows it
            // later.
            if (!tabActive) {
                orderStatusView.show();
            }
            sendStatusMessage(true, false);
            ShopCartManager2.getInstance().setRestricted(true);
            eventInfo = new EventInfo();
            eventInfo.nm = EventName.MGE;
            eventInfo.val_bid = "b_mFNri";
            eventInfo.event_type = "view";
            Statistics.getChannel().writeEvent(eventInfo);
            return true;
        }
        // The order view is dismissed but not nulled, so later no-order results dismiss it again
        // and report "nothing shown" each time.
        ShopCartManager2.getInstance().setRestricted(false);
        if (orderStatusView != null) {
            orderStatusView.dismiss();
            sendStatusMessage(false, false);
            WeatherStatusHolder.getInstance().unlock();
        }
        // A weather view that is already current survives a no-order result; only a stale order
        // view reference is cleared.
        if (currentStatusView instanceof WeatherStatusView) {
            return false;
        }
        currentStatusView = null;
        return false;
    }

    // Periodically refreshes the bottom status
    private Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            refreshCount++;
            loadWeatherIfNeeded();
            handler.postDelayed(refreshRunnable, refreshInterval);
        }
    };

    /**
     * Tab 0 gets one tracking id and any other tab gets the other; getHideTag follows the same
     * split.
     */
    private String getShowTag(int tabIndex) {
        if (tabIndex == 0) {
            return "b_dtxfpl83";
        }
        return "b_kkkybbtv";
    }

    private String getHideTag(int tabIndex) {
        if (tabIndex == 0) {
            return "b_ekcy6m0n";
        }
        return "b_7cxggr94";
    }

    /**
     * The argument goes to setTrackEnabled. If the holder has no saved state, the view is set up
     * in its initial mode; otherwise it is set up without it and restored, expanding for OPEN and
     * folding for any other state.
     */
    private void updateWeatherView(boolean format) {
        if (PatchProxy.isSupport(new Object[]{new Byte(format ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, 14532, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(format ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, 14532, new Class[]{Boolean.TYPE}, Void.TYPE);
        } else if (weatherStatusView != null) {
            weatherStatusView.setTrackEnabled(format);
            BottomStatusView.BottomStatusState state = WeatherStatusHolder.getInstance().getBottomStatusListener();
            if (state == null) {
                weatherStatusView.setup(true, getShowTag(currentTabIndex), getHideTag(currentTabIndex));
                return;
            }
            weatherStatusView.setup(false, getShowTag(currentTabIndex), getHideTag(currentTabIndex));
            if (state == BottomStatusView.BottomStatusState.OPEN) {
                weatherStatusView.expand(false, false);
                return;
            }
            weatherStatusView.fold(false);
        }
    }

    /**
     * Stores the data in the holder first, so a later start or loadWeatherFromHolder can reuse it.
     * Null data dismisses the weather view and clears the current view.
     */
    private void showWeatherStatus(WeatherStatusResponse data, boolean format) {
        if (PatchProxy.isSupport(new Object[]{data, new Byte(format ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, 14531, new Class[]{WeatherStatusResponse.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{data, new Byte(format ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, 14531, new Class[]{WeatherStatusResponse.class, Boolean.TYPE}, Void.TYPE);
        } else if (data != null) {
            WeatherStatusHolder.getInstance().setWeatherStatus(data);
            if (weatherStatusView == null) {
                if (weatherStub instanceof ViewStub) {
                    weatherStub = ((ViewStub) weatherStub).inflate();
                }
                weatherStatusView = new WeatherStatusView(activity, weatherStub);
            }
            if (orderStatusView != null) {
                orderStatusView.dismiss();
                orderStatusView = null;
            }
            weatherStatusView.bind(data);
            currentStatusView = weatherStatusView;
            // Skipped on tab 2 or while a tab panel is open. Every caller in this class passes
            // true for format, so tracking is switched off on this path.
            if (!(currentTabIndex == 2 || tabActive)) {
                updateWeatherView(!format);
            }
            // Reports weather as shown even when the update above was skipped.
            sendStatusMessage(false, true);
        } else {
            if (weatherStatusView != null) {
                weatherStatusView.dismiss();
                sendStatusMessage(false, false);
            }
            currentStatusView = null;
        }
    }

    /**
     * Posts message 2 with arg1 for an order and arg2 for weather, each 1 or 0. For example, an
     * order gives arg1 1 and arg2 0, weather gives 0 and 1, and nothing shown gives 0 and 0.
     */
    private void sendStatusMessage(boolean hasOrder, boolean isWeatherShown) {
        if (!PatchProxy.isSupport(new Object[]{new Byte(hasOrder ? (byte) 1 : (byte) 0), new Byte(isWeatherShown ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, 14533, new Class[]{Boolean.TYPE, Boolean.TYPE}, Void.TYPE)) {
            int i;
            Message message = handler.obtainMessage();
            message.what = 2;
            if (hasOrder) {
                i = 1;
            } else {
                i = 0;
            }
            message.arg1 = i;
            if (isWeatherShown) {
                i = 1;
            } else {
                i = 0;
            }
            message.arg2 = i;
            handler.sendMessage(message);
            return;
        }
        PatchProxy.accessDispatch(new Object[]{new Byte(hasOrder ? (byte) 1 : (byte) 0), new Byte(isWeatherShown ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, 14533, new Class[]{Boolean.TYPE, Boolean.TYPE}, Void.TYPE);
    }

    /**
     * With no network it returns false without touching the order view, so the caller falls back
     * to weather; otherwise it returns the result of showOrderView.
     */
    private boolean handleOrderInfo(OrderInfo2 orderInfo) {
        return PatchProxy.isSupport(new Object[]{orderInfo}, this, patchRedirect, false, 14534, new Class[]{OrderInfo2.class}, Boolean.TYPE) ? ((Boolean) PatchProxy.accessDispatch(new Object[]{orderInfo}, this, patchRedirect, false, 14534, new Class[]{OrderInfo2.class}, Boolean.TYPE)).booleanValue() : !NetworkInfoHelper.isNetworkAvailable(activity) ? false : showOrderView(orderInfo);
    }

    /**
     * Counts are forwarded only while the order view is current; otherwise they are dropped.
     */
    @Override
    public void onCountsUpdated(LongSparseArray<Integer> orderCounts) {
        if (PatchProxy.isSupport(new Object[]{orderCounts}, this, patchRedirect, false, 14542, new Class[]{LongSparseArray.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{orderCounts}, this, patchRedirect, false, 14542, new Class[]{LongSparseArray.class}, Void.TYPE);
        } else if (currentStatusView != null && (currentStatusView instanceof OrderStatusView)) {
            ((OrderStatusView) currentStatusView).setOrderCounts(orderCounts);
        }
    }

    /**
     * Only show set to true has an effect. It rereads the push-mode interval, and if that changed
     * it removes the pending tick before posting, so a single chain keeps running with the new
     * delay counted from now.
     */
    @Override
    public void onStatusChanged(boolean show) {
        if (!PatchProxy.isSupport(new Object[]{new Byte(show ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, 14539, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            if (show) {
                AppLogger.logErrorFormat("sharkpushTest", "updateSharkPushStatus");
                int newInterval = 1000 * TakeoutPrefs.getInt2(AppApplication.instance, "last_order_refresh_time_with_shark_push", 300);
                if (newInterval != this.refreshInterval) {
                    this.refreshInterval = newInterval;
                    handler.removeCallbacks(refreshRunnable);
                    handler.postDelayed(refreshRunnable, refreshInterval);
                }
            }
        } else {
            PatchProxy.accessDispatch(new Object[]{new Byte(show ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, 14539, new Class[]{Boolean.TYPE}, Void.TYPE);
        }
    }

    /**
     * Cancels the pending refresh tick and unregisters everything start registered, plus the
     * holder listener; it does not touch the views currently on screen.
     */
    public void stop() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 14536, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 14536, new Class[0], Void.TYPE);
            return;
        }
        if (handler != null) {
            handler.removeCallbacks(refreshRunnable);
        }
        ShopCartManager2.getInstance().removeUriListener(this);
        NetworkStateManager.getInstance().removeListener(this);
        SharkPushManager.getInstance().removeListener(this);
        WeatherStatusHolder.getInstance().setListener(null);
    }

    /**
     * Pauses whichever view is current; onForeground resumes the same one.
     */
    @Override
    public void onBackground() {
        if (!PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 14540, new Class[0], Void.TYPE)) {
            if(currentStatusView!=null){
                currentStatusView.pause();
            }
        } else {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 14540, new Class[0], Void.TYPE);
        }
    }

    @Override
    public void onForeground() {

        if (!PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 14541, new Class[0], Void.TYPE)) {
            if(currentStatusView!=null){
                currentStatusView.resume();
            }
        } else {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 14541, new Class[0], Void.TYPE);
        }
    }

    /**
     * Any cart URI result triggers a reload; both arguments are ignored.
     */
    @Override
    public void onUriResult(String uri, Uri uriResult) {
        if (!PatchProxy.isSupport(new Object[]{uri, uriResult}, this, patchRedirect, false, 14537, new Class[]{String.class, Uri.class}, Void.TYPE)) {
            loadWeatherIfNeeded();
        } else {
            PatchProxy.accessDispatch(new Object[]{uri, uriResult}, this, patchRedirect, false, 14537, new Class[]{String.class, Uri.class}, Void.TYPE);
        }
    }

    @Override
    public void onDataReceived(String type, byte[] data) {
        if (!PatchProxy.isSupport(new Object[]{type, data}, this, patchRedirect, false, 14538, new Class[]{String.class, byte[].class}, Void.TYPE)) {
            // Only the push command type triggers a reload; other push types are ignored.
            if (SharkPushManager.PUSH_COMMAND.equals(type)) {
                AppLogger.logErrorFormat("sharkpushTest", "executeCommand");
                loadWeatherIfNeeded();
            }
        } else {
            PatchProxy.accessDispatch(new Object[]{type, data}, this, patchRedirect, false, 14538, new Class[]{String.class, byte[].class}, Void.TYPE);
        }
    }

    /**
     * The position is ignored: any selected tab sets the flag and hides the current view.
     */
    @Override
    public void onTabSelected(int position) {
        if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, patchRedirect, false, 14546, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, patchRedirect, false, 14546, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        tabActive = true;
        if (currentStatusView != null) {
            currentStatusView.hide();
        }
    }

    /**
     * Clears the flag and brings back the current view: weather is restored unless the pager is on
     * tab 2, and an order view is shown directly.
     */
    @Override
    public void onTabChanged(int position) {
        if (!PatchProxy.isSupport(new Object[]{new Integer(position)}, this, patchRedirect, false, 14547, new Class[]{Integer.TYPE}, Void.TYPE)) {
            tabActive = false;
            if (currentStatusView == null) {
                return;
            }
            if (currentStatusView instanceof WeatherStatusView) {
                if (currentTabIndex != 2) {
                    updateWeatherView(false);
                }
            } else if (currentStatusView instanceof OrderStatusView) {
                orderStatusView.show();
            }
        } else {
            PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, patchRedirect, false, 14547, new Class[]{Integer.TYPE}, Void.TYPE);
        }
    }

    /** A tip bubble over the tabs covers the bar as an open filter panel does. */
    @Override
    public void onShowing() {
        // Uses the current index, since the bubble has no position of its own.
        onTabSelected(currentTabIndex);
    }

    @Override
    public void onDismissed() {
        onTabChanged(currentTabIndex);
    }

    /**
     * State 1 is AbsListView's touch-scroll state, so weather folds as soon as the user starts
     * dragging the list; an order view is left alone.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (PatchProxy.isSupport(new Object[]{view, new Integer(scrollState)}, this, patchRedirect, false, 14545, new Class[]{AbsListView.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, new Integer(scrollState)}, this, patchRedirect, false, 14545, new Class[]{AbsListView.class, Integer.TYPE}, Void.TYPE);
        } else if (scrollState == 1 && this.currentStatusView != null && this.currentStatusView == weatherStatusView) {
            this.currentStatusView.fold(true);
        }
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        if (!PatchProxy.isSupport(new Object[]{new Integer(position)}, this, patchRedirect, false, 14543, new Class[]{Integer.TYPE}, Void.TYPE)) {
            // Only the index is recorded while no status view is current.
            currentTabIndex = position;
            if(currentStatusView!=null){
                showStatusForTab(position, true);
            }
        } else {
            PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, patchRedirect, false, 14543, new Class[]{Integer.TYPE}, Void.TYPE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


    /**
     * Order view: tab 0 with a panel open hides it; any other case shows it on the tab. Weather
     * view: tab 2 hides it, tab 1 restores it, and tab 0 hides or restores depending on tabActive.
     * For example, moving to tab 1 with weather current calls updateWeatherView(true). With no
     * current view, only the index is updated.
     */
    private void showStatusForTab(int position, boolean shouldFireTrack) {
        if (!PatchProxy.isSupport(new Object[]{new Integer(position), new Byte(shouldFireTrack ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, 14544, new Class[]{Integer.TYPE, Boolean.TYPE}, Void.TYPE)) {
            currentTabIndex = position;
            if (currentStatusView instanceof OrderStatusView) {
                if (tabActive && position == 0) {
                    orderStatusView.hide();
                } else {
                    orderStatusView.showOnTab();
                }
            } else if (!(currentStatusView instanceof WeatherStatusView)) {
            } else {
                if (position == 2) {
                    weatherStatusView.hide();
                } else if (position == 1) {
                    updateWeatherView(shouldFireTrack);
                } else if (position == 0) {
                    if (tabActive) {
                        weatherStatusView.hide();
                    } else {
                        updateWeatherView(shouldFireTrack);
                    }
                }
            }
        } else {
            PatchProxy.accessDispatch(new Object[]{new Integer(position), new Byte(shouldFireTrack ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, 14544, new Class[]{Integer.TYPE, Boolean.TYPE}, Void.TYPE);
        }
    }
}
