/*
 * Robolectric tests open the main screen straight on the Mine tab through its fragment_id extra,
 * sometimes after logIn, then wait until the backend's answer has filled the header and cards
 * before asserting. Each tap is checked by reading the next started intent from the shadow
 * activity. Where that intent goes to SchemeDispatchActivity or the account page, the test builds
 * that activity itself to see where it leads, then destroys it. The inherited controller field
 * holds the main screen each test works on.
 */
package com.sankuai.meituan.takeoutnew.ui.page.main.mine;

import static com.sankuai.meituan.takeoutnew.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.android.mtnb.MTNBActivity;
import com.sankuai.meituan.takeoutnew.R;
import com.sankuai.meituan.takeoutnew.ui.page.boot.SchemeDispatchActivity;
import com.sankuai.meituan.takeoutnew.ui.page.main.MainActivity;
import com.sankuai.meituan.takeoutnew.ui.page.main.MainScreenTestBase;
import com.sankuai.meituan.takeoutnew.ui.user.account.MyAccountActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import unnamed.UserController;

@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest extends MainScreenTestBase {

    /**
     * Keeps the controller in the inherited field so later steps reach the same activity; setup()
     * runs the lifecycle through resume, so the tab's views exist on return.
     */
    private MainActivity openMineTab() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("fragment_id", MainActivity.TAB_MINE);
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        return controller.get();
    }

    /**
     * The id must name a TextView in the current layout; a missing view makes this throw instead
     * of returning text.
     */
    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /** Logged in, the Mine tab shows the user, the greeting, VIP and the cards from the backend. */
    @Test
    public void theMineTabShowsTheUserVipAndTheCards() throws Exception {
        logIn(1001);
        final MainActivity main = openMineTab();
        final ViewGroup cards = (ViewGroup) main.findViewById(R.id.ll_mine_content_container);
        // Both conditions must hold, because filled cards alone do not show that the user's name
        // has been applied yet.
        waitFor(() -> cards.getChildCount() > 0 && "diner".equals(text(main, R.id.txt_mine_user_name)));

        assertEquals("diner", text(main, R.id.txt_mine_user_name));
        assertEquals("你好，diner", text(main, R.id.txt_mine_header_text));
        assertEquals("开通会员 每月领红包", text(main, R.id.txt_mine_vip_entry));
        assertEquals(View.VISIBLE, main.findViewById(R.id.txt_mine_messages).getVisibility());
        assertEquals("我的服务", ((TextView) cards.getChildAt(0).findViewById(R.id.txt_mine_card_title)).getText().toString());
        ViewGroup items = (ViewGroup) cards.getChildAt(0).findViewById(R.id.ll_mine_card_items);
        assertEquals(2, items.getChildCount());

        items.getChildAt(1).performClick(); // the help card's web page, through the in-app browser's dispatch link
        // The tap only starts the dispatch activity; building it runs its forwarding, and the
        // intent that forwarding starts is the page actually opened.
        ActivityController<SchemeDispatchActivity> dispatch =
                Robolectric.buildActivity(SchemeDispatchActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        Intent page = shadowOf(dispatch.get()).getNextStartedActivity();
        dispatch.pause().stop().destroy();
        assertEquals(MTNBActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://help.shop.example/", page.getStringExtra("url"));
    }

    /** Logged in, the user name opens the account page, whose logout ends the session and goes back to the main screen. */
    @Test
    public void theUserNameOpensTheAccountPageWhoseLogoutEndsTheSession() throws Exception {
        logIn(1001);
        final MainActivity main = openMineTab();
        waitFor(() -> "diner".equals(text(main, R.id.txt_mine_user_name)));

        // Drops intents queued while the screen opened, so the next read returns the one started
        // by this tap.
        shadowOf(main).clearNextStartedActivities();
        main.findViewById(R.id.txt_mine_user_name).performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(MyAccountActivity.class.getName(), opened.getComponent().getClassName());
        ActivityController<MyAccountActivity> account = Robolectric.buildActivity(MyAccountActivity.class, opened).setup();
        account.get().findViewById(R.id.btn_account_logout).performClick();
        waitFor(account.get()::isFinishing); // once the cart is synced (at once when nothing changed)
        // Read before the page is destroyed, so it records whether the logout itself finished the
        // account page.
        boolean closed = account.get().isFinishing();
        Intent next = shadowOf(account.get()).getNextStartedActivity();
        account.pause().stop().destroy();

        // The login state is read with the main screen as context, after the account page is gone.
        assertFalse(UserController.getInstance().isLoggedIn(main));
        assertTrue(closed);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // the open main screen (under the account page) takes it, not a second one
        int forward = Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP;
        // Masking keeps only the two flags, so other flags on the intent cannot fail the check,
        // while both must be set to match.
        assertEquals(forward, next.getFlags() & forward);
    }

    /** Logged out, the header offers login, and a card that needs login asks for it first. */
    @Test
    public void loggedOutACardThatNeedsLoginAsksForIt() throws Exception {
        final MainActivity main = openMineTab();
        final ViewGroup cards = (ViewGroup) main.findViewById(R.id.ll_mine_content_container);
        // There is no name to wait for when logged out, so filled cards alone mark the end of the
        // load.
        waitFor(() -> cards.getChildCount() > 0);

        assertEquals(main.getString(R.string.mine_login_entry), text(main, R.id.txt_mine_user_name));
        assertEquals(View.GONE, main.findViewById(R.id.txt_mine_vip_entry).getVisibility());
        ViewGroup items = (ViewGroup) cards.getChildAt(0).findViewById(R.id.ll_mine_card_items);
        // Cleared so the login screen read below is the one this tap started.
        shadowOf(main).clearNextStartedActivities();
        items.getChildAt(0).performClick();

        assertEquals("请先登录~", ShadowToast.getTextOfLatestToast());
        assertEquals("com.meituan.passport.LoginActivity", shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
