/*
 * Robolectric tests drive the group-cart page against a local backend that each test starts and
 * stops. setUp logs in user 1001, empties shop 501's cart and builds a plain activity to launch
 * from. openGroupCart adds the first goods, shares the cart, captures the intent that sharing
 * starts and builds the page from it. A second participant is played by posting forms straight to
 * the backend under user 2002, and the page catches up either by running its poll task or by
 * receiving the push broadcast. tearDown resets the shared singletons and static flag so each test
 * starts with an empty cart and no session.
 */
package com.sankuai.meituan.takeoutnew.ui.poi.shop.multiperson;

import static com.sankuai.meituan.takeoutnew.Waits.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.meituan.passport.pojo.User;
import com.sankuai.meituan.takeoutnew.AppApplication;
import com.sankuai.meituan.takeoutnew.R;
import com.sankuai.meituan.takeoutnew.widget.pulltorefresh.PullToRefreshView;
import com.sankuai.waimai.ceres.model.goods.GoodsSpu;
import com.sankuai.waimai.ceres.util.dialog.CustomDialog;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.Backend;
import unnamed.RequestQueueManager;
import unnamed.SessionController;
import unnamed.ShopCartManager2;

@RunWith(RobolectricTestRunner.class)
public class MultiPersonOrderActivityTest {
    /**
     * Shop id used for the local cart and also as poi_id in the other participant's shop_carts
     * payload.
     */
    private static final long NOODLE_HOUSE = 501;

    private Backend backend;
    /**
     * Launching page passed to shareBill; its started-activity queue is where the group-cart
     * intent appears.
     */
    private Activity shopPage;
    /**
     * Null until openGroupCart runs; tearDown uses it to take the page through its lifecycle.
     */
    private ActivityController<MultiPersonOrderActivity> pageController;

