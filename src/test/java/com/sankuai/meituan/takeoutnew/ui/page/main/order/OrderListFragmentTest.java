package com.sankuai.meituan.takeoutnew.ui.page.main.order;

import static com.sankuai.meituan.takeoutnew.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.meituan.android.cashier.activity.MTCashierActivity;
import com.meituan.android.common.statistics.Statistics;
import com.meituan.android.common.statistics.entity.EventInfo;
import com.sankuai.meituan.takeoutnew.AppApplication;
import com.sankuai.meituan.takeoutnew.R;
import com.sankuai.meituan.takeoutnew.ui.page.main.MainActivity;
import com.sankuai.meituan.takeoutnew.ui.page.main.MainScreenTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

import unnamed.SessionController;

/** The order tab of the main screen: the login prompt, the three lists, paying an order. */
@RunWith(RobolectricTestRunner.class)
public class OrderListFragmentTest extends MainScreenTestBase {

    /** Opens the main screen and taps the order tab. */
    private MainActivity openOrderTab() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        ViewGroup strip = (ViewGroup) ((ViewGroup) main.findViewById(R.id.main_tabs)).getChildAt(0);
        strip.getChildAt(MainActivity.TAB_ORDERS).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    private static OrderListFragment fragment(MainActivity main) {
        for (android.support.v4.app.Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof OrderListFragment) {
                return (OrderListFragment) fragment;
            }
        }
        throw new AssertionError("no order tab");
    }

    private static String tabTitle(OrderListFragment fragment, int tab) {
        ViewGroup strip = (ViewGroup) fragment.getView().findViewById(R.id.pagerindicator);
        View tabView = ((ViewGroup) strip.getChildAt(0)).getChildAt(tab);
        return ((TextView) tabView.findViewById(R.id.takeout_txt_tab)).getText().toString();
    }

    private static boolean tabDot(OrderListFragment fragment, int tab) {
        ViewGroup strip = (ViewGroup) fragment.getView().findViewById(R.id.pagerindicator);
        return ((ViewGroup) strip.getChildAt(0)).getChildAt(tab).findViewById(R.id.takeout_tab_dot).getVisibility() == View.VISIBLE;
    }

    /** Logged out, the tab asks to log in, and its button opens the login screen. */
    @Test
    public void loggedOutTheTabAsksToLogIn() {
        MainActivity main = openOrderTab();
        View state = fragment(main).getView().findViewById(R.id.layout_state);

        assertEquals(View.VISIBLE, state.getVisibility());
        assertEquals("登录后才能查看订单哦", ((TextView) state.findViewById(R.id.state_message)).getText().toString());
        state.findViewById(R.id.state_button).performClick();
        assertEquals("com.meituan.passport.LoginActivity", shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** Opened on the order tab (as a link to the orders opens it), logged out, the tab asks to log in. */
    @Test
    public void openedOnTheOrderTabItAsksToLogIn() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("fragment_id", MainActivity.TAB_ORDERS);
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        MainActivity main = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        View state = fragment(main).getView().findViewById(R.id.layout_state);

        assertEquals(MainActivity.TAB_ORDERS, main.getCurrentTab());
        assertEquals(View.VISIBLE, state.getVisibility());
        assertEquals("登录后才能查看订单哦", ((TextView) state.findViewById(R.id.state_message)).getText().toString());
    }

    /** After a logout the list tabs no longer show the logged-out account's counts and dots. */
    @Test
    public void aLogoutClearsTheListTabsCountsAndDots() throws Exception {
        logIn(1001);
        MainActivity main = openOrderTab();
        final OrderListFragment fragment = fragment(main);
        waitFor(() -> tabDot(fragment, 1));
        assertEquals("待评价(1)", tabTitle(fragment, 1));

        SessionController.getInstance(AppApplication.instance).logout();
        final View state = fragment.getView().findViewById(R.id.layout_state);
        waitFor(() -> state.getVisibility() == View.VISIBLE);

        assertEquals(View.VISIBLE, state.getVisibility());
        assertEquals("待评价", tabTitle(fragment, 1));
        assertFalse(tabDot(fragment, 1));
    }

    /**
     * Logged in, the first list shows the user's orders, the other tabs their capped counts and
     * dots; paying an unpaid order starts the cashier, and the list reloads when it returns paid.
     */
    @Test
    public void loggedInTheOrdersAreListedAndPayingOneReloadsTheList() throws Exception {
        logIn(1001);
        MainActivity main = openOrderTab();
        final OrderListFragment fragment = fragment(main);
        final ListView list = (ListView) ((ViewGroup) fragment.getView().findViewById(R.id.pager)).getChildAt(0).findViewById(R.id.order_list);
        waitFor(() -> list.getAdapter().getCount() == 3);

        assertEquals(3, list.getAdapter().getCount());
        assertEquals("待评价(1)", tabTitle(fragment, 1));
        assertEquals("退款", tabTitle(fragment, 2));
        assertTrue(tabDot(fragment, 1));
        assertFalse(tabDot(fragment, 2));
        fragment.setMiddleTabCount(150);
        assertEquals("待评价(99+)", tabTitle(fragment, 1));

        // The second page lists only the orders to comment on; leaving the first page drops its orders.
        android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) fragment.getView().findViewById(R.id.pager);
        pager.setCurrentItem(1);
        final ListView toComment = (ListView) pager.getChildAt(1).findViewById(R.id.order_list);
        waitFor(() -> toComment.getAdapter().getCount() == 1 && list.getAdapter().getCount() == 0);
        assertEquals(1, toComment.getAdapter().getCount());
        assertEquals(0, list.getAdapter().getCount());
        pager.setCurrentItem(0);
        waitFor(() -> list.getAdapter().getCount() == 3);

        // The unpaid order's pay button opens the cashier with its trade number and pay token.
        View unpaid = list.getAdapter().getView(1, null, list);
        unpaid.findViewById(R.id.order_pay).performClick();
        ShadowActivity.IntentForResult cashier = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(111, cashier.requestCode);
        assertEquals("T880002", cashier.intent.getData().getQueryParameter("trade_number"));
        assertEquals("P880002", cashier.intent.getData().getQueryParameter("pay_token"));

        for (JsonElement order : backend.main.getAsJsonArray("orders")) {
            order.getAsJsonObject().addProperty("pay_status", 1);
        }
        // The cashier pays it with WeChat no-password payment, which the user signed, and hands its result to the tab.
        backend.signWechatNoPassword();
        ActivityController<MTCashierActivity> pay = Robolectric.buildActivity(MTCashierActivity.class, new Intent(cashier.intent)).setup();
        RadioGroup methods = (RadioGroup) pay.get().findViewById(com.meituan.android.cashier.R.id.cashier__methods);
        waitFor(() -> methods.getChildCount() == 7);
        ((RadioButton) methods.getChildAt(2)).setChecked(true);
        pay.get().findViewById(com.meituan.android.cashier.R.id.cashier__pay).performClick();
        waitFor(() -> pay.get().isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(pay.get()).getResultCode());
        shadowOf(main).receiveResult(cashier.intent, Activity.RESULT_OK, shadowOf(pay.get()).getResultIntent());
        pay.pause().stop().destroy();
        waitFor(() -> list.getAdapter().getCount() == 3 && list.getAdapter().getView(1, null, list).findViewById(R.id.order_pay).getVisibility() == View.GONE);
        assertEquals(View.GONE, list.getAdapter().getView(1, null, list).findViewById(R.id.order_pay).getVisibility());
    }

    /** A tap on a list tab shows its list and writes that tab's click event. */
    @Test
    public void aListTabTapWritesItsClickEvent() {
        OrderListFragment fragment = fragment(openOrderTab());
        ViewGroup strip = (ViewGroup) fragment.getView().findViewById(R.id.pagerindicator);
        Statistics.getChannel().clearEvents();

        ((ViewGroup) strip.getChildAt(0)).getChildAt(2).performClick();

        assertEquals(2, ((android.support.v4.view.ViewPager) fragment.getView().findViewById(R.id.pager)).getCurrentItem());
        List<EventInfo> events = Statistics.getChannel().getEvents();
        assertEquals("b_csjs2", events.get(events.size() - 1).val_bid);
    }
}
