package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.CookieManager;
import android.webkit.WebView;

import com.meituan.passport.LoginActivity;
import com.meituan.passport.pojo.User;
import com.sankuai.meituan.takeoutnew.AppApplication;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The pages' account calls through both bridges (MTNB "account" and Titans), and the session reset. */
@RunWith(RobolectricTestRunner.class)
public class AccountBridgesTest {

    private Activity activity;
    private WebView webView;
    private WebViewJsBridge bridge;

    @Before
    public void setUp() {
        WebSdk.init(AppApplication.instance, new UrlWhitelist(), new DefaultAppConfig(), new UserServiceImpl(AppApplication.instance),
                "waimai", 11, new WaimaiAppInfoProvider());
        UserController.getInstance().logout(AppApplication.instance);
        CookieManager.getInstance().removeAllCookies(null);
        activity = Robolectric.buildActivity(Activity.class).create().get();
        webView = new WebView(activity);
        bridge = new WebViewJsBridge.Builder().build();
        bridge.setActivity(activity);
        bridge.setWebView(webView);
    }

    @After
    public void tearDown() {
        UserController.getInstance().logout(AppApplication.instance);
    }

    /** The stand-in's account "diner". */
    private static void signIn() {
        User user = new User();
        user.id = 1001;
        user.username = "diner";
        user.token = "token-1001-77";
        // signed in without the takeout bind request, which would outlive the test
        SessionController.getInstance(AppApplication.instance).updateUser(user);
    }

    /** The data the page was last answered for callback cb_1. */
    private JSONObject lastAnswer() throws JSONException {
        ShadowLooper.idleMainLooper();
        String js = shadowOf(webView).getLastLoadedUrl();
        String prefix = "javascript:MTNB._handleMessageFromApp(";
        assertTrue(js, js != null && js.startsWith(prefix));
        JSONObject message = new JSONObject(js.substring(prefix.length(), js.length() - 2));
        assertEquals("cb_1", message.getString("callbackId"));
        return message.getJSONObject("data");
    }

    private void call(String method) {
        bridge.dispatchRequest("{\"businessName\":\"basic\",\"moduleName\":\"account\",\"methodName\":\"" + method
                + "\",\"callbackId\":\"cb_1\",\"params\":{}}");
        ShadowLooper.idleMainLooper();
    }

    private static String tokenCookie() {
        return CookieManager.getInstance().getCookie("https://shop.example/");
    }

    @Test
    public void aPageLoginOpensTheLoginAndAnswersTheUserWithTheTokenCookieWhichLogoutClears() throws JSONException {
        call("login");
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), started.getComponent().getClassName());
        assertNull(shadowOf(webView).getLastLoadedUrl());

        signIn();
        UserController.getInstance().notifyObservers(LoginObserver.LoginStatus.LOGIN);
        JSONObject login = lastAnswer();
        assertEquals(0, login.getInt("code"));
        assertEquals("token-1001-77", login.getJSONObject("data").getString("token"));
        assertEquals("token=token-1001-77", tokenCookie());

        call("getUserInfo");
        assertEquals(1001, lastAnswer().getJSONObject("data").getLong("userId"));

        call("logout");
        assertEquals(0, lastAnswer().getInt("code"));
        assertFalse(UserController.getInstance().isLoggedIn(activity));
        assertEquals("token=", tokenCookie());
    }

    @Test
    public void aLoginEndingAfterTheBridgeMovedToANewWebViewReachesThatPageAsAMessage() throws JSONException {
        call("login");
        shadowOf(activity).getNextStartedActivity();
        // a recreated screen keeps its bridge and gives it its new web view, as MTNBActivity does
        WebView recreated = new WebView(activity);
        bridge.setWebView(recreated);

        signIn();
        UserController.getInstance().notifyObservers(LoginObserver.LoginStatus.LOGIN);
        ShadowLooper.idleMainLooper();

        String js = shadowOf(recreated).getLastLoadedUrl();
        String prefix = "javascript:MTNB._handleMessageFromApp(";
        assertTrue(js, js != null && js.startsWith(prefix));
        JSONObject message = new JSONObject(js.substring(prefix.length(), js.length() - 2));
        assertEquals("diner", message.getJSONObject("data").getJSONObject("data").getString("userName"));
    }

    @Test
    public void aCancelledPageLoginAnswersNobodyAndSetsNoCookie() throws JSONException {
        call("login");
        shadowOf(activity).getNextStartedActivity();
        UserController.getInstance().notifyObservers(LoginObserver.LoginStatus.CANCEL);

        assertEquals(1, lastAnswer().getInt("code"));
        assertNull(tokenCookie());
        call("getUserInfo");
        assertEquals(1, lastAnswer().getInt("code"));
        assertNull("getUserInfo opens no screen", shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void titansCallsAnswerTheSignedInUserAndLogoutClearsThePagesCookies() throws JSONException {
        signIn();
        CookieManager.getInstance().setCookie("https://h5.mainsite.example", "token=token-1001-77");
        TitansHandlersTest.PageHost host = new TitansHandlersTest.PageHost();

        JsHandlerRegistry.dispatch(host, "{\"method\":\"login\",\"args\":{},\"callbackId\":\"t1\"}");
        assertEquals("success", host.answer("t1").getString("status"));
        assertNull(shadowOf(host.activity).getNextStartedActivity());
        JsHandlerRegistry.dispatch(host, "{\"method\":\"getUserInfo\",\"args\":{},\"callbackId\":\"t2\"}");
        assertEquals("1001", host.answer("t2").getString("userId"));
        assertEquals("token-1001-77", host.answer("t2").getString("token"));

        JsHandlerRegistry.dispatch(host, "{\"method\":\"logout\",\"args\":{},\"callbackId\":\"t3\"}");
        assertEquals("success", host.answer("t3").getString("status"));
        assertNull(CookieManager.getInstance().getCookie("https://h5.mainsite.example"));
        assertFalse(UserController.getInstance().isLoggedIn(host.activity));
    }

    @Test
    public void aSessionResetFromThePageNotifiesThenFinishesIt() {
        WaimaiJsHandlers.register();
        final int[] notified = {0};
        H5JumpManager.StateListener listener = () -> notified[0]++;
        H5JumpManager.getInstance().addListener(listener);
        TitansHandlersTest.PageHost host = new TitansHandlersTest.PageHost();

        JsHandlerRegistry.dispatch(host, "{\"method\":\"waimai.resetSession\",\"args\":{},\"callbackId\":\"r1\"}");
        assertTrue(host.activity.isFinishing());
        ShadowLooper.idleMainLooper();

        assertEquals(1, notified[0]);
        assertTrue(host.scripts.isEmpty());
        H5JumpManager.getInstance().removeListener(listener);
    }
}