    @Before
    public void setUp() throws Exception {
        // Static flag, so tearDown sets it back to false to keep it from reaching later tests.
        AppApplication.welcomeShown = true;
        backend = Backend.start();
        new RequestQueueManager.Initializer(AppApplication.instance).build();
        User user = new User();
        user.id = 1001;
        // The owner is user 1001, the same id the tests use when they post owner actions from
        // another phone.
        user.token = "token-1001-7";
        SessionController.getInstance(AppApplication.instance).loginSuccess(user);
        // The cart store is a singleton that outlives a test, so shop 501 is emptied here and
        // again in tearDown.
        ShopCartManager2.getInstance().getCartStore().clearItems(NOODLE_HOUSE);
        shopPage = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        // Dismisses any dialog a test left showing before the page is destroyed.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null) {
            dialog.dismiss();
        }
        if (pageController != null) {
            // Follows the lifecycle order pause, stop, destroy.
            pageController.pause().stop().destroy();
        }
        ShopCartManager2.getInstance().getCartStore().clearItems(NOODLE_HOUSE);
        SessionController.getInstance(AppApplication.instance).logout();
        backend.stop();
        AppApplication.welcomeShown = false;
    }

    /**
     * Reads the backend's data.json on each call and maps the index-th spu of the first cart shop
     * to a GoodsSpu; index 0 is the owner's goods.
     */
    private static GoodsSpu goods(int index) throws IOException {
        try (InputStream in = Backend.class.getResourceAsStream("data.json")) {
            JsonObject data = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), JsonObject.class);
            return new Gson().fromJson(data.getAsJsonObject("cart").getAsJsonArray("shops").get(0).getAsJsonObject()
                    .getAsJsonArray("spus").get(index), GoodsSpu.class);
        }
    }

    /** The owner shares the shop's cart as a group cart; the page opens on it. */
    private MultiPersonOrderActivity openGroupCart() throws Exception {
        GoodsSpu noodles = goods(0);
        // Puts one unit of the first sku of goods 0 into shop 501's cart, so the shared cart is
        // not empty.
        ShopCartManager2.getInstance().addSkuFromContext(AppApplication.instance, NOODLE_HOUSE, noodles, noodles.getSkuList().get(0), null);
        MultiPersonOrderActivity.shareBill(NOODLE_HOUSE, "", null, shopPage, "shop", 0);
        // The page is not started at once, so this waits for the intent; peek leaves it queued for
        // getNextStartedActivity below.
        waitUntil(() -> shadowOf(shopPage).peekNextStartedActivity() != null);
        Intent intent = shadowOf(shopPage).getNextStartedActivity();
        // Built from the captured intent so the page gets exactly what shareBill put in; setup
        // runs create through resume.
        pageController = Robolectric.buildActivity(MultiPersonOrderActivity.class, intent).setup();
        MultiPersonOrderActivity page = pageController.get();
        // Runs main-looper tasks posted while the page started, so its first load is on screen
        // before tests assert.
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    /**
     * Each child of ll_multi_person_parts is a block whose children must all be TextViews; their
     * texts are joined one per line so tests can use contains.
     */
    private static String parts(Activity page) {
        StringBuilder text = new StringBuilder();
        ViewGroup parts = (ViewGroup) page.findViewById(R.id.ll_multi_person_parts);
        for (int i = 0; i < parts.getChildCount(); i++) {
            ViewGroup block = (ViewGroup) parts.getChildAt(i);
            for (int j = 0; j < block.getChildCount(); j++) {
                text.append(((TextView) block.getChildAt(j)).getText()).append('\n');
            }
        }
        return text.toString();
    }

    /** What a second participant's phone sends. */
    private String asOtherParticipant(String path, String cartId, String form) throws IOException {
        // User 2002 differs from the logged-in owner 1001, so the backend treats this as another
        // participant.
        return send("2002", path, cartId, form);
    }

    /** A request of the user's app on another phone. */
    private String send(String user, String path, String cartId, String form) throws IOException {
        // setDoOutput makes the request a POST to the backend under /api/v6 plus the given path.
        HttpURLConnection connection = (HttpURLConnection) new URL(backend.url() + "/api/v6" + path).openConnection();
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            // The form is appended as given, so callers must URL-encode its values; an empty form
            // leaves a trailing '&'.
            out.write(("userid=" + user + "&cart_id=" + cartId + "&" + form).getBytes(StandardCharsets.UTF_8));
        }
        // HttpURLConnection throws IOException here when the backend answers with an error status.
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static String cartId(Activity page) {
        // The cart id the page stored in its preferences; empty if nothing was stored.
        return unnamed.TakeoutPrefs.getString(page, "multi_person_order_cart_id", "");
    }

    @Test
    public void theOwnerStartsAGroupCartFromTheShopsCart() throws Exception {
        MultiPersonOrderActivity page = openGroupCart();

        // The whole parts text is the failure message, so a failing run shows what was rendered.
        assertTrue(parts(page), parts(page).contains("牛肉面 x1 ¥18"));
        // With only one unit of goods 0 in the cart, the total equals that single line.
        assertEquals("¥18", ((TextView) page.findViewById(R.id.txt_multi_person_total)).getText().toString());
        assertEquals(View.VISIBLE, page.findViewById(R.id.btn_multi_person_checkout).getVisibility());
    }

    @Test
    public void anotherParticipantsGoodsAppearThroughTheCheckAndThePush() throws Exception {
        MultiPersonOrderActivity page = openGroupCart();
        String cartId = cartId(page);
        // Runs one poll and waits for the state it sets before the other participant changes the
        // cart.
        new MultiPersonOrderActivity$PollTask(page, null).run();
        waitUntil(() -> MultiPersonOrderActivity.access$3700(page) != null);

        // Adds two of spu 9002, sku 90021 to shop 501 in the shared cart; the JSON is encoded
        // because send writes the form unchanged.
        asOtherParticipant("/cart/modify", cartId, "shop_carts=" + URLEncoder.encode(
                "[{\"poi_id\":501,\"product_list\":[{\"spu_id\":9002,\"sku_id\":90021,\"count\":2}]}]", "UTF-8"));
        new MultiPersonOrderActivity$PollTask(page, null).run();
        // This change reaches the page through the poll.
        waitUntil(() -> parts(page).contains("煎饺 x2 ¥24"));

        // The remark change reaches the page through the push broadcast instead, so both update
        // paths are covered.
        asOtherParticipant("/cart/modify", cartId, "title=" + URLEncoder.encode("不要香菜", "UTF-8"));
        page.sendBroadcast(new Intent("com.sankuai.meituan.takeoutnew.action_has_multi_person_order_push"));
        waitUntil(() -> parts(page).contains("备注：不要香菜"));
        // ¥42 is the owner's ¥18 plus ¥24 for the two units added by the other participant.
        assertEquals("¥42", ((TextView) page.findViewById(R.id.txt_multi_person_total)).getText().toString());
    }

    @Test
    public void theOwnersOrderLocksTheCartAndGoesOnToTheCheckout() throws Exception {
        MultiPersonOrderActivity page = openGroupCart();

        page.findViewById(R.id.btn_multi_person_checkout).performClick();

        // The other participant's reply carries the lock message once the checkout's lock has
        // reached the backend.
        waitUntil(() -> asOtherParticipantSees(page, "拼单已锁定"));
        // After locking, the page goes on to start the checkout screen.
        waitUntil(() -> shadowOf(page).peekNextStartedActivity() != null);
    }

    @Test
    public void aLockedCartTakesNoRemarkUntilTheOwnerUnlocksIt() throws Exception {
        MultiPersonOrderActivity page = openGroupCart();
        // The owner locks from another phone, so the page learns of it only through the push
        // below.
        send("1001", "/cart/lock", cartId(page), "");

        page.sendBroadcast(new Intent("com.sankuai.meituan.takeoutnew.action_has_multi_person_order_push"));
        waitUntil(() -> page.findViewById(R.id.include_multi_person_order_lock).getVisibility() == View.VISIBLE);
        // While the lock overlay shows, saving a remark is disabled.
        assertTrue(!page.findViewById(R.id.btn_multi_person_remark_save).isEnabled());

        page.findViewById(R.id.btn_multi_person_order_unlock).performClick();
        waitUntil(() -> page.findViewById(R.id.include_multi_person_order_lock).getVisibility() == View.GONE);
        // Unlocking hides the overlay and enables saving again.
        assertTrue(page.findViewById(R.id.btn_multi_person_remark_save).isEnabled());
    }

    /**
     * Rethrows IOException unchecked so the check can run inside a waitUntil lambda without
     * declaring it.
     */
    private boolean asOtherParticipantSees(Activity page, String message) {
        try {
            return asOtherParticipant("/cart/modify", cartId(page), "head=").contains(message);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The page tells that the cart was cancelled and closes once the notice is confirmed. */
    private static void assertClosesAfterTheCancelledNotice(MultiPersonOrderActivity page) throws InterruptedException {
        // The notice appears asynchronously, so this waits until the latest dialog is a showing
        // AlertDialog.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog notice = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("拼单已取消", shadowOf(notice).getMessage().toString());

        notice.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the tasks the confirm click posted, so the page is finishing before the assertion.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.isFinishing());
    }

    /** Without a push, the check finds the cart ended elsewhere; the page closes after its notice. */
    @Test
    public void theCheckFindsACartEndedElsewhere() throws Exception {
        MultiPersonOrderActivity page = openGroupCart();
        // The cancel comes from the owner's other phone; no broadcast is sent, so only the poll
        // below can find it.
        send("1001", "/cart/cancel", cartId(page), "");

        new MultiPersonOrderActivity$PollTask(page, null).run();
        assertClosesAfterTheCancelledNotice(page);
    }

    /** A pull whose load could not reach the server ends, so the user can pull again. */
    @Test
    public void aPullThatCouldNotReachTheServerEnds() throws Exception {
        MultiPersonOrderActivity page = openGroupCart();
        PullToRefreshView pull = (PullToRefreshView) page.findViewById(R.id.pull_multi_person_order);
        // A first pull against the working backend must finish before connections are refused, so
        // the second pull starts from an idle view.
        pull.refresh();
        waitUntil(() -> !pull.isRefreshing());
        Backend.refuseAll();

        pull.refresh();

        // A refused load shows the network-error toast.
        waitUntil(() -> "网络信号不佳，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        // The refreshing state must still end after the failure.
        waitUntil(() -> !pull.isRefreshing());
    }

    @Test
    public void aParticipantLeavesARemark() throws Exception {
        MultiPersonOrderActivity page = openGroupCart();

        ((EditText) page.findViewById(R.id.edit_multi_person_remark)).setText("少辣");
        page.findViewById(R.id.btn_multi_person_remark_save).performClick();

        waitUntil(() -> parts(page).contains("备注：少辣"));
    }

    @Test
    public void leavingConfirmedCancelsTheCartAndClosesThePage() throws Exception {
        MultiPersonOrderActivity page = openGroupCart();

        page.onBackPressed();
        ((CustomDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        waitUntil(page::isFinishing);
        // The other participant's reply shows the cancel reached the backend.
        assertTrue(asOtherParticipantSees(page, "拼单已取消"));
    }

    @Test
    public void aCartEndedElsewhereClosesThePageAfterItsNotice() throws Exception {
        MultiPersonOrderActivity page = openGroupCart();
        send("1001", "/cart/cancel", cartId(page), "");

        // Same cancel as theCheckFindsACartEndedElsewhere, but the page hears of it through the
        // push broadcast.
        page.sendBroadcast(new Intent("com.sankuai.meituan.takeoutnew.action_has_multi_person_order_push"));
        assertClosesAfterTheCancelledNotice(page);
    }
}
