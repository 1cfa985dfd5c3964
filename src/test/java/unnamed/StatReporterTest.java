/*
 * Starts payments through StatReporter.startPay on a Robolectric activity and checks what each
 * channel does. upmppay shows an install dialog, launches the plugin or shows an error, depending
 * on what is installed and on the trade number. quickbank opens its pay page and reports through
 * consumeActivityResult, and other channel names report to the listener at once. The listener
 * turns every callback into a string in results, so a test can assert the whole sequence of
 * outcomes as one list. setUp clears the pay statistics channel, and tearDown drops the listener
 * from the StatReporter singleton and destroys the activity.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import com.meituan.android.common.statistics.Statistics;
import com.meituan.android.common.statistics.entity.EventInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Payments started through their channel's action, and their outcome reported to the listener.
 */
@RunWith(RobolectricTestRunner.class)
public class StatReporterTest {
    private ActivityController<Activity> controller;
    private Activity activity;
    private final List<String> results = new ArrayList<>();
    /**
     * Each outcome is recorded as the channel, the result code and, when there is failure info,
     * its message. A page launch is recorded as "page " plus the URL.
     */
    private final StatReporter.PayResultListener listener = new StatReporter.PayResultListener() {
        @Override
        public void onPayResult(String payChannel, int resultCode, PayFailInfo failInfo) {
            results.add(payChannel + " " + resultCode + (failInfo == null ? "" : " " + failInfo.getMessage()));
        }

        @Override
        public void onEmptyCallback(String queryUrl) {
        }

        @Override
        public void launchUrlPay(String url) {
            results.add("page " + url);
        }
    };

    @Before
    public void setUp() {
        controller = Robolectric.buildActivity(Activity.class).setup();
        activity = controller.get();
        // Clearing the channel makes the last event read at the end of a test one that this test
        // logged.
        Statistics.getChannel("pay").clearEvents();
    }

    @After
    public void tearDown() {
        StatReporter.getInstance().setListener(null);
        controller.destroy();
    }

    /** Without the UnionPay plugin, its installer offers the download page. */
    @Test
    public void unionPayWithoutThePluginOffersToInstallIt() {
        StatReporter.getInstance().startPay(activity, "upmppay", "UP1001", "TN1001", listener);
        // Runs what startPay posted to the main thread, so the dialog exists before it is looked
        // up.
        ShadowLooper.idleMainLooper();

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Without the plugin the dialog's message refers to the plugin's mobile client.
        assertTrue(shadowOf(dialog).getMessage().toString().contains("银联手机"));
        // Confirming starts a VIEW intent for the download page, and the last pay event records
        // that the plugin is not installed.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Intent download = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertTrue(download.getData().toString().startsWith("https://mobile.unionpay.com/getclient"));
        List<EventInfo> events = Statistics.getChannel("pay").getEvents();
        EventInfo event = events.get(events.size() - 1);
        assertEquals("b_M7GER", event.val_bid);
        assertEquals("plugin_not_install", event.val_lab.get("default"));
    }

    /** With the plugin, it gets the UnionPay transaction number (the pay answer's url), and its answer is the payment's outcome. */
    @Test
    public void unionPayPluginAnswersThroughTheListener() {
        ComponentName plugin = new ComponentName("com.unionpay.uppay", "com.unionpay.uppay.PayActivity");
        ShadowPackageManager packages = shadowOf(activity.getPackageManager());
        // Registering the plugin's activity with a launcher filter makes the package manager
        // report the plugin as installed.
        packages.addActivityIfNotPresent(plugin);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        packages.addIntentFilterForActivity(plugin, launcher);

        StatReporter.getInstance().startPay(activity, "upmppay", "UP1002", "TN1002", listener);
        ShadowLooper.idleMainLooper();

        // The second argument to startPay is passed to the plugin as the tn extra.
        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("UP1002", started.getStringExtra("tn"));
        assertEquals("00", started.getStringExtra("mode"));
        // Results are fed in directly under the plugin's request code. A "fail" pay_result with
        // its message becomes code 0 with that message, and "success" becomes code 1.
        StatReporter.getInstance().consumeActivityResult(PluginPayLauncher.REQUEST_CODE, Activity.RESULT_OK,
                new Intent().putExtra("pay_result", "fail").putExtra("pay_result_msg", "卡余额不足"));
        StatReporter.getInstance().consumeActivityResult(PluginPayLauncher.REQUEST_CODE, Activity.RESULT_OK,
                new Intent().putExtra("pay_result", "success"));
        assertEquals(List.of("upmppay 0 卡余额不足", "upmppay 1"), results);
    }

    /** A plugin payment without a transaction number shows the error dialog, which its button closes. */
    @Test
    public void unionPayWithoutATradeNumberShowsTheError() {
        // The second argument is empty here, and that leads to the error dialog even though the
        // fourth is set.
        StatReporter.getInstance().startPay(activity, "upmppay", "", "TN1006", listener);
        ShadowLooper.idleMainLooper();

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("网络连接失败,请重试!", shadowOf(dialog).getMessage().toString());
        // The negative button dismisses the dialog.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
    }

    /** A bank-card payment has the paying screen open its pay page; the page's 10 is paid, 11 cancels, any other close leaves it open. */
    @Test
    public void bankCardPaysOnItsPageAndTheOtherChannelsReport() {
        StatReporter.getInstance().startPay(activity, "quickbank", "https://pay.shop.example/bankpay?tn=TN1003", "TN1003", listener);
        // Traced against results: 10 and 11 are consumed and reported as 1 and -1. RESULT_CANCELED
        // is not consumed, and request code 88 is ignored even with result 10.
        int page = StatReporter.REQUEST_PAY_PAGE;
        assertTrue(StatReporter.getInstance().consumeActivityResult(page, 10, null));
        assertTrue(StatReporter.getInstance().consumeActivityResult(page, 11, null));
        // Closed without an answer the outcome is open: the screen asks the server.
        assertFalse(StatReporter.getInstance().consumeActivityResult(page, Activity.RESULT_CANCELED, null));
        assertFalse(StatReporter.getInstance().consumeActivityResult(88, 10, null));

        // Both report without any page: wxnppay as 1, and the unknown channel as 0 with an
        // "unsupported pay type" message.
        StatReporter.getInstance().startPay(activity, "wxnppay", null, "TN1004", listener);
        StatReporter.getInstance().startPay(activity, "nosuchpay", null, "TN1005", listener);
        assertEquals(List.of("page https://pay.shop.example/bankpay?tn=TN1003", "quickbank 1", "quickbank -1", "wxnppay 1",
                "nosuchpay 0 unsupported pay type nosuchpay"), results);
    }
}
