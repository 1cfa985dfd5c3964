package com.meituan.android.paycommon.lib.WebView;

import static com.sankuai.meituan.takeoutnew.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.KnbContainerTest.find;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import com.dianping.titans.ui.ComplexButton;

import server.Backend;

import unnamed.CopyTextJsHandler;
import unnamed.JsHandlerRegistry;
import unnamed.KnbMediaTest;
import unnamed.LinkOpener;
import unnamed.MtnbBridgeTest;
import unnamed.PermissionHelper;
import unnamed.PickContactJsHandler;
import unnamed.TitansEnv;
import unnamed.UrlWhitelist;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    private final List<ActivityController<?>> opened = new ArrayList<>();
    private Backend backend;

    @After
    public void tearDown() {
        for (ActivityController<?> controller : opened) {
            controller.pause().stop().destroy();
        }
        if (backend != null) {
            backend.stop();
        }
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).create().start().resume().visible();
        opened.add(controller);
        return controller.get();
    }

    private Activity caller() {
        return open(Activity.class, new Intent());
    }

    private WebViewActivity openPage(String url) {
        Activity caller = caller();
        LinkOpener.openLink(caller, url);
        Intent started = shadowOf(caller).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), started.getComponent().getClassName());
        return open(WebViewActivity.class, started);
    }

    @Test
    public void aWebLinkOpensInTheContainerAndLoadsThePage() {
        WebViewActivity page = openPage("http://i.waimai.example/help?id=3");

        assertEquals("http://i.waimai.example/help?id=3", shadowOf(page.getWebView()).getLastLoadedUrl());
    }

    @Test
    public void aFailedLoadShowsTheErrorMaskAndATapLoadsAgain() {
        WebViewActivity page = openPage("http://i.waimai.example/closed");
        android.webkit.WebViewClient client = shadowOf(page.getWebView()).getWebViewClient();

        client.onReceivedError(page.getWebView(), -2, "host lookup", "http://i.waimai.example/closed");
        assertTrue(errorMaskShown(page));

        errorMask(page).performClick();
        assertFalse(errorMaskShown(page));
        assertEquals(1, shadowOf(page.getWebView()).getReloadInvocations());
    }

    @Test
    public void backGoesBackInThePageHistoryThenCloses() {
        WebViewActivity page = openPage("http://i.waimai.example/help");
        // the page follows a link: the shadow WebView keeps history only as told
        shadowOf(page.getWebView()).pushEntryToHistory("http://i.waimai.example/help");
        shadowOf(page.getWebView()).pushEntryToHistory("http://i.waimai.example/help/detail");

        page.onBackPressed();
        assertEquals(1, shadowOf(page.getWebView()).getGoBackInvocations());
        assertFalse(page.isFinishing());

        page.onBackPressed();
        assertTrue(page.isFinishing());
    }

    @Test
    public void anOutsidePageGetsTheNavigateBarWhoseButtonsWalkAndReloadThePage() {
        WebViewActivity page = openPage("http://other-shop.example/menu");
        View bar = page.findViewById(com.sankuai.meituan.android.knb.R.id.refresh);
        assertEquals(View.VISIBLE, ((View) bar.getParent().getParent()).getVisibility());
        shadowOf(page.getWebView()).pushEntryToHistory("http://other-shop.example/menu");
        shadowOf(page.getWebView()).pushEntryToHistory("http://other-shop.example/menu/2");

        page.findViewById(com.sankuai.meituan.android.knb.R.id.backward).performClick();
        page.findViewById(com.sankuai.meituan.android.knb.R.id.refresh).performClick();

        assertEquals(1, shadowOf(page.getWebView()).getGoBackInvocations());
        assertEquals(1, shadowOf(page.getWebView()).getReloadInvocations());
        assertFalse(page.isFinishing());
    }

    /** Trusts the app's domains, as WebSdk.init does at the app's start. */
    public static void trustTheAppsDomains() {
        for (String domain : new UrlWhitelist().getPrefixes()) {
            TitansEnv.addPrefix(domain);
        }
    }

    @Test
    public void aTrustedPageHasNoNavigateBar() {
        trustTheAppsDomains();
        WebViewActivity page = openPage("http://i.mainsite.example/help");
        View bar = (View) page.findViewById(com.sankuai.meituan.android.knb.R.id.refresh).getParent().getParent();
        assertEquals(View.GONE, bar.getVisibility());
    }

    @Test
    public void theTitleBarsActionsShowTextOrAnImageLoadedFromTheServer() throws Exception {
        Backend backend = Backend.start();
        try {
            WebViewActivity page = openPage("http://i.waimai.example/help");
            final int[] clicks = {0};
            View.OnClickListener click = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clicks[0]++;
                }
            };
            page.getWebViewUi().setLeftTextButton("Close", null, true, click);
            page.getWebViewUi().setRightTextButton("", "http://img.waimai.example/img/welcome_ad.png", true, click);

            ComplexButton left = (ComplexButton) find(page.getWindow().getDecorView(), TextView.class, "Close").getParent();
            left.performClick();
            assertEquals(1, clicks[0]);
            ComplexButton right = (ComplexButton) ((ViewGroup) left.getParent()).getChildAt(3);
            waitFor(() -> right.imageView.getDrawable() != null);
            assertNotNull(right.imageView.getDrawable());
            assertEquals(View.VISIBLE, right.imageView.getVisibility());

            page.getWebViewUi().setLeftTextButton("Close", null, false, click);
            assertEquals(View.GONE, left.getVisibility());
        } finally {
            backend.stop();
        }
    }

    @Test
    public void anAppLinkNothingOpensShowsTheDialog() {
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Activity caller = caller();

        LinkOpener.openLink(caller, "nowhere://page/none");

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
    }

    @Test
    public void anMtnbCallFromThePageSetsTheTitleBarAndIsAnswered() {
        WebViewActivity page = openPage("http://i.waimai.example/help");

        page.new JsEntry().dispatchRequest("{\"businessName\":\"basic\",\"moduleName\":\"webview\",\"methodName\":\"setTitle\","
                + "\"callbackId\":\"cb_t1\",\"params\":{\"title\":\"Help\"}}");
        ShadowLooper.idleMainLooper();

        assertTrue(titleBarShows(page.getWindow().getDecorView(), "Help"));
        assertEquals("javascript:MTNB._handleMessageFromApp({\"callbackId\":\"cb_t1\",\"data\":{\"code\":0,\"message\":\"ok\"}});",
                shadowOf(page.getWebView()).getLastLoadedUrl());
    }

    @Test
    public void aTabChangeInTheTitleIsSentToThePagesSubscriber() throws Exception {
        WebViewActivity page = openPage("http://i.waimai.example/orders");
        page.new JsEntry().dispatchRequest("{\"businessName\":\"basic\",\"moduleName\":\"message\",\"methodName\":\"subscribe\","
                + "\"callbackId\":\"cb_s1\",\"params\":{\"topic\":\"tabChange\",\"listenerId\":\"l9\"}}");
        ShadowLooper.idleMainLooper();

        page.getWebViewUi().setTitleContentParams(new JSONObject("{\"tabs\":[\"Now\",\"Done\"]}"));
        page.findViewById(com.sankuai.meituan.android.knb.R.id.tab2).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals("javascript:MTNB._handleMessageFromApp({\"a\":\"l9\",\"b\":{\"event\":\"tabChange\",\"index\":1}});",
                shadowOf(page.getWebView()).getLastLoadedUrl());
    }

    @Test
    public void aKnbCallFromThePageRunsItsHandlerAndIsAnswered() {
        JsHandlerRegistry.register("pay.copy2Clipboard", CopyTextJsHandler.class);
        WebViewActivity page = openPage("http://i.waimai.example/help");

        page.new JsEntry().sendMessage("{\"method\":\"pay.copy2Clipboard\",\"args\":{\"text\":\"6222\"},\"callbackId\":\"k1\"}");
        ShadowLooper.idleMainLooper();

        String reply = shadowOf(page.getWebView()).getLastLoadedUrl();
        assertTrue(reply, reply.startsWith("javascript:window.KNB && KNB._handleMessageFromApp({"));
        assertTrue(reply, reply.contains("\"callbackId\":\"k1\"") && reply.contains("success"));
    }

    @Test
    public void aContactPickedForThePageIsAnsweredToIt() {
        JsHandlerRegistry.register("pay.pickContactPhone", PickContactJsHandler.class);
        Robolectric.buildContentProvider(MtnbBridgeTest.PhoneContacts.class).create(ContactsContract.AUTHORITY);
        WebViewActivity page = openPage("http://i.waimai.example/recharge");

        page.new JsEntry().sendMessage("{\"method\":\"pay.pickContactPhone\",\"args\":{},\"callbackId\":\"p1\"}");
        ShadowLooper.idleMainLooper();
        Intent picker = shadowOf(page).getNextStartedActivityForResult().intent;
        shadowOf(page).receiveResult(picker, Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, "1")));
        ShadowLooper.idleMainLooper();

        String reply = shadowOf(page.getWebView()).getLastLoadedUrl();
        assertTrue(reply, reply.contains("\"callbackId\":\"p1\"") && reply.contains("\"phoneNumber\":\"13800000000\""));
    }

    /** The page with the app started as it runs: allowed what it asks, its start registers the pages' KNB calls. */
    private WebViewActivity openStartedPage(String url) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionHelper.PERMISSIONS);
        backend = Backend.start();
        return openPage(url);
    }

    /** The page's KNB call, with its method as its callback id. */
    private static void knbCall(WebViewActivity page, String method, String args) {
        page.new JsEntry().sendMessage("{\"method\":\"" + method + "\",\"args\":" + args + ",\"callbackId\":\"" + method + "\"}");
        ShadowLooper.idleMainLooper();
    }

    /** The answer to the page's call once the app has given it (its work may run off the main thread). */
    private static JSONObject answer(WebViewActivity page, String method) throws Exception {
        String callback = "\"callbackId\":\"" + method + "\",\"data\":";
        waitFor(() -> String.valueOf(shadowOf(page.getWebView()).getLastLoadedUrl()).contains(callback));
        String reply = shadowOf(page.getWebView()).getLastLoadedUrl();
        return new JSONObject(reply.substring(reply.indexOf(callback) + callback.length(), reply.length() - 3));
    }

    @Test
    public void aPictureChosenOnThePageIsResizedAndUploadedToThePictureServer() throws Exception {
        WebViewActivity page = openStartedPage("http://i.waimai.example/feedback");
        KnbMediaTest.devicePicture();
        KnbMediaTest.signIn(backend);

        knbCall(page, "chooseImage", "{\"count\":1,\"maxWidth\":100,\"maxHeight\":100}");
        KnbMediaTest.pickFirstPicture(page);
        JSONObject photo = answer(page, "chooseImage").getJSONArray("photoInfos").getJSONObject(0);
        assertEquals(100, photo.getInt("width"));
        assertEquals(50, photo.getInt("height"));

        knbCall(page, "uploadPhoto", "{\"localIds\":[\"" + photo.getString("localId") + "\"]}");
        JSONObject uploaded = answer(page, "uploadPhoto").getJSONArray("ret").getJSONObject(0);
        assertEquals("http://pic.shop.example/1001/" + new File(photo.getString("localId")).getName(), uploaded.getString("url"));
    }

    @Test
    public void backingOutOfThePickerFailsTheCall() throws Exception {
        WebViewActivity page = openStartedPage("http://i.waimai.example/feedback");
        knbCall(page, "chooseImage", "{}");

        Intent picker = shadowOf(page).getNextStartedActivityForResult().intent;
        shadowOf(page).receiveResult(picker, Activity.RESULT_CANCELED, null);

        assertEquals("fail", answer(page, "chooseImage").getString("status"));
    }

    @Test
    public void previewOpensTheAlbumAtThePagesCurrentPicture() throws Exception {
        WebViewActivity page = openStartedPage("http://i.waimai.example/feedback");

        knbCall(page, "previewImage", "{\"urls\":[\"http://p.example/a.jpg\",\"http://p.example/b.jpg\"],\"current\":\"http://p.example/b.jpg\"}");

        assertEquals("success", answer(page, "previewImage").getString("status"));
        Intent album = shadowOf(page).getNextStartedActivity();
        assertEquals("com.meituan.android.intent.action.comment_album", album.getAction());
        assertEquals(1, album.getIntExtra("album_index", -1));
    }

    @Test
    public void aPictureOfThePageIsSavedAndItsPathAnswered() throws Exception {
        WebViewActivity page = openStartedPage("http://i.waimai.example/feedback");

        knbCall(page, "downloadImage", "{\"imageUrl\":\"http://img.waimai.example/img/welcome_ad.png\"}");

        File saved = new File(answer(page, "downloadImage").getString("path"));
        assertEquals("welcome_ad.png", saved.getName());
        assertTrue(saved.length() > 0);
    }

    /** The mask made from WebViewStyle's error layout: the parent of its text. */
    private static View errorMask(Activity page) {
        String text = page.getString(com.sankuai.meituan.android.knb.R.string.titans_error_text);
        return (View) find(page.getWindow().getDecorView(), TextView.class, text).getParent();
    }

    private static boolean errorMaskShown(Activity page) {
        return errorMask(page).getVisibility() == View.VISIBLE;
    }

    private static boolean titleBarShows(View view, String text) {
        return find(view, TextView.class, text) != null;
    }
}
