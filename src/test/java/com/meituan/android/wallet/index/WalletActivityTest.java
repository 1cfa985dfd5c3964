/*
 * Drives the wallet home through WalletScreens, which starts its server before each test, stops it
 * after, and opens the home the way the mine tab's wallet card does. The first test walks the
 * function row, the banner and the service grid, clicking entries and checking what each starts.
 * The second follows the pay-settings entry. Each click is checked through the Robolectric
 * shadow's queue of started activities, so each intent must be read before the next click queues
 * another.
 */
package com.meituan.android.wallet.index;

import static com.sankuai.meituan.takeoutnew.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.android.library.R;
import com.meituan.android.paycommon.lib.WebView.WebViewActivity;
import com.meituan.android.wallet.WalletPageActivity;
import com.meituan.android.wallet.WalletScreens;
import com.meituan.android.wallet.paymanager.MeituanPayManagerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The wallet home, opened from the mine tab's wallet card, against the wallet server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletActivityTest {
    /**
     * One WalletScreens per test instance; setUp must start it before any screen opens, and
     * tearDown stops it even when a test fails.
     */
    private final WalletScreens screens = new WalletScreens();

    @Before
    public void setUp() throws Exception {
        screens.start();
    }

    @After
    public void tearDown() {
        screens.stop();
    }

    /**
     * Reads a child TextView's text by id; the cast throws ClassCastException if the id names
     * another kind of view.
     */
    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void theHomeShowsTheBalanceEntryBannersAndServicesAndEachOpensItsLink() throws Exception {
        WalletActivity wallet = screens.openHomeFromMineTab();

        ViewGroup functions = (ViewGroup) wallet.findViewById(R.id.wallet_home_functions);
        // Exactly three function entries are laid out, with the balance at index 0.
        assertEquals(3, functions.getChildCount());
        assertEquals("余额", text(functions.getChildAt(0), R.id.wallet_home_function_name));
        // The balance the payment server keeps, which the balance page shows.
        assertEquals("¥120.00", text(functions.getChildAt(0), R.id.wallet_home_function_desc));
        // The balance entry starts its activity by a wallet/balance deep link, not by class, so
        // the intent's data string is what is checked.
        functions.getChildAt(0).performClick();
        Intent balance = shadowOf(wallet).getNextStartedActivity();
        assertEquals("meituanpayment://wallet/balance", balance.getDataString());

        ViewGroup banners = (ViewGroup) wallet.findViewById(R.id.wallet_home_banner);
        assertEquals(View.VISIBLE, banners.getVisibility());
        ImageView banner = (ImageView) banners.getChildAt(0);
        // The banner image arrives asynchronously, so waitFor polls until it is a BitmapDrawable
        // before its bitmap width of 750 is read.
        waitFor(() -> banner.getDrawable() instanceof BitmapDrawable);
        assertEquals(750, ((BitmapDrawable) banner.getDrawable()).getBitmap().getWidth());
        banner.performClick();
        Intent campaign = shadowOf(wallet).getNextStartedActivity();
        assertEquals("http://pay.example/campaign", campaign.getDataString());
        // The banner intent carries only a URL; resolving it through the package manager shows
        // WebViewActivity handles it, and the page built from it must load that same URL. It is
        // destroyed at once so it does not outlive the test.
        assertEquals(WebViewActivity.class.getName(), wallet.getPackageManager().resolveActivity(campaign, 0).activityInfo.name);
        ActivityController<WebViewActivity> page = Robolectric.buildActivity(WebViewActivity.class, campaign).setup();
        assertEquals("http://pay.example/campaign", shadowOf(page.get().getWebView()).getLastLoadedUrl());
        page.pause().stop().destroy();

        // Three services and a default cell fill the grid's rows of three.
        GridView services = (GridView) wallet.findViewById(R.id.wallet_home_services);
        assertEquals(6, services.getAdapter().getCount());
        // Views are taken straight from the adapter by position: 0 is the withdrawal records, 2 a
        // service without a link.
        View withdrawals = services.getAdapter().getView(0, null, services);
        assertEquals("提现记录", text(withdrawals, R.id.wallet_home_service_name));
        withdrawals.performClick();
        // The screen follow returns must be exactly WalletPageActivity, not a subclass.
        assertEquals(WalletPageActivity.class, screens.follow(wallet, WalletPageActivity.class).getClass());
        View noLink = services.getAdapter().getView(2, null, services);
        assertEquals("生活缴费", text(noLink, R.id.wallet_home_service_name));
        // A service with no link gets no click listener, so tapping it can start nothing.
        assertFalse(noLink.hasOnClickListeners());
    }

    @Test
    public void thePaySettingsEntryOpensThePaySettings() throws Exception {
        WalletActivity wallet = screens.openHomeFromMineTab();

        // The first child of the settings row is itself the labelled TextView; the test passes
        // only if follow reaches MeituanPayManagerActivity after the click.
        ViewGroup settings = (ViewGroup) wallet.findViewById(R.id.wallet_home_settings);
        assertEquals("支付设置", ((TextView) settings.getChildAt(0)).getText().toString());
        settings.getChildAt(0).performClick();
        screens.follow(wallet, MeituanPayManagerActivity.class);
    }
}
