package com.meituan.android.mtnb;

import static com.meituan.android.paycommon.lib.WebView.WebViewActivityTest.trustTheAppsDomains;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.KnbContainerTest.pageCalls;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import unnamed.TitansEnv;

@RunWith(RobolectricTestRunner.class)
public class MTNBActivityTest {

    private final List<ActivityController<MTNBActivity>> opened = new ArrayList<>();

    @Before
    public void setUp() {
        trustTheAppsDomains();
    }

    @After
    public void tearDown() {
        for (ActivityController<MTNBActivity> controller : opened) {
            controller.pause().stop().destroy();
        }
        TitansEnv.init();
    }

    private MTNBActivity open(Intent intent) {
        ActivityController<MTNBActivity> controller = Robolectric.buildActivity(MTNBActivity.class, intent)
                .create().start().resume().visible();
        opened.add(controller);
        return controller.get();
    }

    private MTNBActivity openLink(String link) {
        return open(new Intent(Intent.ACTION_VIEW, Uri.parse(link)).setClass(RuntimeEnvironment.getApplication(), MTNBActivity.class));
    }

    /** The page calls the bridge the way its JS does (with callback cb_9); returns what its web view loaded last. */
    private static String call(MTNBActivity page, String module, String method, String params) {
        pageCalls(page.webView, module, method, params);
        return shadowOf(page.webView).getLastLoadedUrl();
    }

    @Test
    public void aLinkLoadsThePageWithItsTitleAndBackWalksHistoryThenCloses() {
        MTNBActivity page = openLink("shopapp://www.shop.example/web?url="
                + Uri.encode("http://i.mainsite.example/event") + "&msid=m1&other=x");
        assertEquals("http://i.mainsite.example/event?msid=m1", shadowOf(page.webView).getLastLoadedUrl());

        String reply = call(page, "webview", "setTitle", "{\"title\":\"Coupons\"}");
        assertEquals("Coupons", page.titleView.getText().toString());
        assertTrue(reply.contains("\"callbackId\":\"cb_9\""));

        shadowOf(page.webView).pushEntryToHistory("http://i.mainsite.example/event");
        shadowOf(page.webView).pushEntryToHistory("http://i.mainsite.example/event/rules");
        page.onBackPressed();
        assertEquals(1, shadowOf(page.webView).getGoBackInvocations());
        assertFalse(page.isFinishing());
        page.onBackPressed();
        assertTrue(page.isFinishing());
    }

    @Test
    public void aLinkToAnOutsidePageLeavesTheBridgeWindowEmpty() {
        MTNBActivity page = openLink("shopapp://www.shop.example/web?url=" + Uri.encode("http://other-shop.example/menu"));

        assertNull(shadowOf(page.webView).getLastLoadedUrl());
    }

    @Test
    public void openWindowLoadsTheUrlInANewWindowAndCloseWindowFinishes() {
        MTNBActivity page = open(new Intent().putExtra("url", "http://i.waimai.example/a"));

        call(page, "webview", "open", "{\"url\":\"http://i.waimai.example/b\",\"style\":\"slideUp\"}");
        Intent started = shadowOf(page).getNextStartedActivity();
        MTNBActivity window = open(started);
        assertEquals("http://i.waimai.example/b", shadowOf(window.webView).getLastLoadedUrl());

        call(window, "webview", "close", "{}");
        assertTrue(window.isFinishing());
    }

    @Test
    public void promptShowsTheDialogAndRepliesWithTheTypedText() {
        MTNBActivity page = open(new Intent().putExtra("url", "http://i.waimai.example/a"));
        String before = call(page, "system", "prompt", "{\"title\":\"Name\",\"hint\":\"nick\"}");

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        EditText input = dialog.findViewById(unnamedEditorId());
        assertEquals("nick", input.getHint().toString());
        input.setText("Li");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        String reply = shadowOf(page.webView).getLastLoadedUrl();
        assertFalse(reply.equals(before));
        assertTrue(reply, reply.contains("\"ok\":true") && reply.contains("\"text\":\"Li\""));
    }

    @Test
    public void confirmCancelRepliesNotOk() {
        MTNBActivity page = open(new Intent().putExtra("url", "http://i.waimai.example/a"));
        call(page, "system", "confirm", "{\"message\":\"Leave?\"}");

        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();

        assertTrue(shadowOf(page.webView).getLastLoadedUrl().contains("\"ok\":false"));
    }

    @Test
    public void pageDrivesTheActionBarAndItsMenu() {
        MTNBActivity page = open(new Intent().putExtra("url", "http://i.waimai.example/a"));

        call(page, "webview", "setLLButton", "{\"buttons\":[{\"text\":\"Rules\",\"url\":\"http://i.waimai.example/r\"}]}");
        assertEquals("Rules", page.optionsMenu.getItem(0).getTitle().toString());

        call(page, "webview", "setNavigationBarHidden", "{\"hidden\":true}");
        assertFalse(page.getSupportActionBar().isShowing());

        assertTrue(call(page, "webview", "setBackgroundColor", "{\"color\":\"#zz\"}").contains("\"code\":1"));
    }

    @Test
    public void aButtonWithoutALinkKeepsTheButtonsAfterIt() {
        MTNBActivity page = open(new Intent().putExtra("url", "http://i.waimai.example/a"));

        call(page, "webview", "setLLButton", "{\"buttons\":[{\"text\":\"Help\"},{\"text\":\"Rules\",\"url\":\"http://i.waimai.example/r\"}]}");
        assertEquals(2, page.optionsMenu.size());
        assertEquals("Rules", page.optionsMenu.getItem(1).getTitle().toString());
    }

    @Test
    public void aSubscribedPageEventReachesThePageWhenTheWindowDisappears() {
        ActivityController<MTNBActivity> controller = Robolectric.buildActivity(MTNBActivity.class,
                new Intent().putExtra("url", "http://i.waimai.example/a")).setup();
        MTNBActivity page = controller.get();
        call(page, "message", "subscribe", "{\"topic\":\"disappear\",\"listenerId\":\"7\"}");

        controller.pause().stop();
        ShadowLooper.idleMainLooper();
        assertEquals("javascript:MTNB._handleMessageFromApp(7);", shadowOf(page.webView).getLastLoadedUrl());
        controller.destroy();
    }

    private static int unnamedEditorId() {
        return R.id.webview_editor;
    }
}
