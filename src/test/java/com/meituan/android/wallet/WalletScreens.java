package com.meituan.android.wallet;

import static com.sankuai.meituan.takeoutnew.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;

import com.meituan.android.library.R;
import com.meituan.android.wallet.index.WalletActivity;
import com.meituan.passport.pojo.User;
import com.sankuai.meituan.takeoutnew.AppApplication;
import com.sankuai.meituan.takeoutnew.ui.page.main.MainActivity;
import com.squareup.picasso.Picasso;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import server.Backend;
import unnamed.PermissionHelper;
import unnamed.RequestQueueManager;
import unnamed.SessionController;

/**
 * The wallet screens of a test, against the backend stand-in: opened by following the links the
 * app starts from the mine tab on, destroyed at the end (the user is logged out again).
 */
public final class WalletScreens {
    private final List<ActivityController<?>> opened = new ArrayList<>();
    private Backend backend;

    public Backend start() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionHelper.PERMISSIONS);
        AppApplication.welcomeShown = true;
        backend = Backend.start();
        // Picasso's dispatcher thread ends with each test, so each test gets a new singleton.
        Field singleton = Picasso.class.getDeclaredField("singleton");
        singleton.setAccessible(true);
        singleton.set(null, null);
        new RequestQueueManager.Initializer(AppApplication.instance).build();
        return backend;
    }

    public void stop() {
        for (ActivityController<?> controller : opened) {
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        SessionController.getInstance(AppApplication.instance).logout();
        AppApplication.welcomeShown = false;
        backend.stop();
    }

    /** Logged in, the mine tab's wallet card opens the wallet home, which waits for the server's answer. */
    public WalletActivity openHomeFromMineTab() throws InterruptedException {
        User user = new User();
        user.id = 1001;
        user.token = "token-1001-5";
        SessionController.getInstance(AppApplication.instance).loginSuccess(user);
        MainActivity main = open(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("fragment_id", MainActivity.TAB_MINE));
        ViewGroup cards = (ViewGroup) main.findViewById(com.sankuai.meituan.takeoutnew.R.id.ll_mine_content_container);
        waitFor(() -> cards.getChildCount() > 0);
        ((ViewGroup) cards.getChildAt(0).findViewById(com.sankuai.meituan.takeoutnew.R.id.ll_mine_card_items)).getChildAt(0).performClick();
        WalletActivity wallet = follow(main, WalletActivity.class);
        ViewGroup functions = (ViewGroup) wallet.findViewById(R.id.wallet_home_functions);
        waitFor(() -> functions.getChildCount() > 0);
        return wallet;
    }

    /** The wallet home's withdraw records service opens the records page, which waits for its first rows. */
    public WalletPageActivity openWithdrawRecords(Activity home) throws InterruptedException {
        GridView services = (GridView) home.findViewById(R.id.wallet_home_services);
        waitFor(() -> services.getAdapter().getCount() > 0);
        shadowOf(home).clearNextStartedActivities();
        services.getAdapter().getView(0, null, services).performClick();
        WalletPageActivity records = follow(home, WalletPageActivity.class);
        ListView list = (ListView) records.findViewById(R.id.wallet__list);
        // The list counts its more row too: wait for the records themselves.
        waitFor(() -> list.getCount() > list.getFooterViewsCount());
        return records;
    }

    /** Follows the screen's last start to the screen it resolves to in the app, which must be the expected one. */
    public <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull(next);
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(next, 0);
        assertEquals(expected.getName(), target.activityInfo.name);
        return open(expected, next);
    }

    public <T extends Activity> T open(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /** The controller of the screen opened index-th (from 0). */
    public ActivityController<?> opened(int index) {
        return opened.get(index);
    }
}
