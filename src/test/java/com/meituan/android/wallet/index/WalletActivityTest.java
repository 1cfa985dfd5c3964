package com.meituan.android.wallet.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.android.library.R;
import com.meituan.android.wallet.WalletPageActivity;
import com.meituan.android.wallet.WalletScreens;
import com.meituan.passport.pojo.User;
import com.sankuai.meituan.takeoutnew.AppApplication;
import com.sankuai.meituan.takeoutnew.ui.page.main.MainActivity;
import com.squareup.picasso.Picasso;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import server.Backend;
import unnamed.PermissionHelper;
import unnamed.RequestQueueManager;
import unnamed.SessionController;

/**
 * The wallet home, opened from the mine tab's wallet card, against the wallet server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletActivityTest {
    private Backend backend;
    private final WalletScreens screens = new WalletScreens();

    @Before
    public void setUp() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionHelper.PERMISSIONS);
        AppApplication.welcomeShown = true;
        backend = Backend.start();
        // Picasso's dispatcher thread ends with each test, so each test gets a new singleton.
        Field singleton = Picasso.class.getDeclaredField("singleton");
        singleton.setAccessible(true);
        singleton.set(null, null);
        new RequestQueueManager.Initializer(AppApplication.instance).build();
    }

    @After
    public void tearDown() {
        screens.destroyAll();
        SessionController.getInstance(AppApplication.instance).logout();
        AppApplication.welcomeShown = false;
        backend.stop();
    }

    /** Logged in, the mine tab's wallet card opens the wallet home, which waits for the server's answer. */
    private WalletActivity openFromMineTab() throws InterruptedException {
        User user = new User();
        user.id = 1001;
        user.token = "token-1001-5";
        SessionController.getInstance(AppApplication.instance).loginSuccess(user);
        MainActivity main = screens.open(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("fragment_id", MainActivity.TAB_MINE));
        ViewGroup cards = (ViewGroup) main.findViewById(com.sankuai.meituan.takeoutnew.R.id.ll_mine_content_container);
        WalletScreens.waitFor(() -> cards.getChildCount() > 0);
        ((ViewGroup) cards.getChildAt(0).findViewById(com.sankuai.meituan.takeoutnew.R.id.ll_mine_card_items)).getChildAt(0).performClick();
        WalletActivity wallet = screens.follow(main, WalletActivity.class);
        ViewGroup functions = (ViewGroup) wallet.findViewById(R.id.wallet_home_functions);
        WalletScreens.waitFor(() -> functions.getChildCount() > 0);
        return wallet;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void theHomeShowsTheBalanceEntryBannersAndServicesAndEachOpensItsLink() throws Exception {
        WalletActivity wallet = openFromMineTab();

        ViewGroup functions = (ViewGroup) wallet.findViewById(R.id.wallet_home_functions);
        assertEquals(3, functions.getChildCount());
        assertEquals("余额", text(functions.getChildAt(0), R.id.wallet_home_function_name));
        assertEquals("¥128.50", text(functions.getChildAt(0), R.id.wallet_home_function_desc));
        functions.getChildAt(0).performClick();
        Intent balance = shadowOf(wallet).getNextStartedActivity();
        assertEquals("meituanpayment://wallet/balance", balance.getDataString());

        ViewGroup banners = (ViewGroup) wallet.findViewById(R.id.wallet_home_banner);
        assertEquals(View.VISIBLE, banners.getVisibility());
        ImageView banner = (ImageView) banners.getChildAt(0);
        WalletScreens.waitFor(() -> banner.getDrawable() instanceof BitmapDrawable);
        assertEquals(750, ((BitmapDrawable) banner.getDrawable()).getBitmap().getWidth());
        banner.performClick();
        Intent campaign = shadowOf(wallet).getNextStartedActivity();
        assertEquals("http://pay.example/campaign", campaign.getDataString());

        // Three services and a default cell fill the grid's rows of three.
        GridView services = (GridView) wallet.findViewById(R.id.wallet_home_services);
        assertEquals(6, services.getAdapter().getCount());
        View withdrawals = services.getAdapter().getView(0, null, services);
        assertEquals("提现记录", text(withdrawals, R.id.wallet_home_service_name));
        withdrawals.performClick();
        assertEquals(WalletPageActivity.class, screens.follow(wallet, WalletPageActivity.class).getClass());
        View noLink = services.getAdapter().getView(2, null, services);
        assertEquals("生活缴费", text(noLink, R.id.wallet_home_service_name));
        assertEquals(false, noLink.hasOnClickListeners());
    }
}
