package unnamed;

import static com.sankuai.meituan.takeoutnew.Waits.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsPromptResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;


import com.dianping.titans.ui.ComplexButton;
import com.dianping.titans.widget.BaseTitleBar;
import com.dianping.titans.widget.SearchTitleBar;
import com.meituan.passport.LoginActivity;
import com.meituan.passport.pojo.User;
import com.sankuai.meituan.android.knb.R;
import com.sankuai.meituan.takeoutnew.AppApplication;
import com.sankuai.meituan.takeoutnew.model.AppInfo;
import com.meituan.android.mtnb.MTNBActivity;
import com.sankuai.meituan.takeoutnew.provider.crawler.KNBDialogWebViewActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import server.Backend;

/**
 * The KNB container (TitansBaseFragment, WebFragment, KnbWebFragment) as the app opens it for H5
 * jumps: KNBDialogWebViewActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class KnbContainerTest {
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() {
        WebSdk.init(AppApplication.instance, new UrlWhitelist(), new DefaultAppConfig(), new UserServiceImpl(AppApplication.instance),
                "waimai", 11, new WaimaiAppInfoProvider());
        UserController.getInstance().logout(AppApplication.instance);
    }

    @After
    public void tearDown() {
        for (ActivityController<?> controller : opened) {
            controller.pause().stop().destroy();
        }
        UserController.getInstance().logout(AppApplication.instance);
        H5JumpManager.getInstance().setJumpConfig(null);
        H5JumpManager.getInstance().setUrlRouter(null);
        AppInfo.setCityID(AppApplication.instance, 0);
    }

    private KNBDialogWebViewActivity open(Intent intent) {
        ActivityController<KNBDialogWebViewActivity> controller =
                Robolectric.buildActivity(KNBDialogWebViewActivity.class, intent).create().start().resume().visible();
        opened.add(controller);
        return controller.get();
    }

    private KNBDialogWebViewActivity openPage(String url) {
        Intent intent = new Intent(AppApplication.instance, KNBDialogWebViewActivity.class);
        intent.putExtra(KNBDialogWebViewActivity.EXTRA_URL, url);
        return open(intent);
    }

    private static WebView webView(Activity page) {
        return (WebView) find(page.getWindow().getDecorView(), WebView.class, null);
    }

    /** The first view of the type (with the text, for a TextView) under the view. */
    public static View find(View view, Class<?> type, String text) {
        if (type.isInstance(view) && (text == null || text.equals(((TextView) view).getText().toString()))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The page calls the MTNB bridge through prompt(), as its script does (without params when null). */
    public static void pageCalls(WebView webView, String module, String method, String params) {
        String request = "{\"businessName\":\"basic\",\"moduleName\":\"" + module + "\",\"methodName\":\"" + method
                + "\",\"callbackId\":\"cb_9\"" + (params == null ? "" : ",\"params\":" + params) + "}";
        shadowOf(webView).getWebChromeClient().onJsPrompt(webView, webView.getUrl(), request, "", new JsPromptResult(null) {
            @Override
            public void confirm(String value) {
            }
        });
        ShadowLooper.idleMainLooper();
    }

    /** The page calls one of the app's KNB handlers through window.KNBJsBridge, as its script does. */
    public static void knbCall(WebView webView, String method, String args) {
        ((KnbJsEntry) shadowOf(webView).getJavascriptInterface(KnbJsEntry.NAME))
                .sendMessage("{\"method\":\"" + method + "\",\"args\":" + args + ",\"callbackId\":\"k1\"}");
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void aTrustedPageOpensWithTheCommonParamsOfTheSignedInUser() {
        User user = new User();
        user.id = 1001;
        user.token = "token-1001-77";
        SessionController.getInstance(AppApplication.instance).updateUser(user);

        KNBDialogWebViewActivity page = openPage("http://i.mainsite.example/help?id=3");

        Uri loaded = Uri.parse(shadowOf(webView(page)).getLastLoadedUrl());
        assertEquals("/help", loaded.getPath());
        assertEquals("3", loaded.getQueryParameter("id"));
        assertEquals("android", loaded.getQueryParameter("f"));
        assertEquals("token-1001-77", loaded.getQueryParameter("token"));
        assertEquals("1001", loaded.getQueryParameter("userid"));
    }

    @Test
    public void anOutsidePageOpensAsItIs() {
        KNBDialogWebViewActivity page = openPage("http://other-shop.example/menu");

        assertEquals("http://other-shop.example/menu", shadowOf(webView(page)).getLastLoadedUrl());
    }

    @Test
    public void aTrustedPageOpenedFromAPushCarriesTheUsersCity() {
        AppInfo.setCityID(AppApplication.instance, 110100);
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        opened.add(controller);
        KNBDialogWebViewActivity.KnbPage page = new KNBDialogWebViewActivity.KnbPage();
        Bundle arguments = new Bundle();
        arguments.putString("url", "http://i.mainsite.example/help");
        arguments.putBoolean("isFromPush", true);
        page.setArguments(arguments);
        controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();

        Uri loaded = Uri.parse(shadowOf(webView(controller.get())).getLastLoadedUrl());
        assertEquals("110100", loaded.getQueryParameter("cityid"));
    }

    @Test
    public void thePageIsToldTheAppsWebLinkAndNotTheCity() throws JSONException {
        AppInfo.setCityID(AppApplication.instance, 110100);
        // with no url to load, the last thing the web view was given is the script the container injects
        KNBDialogWebViewActivity page = openPage(null);

        String script = shadowOf(webView(page)).getLastLoadedUrl();
        String assignment = "window.TITANS_WEB_VIEW_URI = ";
        assertTrue(script, script.contains(assignment));
        int start = script.indexOf(assignment) + assignment.length();
        String literal = script.substring(start, script.indexOf(';', start));
        assertEquals("deliveryapp://delivery.mainsite.example/browser", new JSONArray("[" + literal + "]").getString(0));
    }

    @Test
    public void aFailedLoadShowsTheErrorMaskWhichATapHides() {
        KNBDialogWebViewActivity page = openPage("http://i.mainsite.example/closed");
        WebView webView = webView(page);

        shadowOf(webView).getWebViewClient().onReceivedError(webView, -2, "host lookup", "http://i.mainsite.example/closed");
        View mask = page.findViewById(R.id.mask);
        assertEquals(View.VISIBLE, mask.getVisibility());

        mask.performClick();
        assertEquals(View.GONE, mask.getVisibility());
    }

    @Test
    public void backGoesBackInThePageHistoryThenCloses() {
        KNBDialogWebViewActivity page = openPage("http://i.mainsite.example/help");
        shadowOf(webView(page)).pushEntryToHistory("http://i.mainsite.example/help");
        shadowOf(webView(page)).pushEntryToHistory("http://i.mainsite.example/help/detail");

        page.onBackPressed();
        assertEquals(1, shadowOf(webView(page)).getGoBackInvocations());
        assertFalse(page.isFinishing());

        page.onBackPressed();
        assertTrue(page.isFinishing());
    }

    @Test
    public void anH5JumpOpensTheKnbPageWithTheThemeAndTellsListeners() {
        H5JumpManager.getInstance().setJumpConfig(new H5JumpManager.JumpConfig() {
            @Override
            public String getTheme() {
                return "waimai";
            }

            @Override
            public String getSuccCallbackName() {
                return "waimai.passCrawlerVerification";
            }
        });
        H5JumpManager.getInstance().setUrlRouter(new H5JumpManager.UrlRouter() {
            @Override
            public void route(Context context, String url) {
                KNBDialogWebViewActivity.start(context, url);
            }
        });
        final int[] changes = {0};
        H5JumpManager.StateListener listener = new H5JumpManager.StateListener() {
            @Override
            public void onStateChanged() {
                changes[0]++;
            }
        };
        H5JumpManager.getInstance().addListener(listener);
        ActivityController<Activity> caller = Robolectric.buildActivity(Activity.class).create();
        opened.add(caller);

        H5JumpManager.getInstance().jump(caller.get(), "http://verify.waimai.example/check");
        KNBDialogWebViewActivity page = open(shadowOf(caller.get()).getNextStartedActivity());
        H5JumpManager.getInstance().scheduleNotify();
        ShadowLooper.idleMainLooper();

        assertEquals("http://verify.waimai.example/check?theme=waimai&succCallbackKNBFun=waimai.passCrawlerVerification",
                shadowOf(webView(page)).getLastLoadedUrl());
        assertEquals(1, changes[0]);
        H5JumpManager.getInstance().removeListener(listener);
    }

    /** MTNB calls a page sends without params are answered with a failure. */
    @Test
    public void callsWithoutParamsAnswerAFailure() {
        WebView webView = webView(openPage("http://i.waimai.example/a"));
        for (String[] call : new String[][]{{"storage", "retrieve"}, {"core", "isInstalledApp"}, {"system", "sendSMS"}}) {
            pageCalls(webView, call[0], call[1], null);
            assertTrue(call[1], shadowOf(webView).getLastLoadedUrl().contains("\"data\":{\"code\":1,\"message\":\"fail\"}"));
        }
    }

    /** A page opened in a new window goes to the app's web route, which the web container takes. */
    @Test
    public void aPageOpensANewWindowInTheWebContainer() {
        KNBDialogWebViewActivity page = openPage("http://i.waimai.example/a");
        pageCalls(webView(page), "webview", "open", "{\"url\":\"http://i.waimai.example/b\",\"style\":\"slideUp\"}");

        Intent started = shadowOf(page).getNextStartedActivity();
        assertEquals("http://i.waimai.example/b", started.getData().getQueryParameter("url"));
        assertEquals(MTNBActivity.class.getName(), page.getPackageManager().resolveActivity(started, 0).activityInfo.name);
    }

    @Test
    public void thePageDrivesTheKnbTitleBarThroughTheBridge() {
        KNBDialogWebViewActivity page = openPage("http://i.mainsite.example/help");
        WebView webView = webView(page);
        ViewGroup titleBar = (ViewGroup) find(page.getWindow().getDecorView(), BaseTitleBar.class, null);

        pageCalls(webView, "webview", "setTitle", "{\"title\":\"Help\"}");
        assertTrue(find(titleBar, TextView.class, "Help") != null);

        // an image of the app as the title icon: a tap answers the page
        pageCalls(webView, "webview", "setIcon", "{\"imageName\":\"ic_web_search\"}");
        titleBar.getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(shadowOf(webView).getLastLoadedUrl().contains("\"clicked\":1"));

        // a text button at the right: a tap sends its text to the page
        pageCalls(webView, "webview", "setLLButton", "{\"buttons\":[{\"text\":\"Rules\",\"type\":\"text\",\"position\":\"RR\"}]}");
        ((View) find(titleBar, TextView.class, "Rules").getParent()).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(shadowOf(webView).getLastLoadedUrl().contains("\"a\":\"Rules\""));

        pageCalls(webView, "webview", "setSearchBar", "{\"searchText\":\"pizza\",\"showSearch\":true}");
        assertTrue(find(find(page.getWindow().getDecorView(), SearchTitleBar.class, null), TextView.class, "pizza") != null);
    }

    /** The page's share call, an app KNB handler, puts the share icon at the title bar's right; a tap tells the page. */
    @Test
    public void aPageShareCallPutsTheShareIconInTheTitleBar() {
        KNBDialogWebViewActivity page = openPage("http://i.waimai.example/deal");
        ViewGroup titleBar = (ViewGroup) find(page.getWindow().getDecorView(), BaseTitleBar.class, null);
        ComplexButton right = (ComplexButton) titleBar.getChildAt(titleBar.getChildCount() - 2);

        knbCall(webView(page), "waimai.share", "{\"title\":\"Lunch deal\",\"url\":\"https://h5.mainsite.example/deal\"}");
        assertTrue(right.imageView.isShown());
        right.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(shadowOf(webView(page)).getLastLoadedUrl().contains("\"clicked\""));
    }

    /** A share button at the inner right (RL) shows left of a text button at the outer right (RR). */
    @Test
    public void aShareButtonAtTheInnerRightKeepsItsPlaceBesideATextButton() {
        KNBDialogWebViewActivity page = openPage("http://i.mainsite.example/help");
        ViewGroup titleBar = (ViewGroup) find(page.getWindow().getDecorView(), BaseTitleBar.class, null);

        pageCalls(webView(page), "webview", "setLLButton",
                "{\"buttons\":[{\"text\":\"Rules\",\"type\":\"text\",\"position\":\"RR\"},{\"type\":\"share\",\"position\":\"RL\"}]}");
        View rules = (View) find(titleBar, TextView.class, "Rules").getParent();
        ComplexButton share = (ComplexButton) titleBar.getChildAt(titleBar.indexOfChild(rules) - 1);
        assertTrue(rules.isShown());
        assertTrue(share.imageView.isShown());
    }

    /** An image button at the outer right (RR) shows there, and the back button keeps its icon. */
    @Test
    public void anImageButtonAtTheOuterRightLeavesTheBackButton() throws Exception {
        KNBDialogWebViewActivity page = openPage("http://i.mainsite.example/help");
        ViewGroup titleBar = (ViewGroup) find(page.getWindow().getDecorView(), BaseTitleBar.class, null);
        ComplexButton back = (ComplexButton) titleBar.getChildAt(0);
        ComplexButton outerRight = (ComplexButton) titleBar.getChildAt(titleBar.getChildCount() - 1);
        Drawable backIcon = back.imageView.getDrawable();

        pageCalls(webView(page), "webview", "setLLButton", "{\"buttons\":[{\"type\":\"base64\",\"position\":\"RR\",\"icon\":"
                + "\"data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==\"}]}");
        waitFor(() -> outerRight.imageView.isShown() || back.imageView.getDrawable() != backIcon);
        assertSame(backIcon, back.imageView.getDrawable());
        assertTrue(outerRight.imageView.isShown());
    }

    /**
     * A page's sign-in link (an app link with the path /signin) opens the app's login; once the user
     * has logged in there, the page shown is loaded again, and its bridge now answers the account.
     */
    @Test
    public void aPageSignInLinkOpensTheLoginThenReloadsThePageSignedIn() throws Exception {
        shadowOf(AppApplication.instance).grantPermissions(PermissionHelper.PERMISSIONS);
        Backend backend = Backend.start();
        try {
            new RequestQueueManager.Initializer(AppApplication.instance).build();
            KNBDialogWebViewActivity page = openPage("http://i.mainsite.example/help");
            WebView webView = webView(page);
            // the page the user went on to, with its sign-in link
            webView.loadDataWithBaseURL("http://i.mainsite.example/help/vip", "<a href=\"meituanwaimai://waimai.meituan.com/signin\">Sign in</a>",
                    "text/html", "utf-8", "http://i.mainsite.example/help/vip");

            assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "meituanwaimai://waimai.meituan.com/signin"));
            Intent started = shadowOf(page).getNextStartedActivity();
            assertEquals(LoginActivity.class.getName(), started.getComponent().getClassName());
            ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class, started).setup();
            opened.add(login);
            ((EditText) login.get().findViewById(com.meituan.passport.R.id.passport_account)).setText("13800000001");
            ((EditText) login.get().findViewById(com.meituan.passport.R.id.passport_password)).setText("secret1");
            login.get().findViewById(com.meituan.passport.R.id.passport_login_button).performClick();
            waitFor(() -> "http://i.mainsite.example/help/vip".equals(shadowOf(webView).getLastLoadedUrl()));

            assertEquals("http://i.mainsite.example/help/vip", shadowOf(webView).getLastLoadedUrl());
            User user = UserController.getInstance().getUser();
            pageCalls(webView, "account", "getUserInfo", "{}");
            assertTrue(shadowOf(webView).getLastLoadedUrl().contains("\"userId\":" + user.id));
            assertTrue(shadowOf(webView).getLastLoadedUrl().contains("\"token\":\"" + user.token + "\""));
        } finally {
            backend.stop();
        }
    }

    /** The page's file input opens the picker for a result; the picked file goes back to the page. */
    @Test
    public void aPageFileInputOpensThePickerAndGetsThePickedFile() {
        KNBDialogWebViewActivity page = openPage("http://i.mainsite.example/feedback");
        WebView webView = webView(page);
        final Uri[][] picked = {null};

        boolean shown = shadowOf(webView).getWebChromeClient().onShowFileChooser(webView, new ValueCallback<Uri[]>() {
            @Override
            public void onReceiveValue(Uri[] value) {
                picked[0] = value;
            }
        }, imageChooser(false));

        assertTrue(shown);
        ShadowActivity.IntentForResult picker = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        Uri file = Uri.parse("content://media/external/images/media/7");
        shadowOf(page).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(file));
        assertArrayEquals(new Uri[]{file}, picked[0]);
    }

    /** A camera capture answers the picker OK with no intent: the page gets no file, and no crash. */
    @Test
    public void aPickerAnswerWithoutAnIntentGivesThePageNoFile() {
        KNBDialogWebViewActivity page = openPage("http://i.mainsite.example/feedback");
        WebView webView = webView(page);
        final List<Uri[]> answers = new ArrayList<>();

        shadowOf(webView).getWebChromeClient().onShowFileChooser(webView, new ValueCallback<Uri[]>() {
            @Override
            public void onReceiveValue(Uri[] value) {
                answers.add(value);
            }
        }, imageChooser(true));

        ShadowActivity.IntentForResult picker = shadowOf(page).getNextStartedActivityForResult();
        shadowOf(page).receiveResult(picker.intent, Activity.RESULT_OK, null);
        assertEquals(1, answers.size());
        assertEquals(null, answers.get(0));
    }

    /** What the web view builds for {@code <input type="file" accept="image/*">}, with {@code capture} or not. */
    private static WebChromeClient.FileChooserParams imageChooser(final boolean capture) {
        return new WebChromeClient.FileChooserParams() {
            @Override
            public Intent createIntent() {
                return new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType("image/*");
            }

            @Override
            public int getMode() {
                return MODE_OPEN;
            }

            @Override
            public String[] getAcceptTypes() {
                return new String[]{"image/*"};
            }

            @Override
            public boolean isCaptureEnabled() {
                return capture;
            }

            @Override
            public CharSequence getTitle() {
                return null;
            }

            @Override
            public String getFilenameHint() {
                return null;
            }
        };
    }
}
