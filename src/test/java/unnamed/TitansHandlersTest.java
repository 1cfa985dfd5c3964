/*
 * Tests the JS bridge handlers that the web SDK registers. Each test dispatches a JSON message of
 * method, args and callbackId through JsHandlerRegistry to a fake PageHost, then parses the script
 * the host was asked to load. setUp initializes WebSdk with the app's whitelist, config, user
 * service and app-info provider, logs the user out and makes a new host, so each test starts with
 * nobody signed in and an empty script list. Answers are checked by callbackId, status and error
 * code. Handlers that need the device or the user answer later: login once the login observers are
 * notified, and an uncached location once the main looper runs or the timeout passes.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import com.meituan.passport.LoginActivity;
import com.sankuai.meituan.takeoutnew.AppApplication;
import com.sankuai.meituan.takeoutnew.model.AppInfo;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLocationManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TitansHandlersTest {

    /** The container as the handlers see it: it keeps the scripts sent to the page. */
    static class PageHost implements JsHost {
        final List<String> scripts = new ArrayList<>();
        /**
         * A created activity, enough for the handlers to start activities and finish it while its
         * shadow records both.
         */
        final Activity activity = Robolectric.buildActivity(Activity.class).create().get();

        @Override
        public Activity getActivity() {
            return activity;
        }

        @Override
        public FragmentActivity getFragmentActivity() {
            return null;
        }

        @Override
        public Context getContext() {
            return activity;
        }

        @Override
        public void startActivity(Intent intent) {
            activity.startActivity(intent);
        }

        @Override
        public void finish() {
            activity.finish();
        }

        @Override
        public WebViewUi getWebViewUi() {
            return null;
        }

        @Override
        public void loadJs(String js) {
            // Every answer to the page arrives here as a script, in order.
            scripts.add(js);
        }

        /** The data of the last answer, checked to be for the given call. */
        JSONObject answer(String callbackId) throws JSONException {
            String js = scripts.get(scripts.size() - 1);
            String prefix = "javascript:window.KNB && KNB._handleMessageFromApp(";
            assertTrue(js, js.startsWith(prefix));
            // The JSON message lies between the prefix and the last two characters, which close
            // the call.
            JSONObject message = new JSONObject(js.substring(prefix.length(), js.length() - 2));
            assertEquals(callbackId, message.getString("callbackId"));
            return message.getJSONObject("data");
        }
    }

    private PageHost host;

    @Before
    public void setUp() {
        Context context = AppApplication.instance;
        // as AppLifecycleManager.initNetworkSdk does
        WebSdk.init(context, new UrlWhitelist(), new DefaultAppConfig(), new UserServiceImpl(context), "waimai", 11, new WaimaiAppInfoProvider());
        // Logged out here so that getUserInfo and login see nobody signed in.
        UserController.getInstance().logout(context);
        host = new PageHost();
    }

    private JSONObject call(String method, String args, String callbackId) throws JSONException {
        // The message is built by string concatenation, so args must already be valid JSON text.
        // The answer is read straight away, so this helper suits only handlers that reply before
        // dispatch returns.
        JsHandlerRegistry.dispatch(host, "{\"method\":\"" + method + "\",\"args\":" + args + ",\"callbackId\":\"" + callbackId + "\"}");
        return host.answer(callbackId);
    }

    @Test
    public void sdkInitRegistersTheHandlersAndTrustsOnlyTheWhitelistedHosts() throws JSONException {
        assertEquals(UserAgentHandler.class, JsHandlerRegistry.getHandlerClass("getUA"));
        assertEquals(10000, WebSdk.getTimeout());
        assertTrue(TitansEnv.isUrlAllowed("https://h5.mainsite.example/page"));
        assertTrue(TitansEnv.isUrlAllowed("http://finance.example/"));
        // A host that merely begins with a whitelisted name but sits under another domain is
        // refused, and so is a non-http scheme.
        assertFalse(TitansEnv.isUrlAllowed("https://mainsite.example.evil.test/"));
        assertFalse(TitansEnv.isUrlAllowed("tel:10086"));
        // A scheme such as "weixin" is on the SDK's blacklist after init.
        assertTrue(WebSdk.isInBlacklist("weixin"));

        JSONObject ua = call("getUA", "{}", "cb1");
        assertEquals("success", ua.getString("status"));
        // The UA starts with the SDK names and versions, and has the app's package name between "
        // waimai/" and the next slash.
        assertTrue(ua.getString("ua"), ua.getString("ua").startsWith("TitansX/1.0.0 KNB/1.2.0 android/"));
        assertTrue(ua.getString("ua"), ua.getString("ua").contains(" waimai/" + AppApplication.instance.getPackageName() + "/"));
    }

    @Test
    public void cityInfoComesFromTheAppsCity() throws JSONException {
        // The saved city code and name are what getCityInfo returns as cityId and cityName.
        LocationUtil.saveCityCode(AppApplication.instance, "310100");
        LocationUtil.saveCityName(AppApplication.instance, "Harbour City");

        JSONObject city = call("getCityInfo", "{}", "city");

        assertEquals("success", city.getString("status"));
        assertEquals("310100", city.getString("cityId"));
        assertEquals("Harbour City", city.getString("cityName"));
    }

    @Test
    public void userInfoOfNobodySignedInAndLogout() throws JSONException {
        JSONObject info = call("getUserInfo", "{}", "u1");
        // With nobody signed in, userId is "-1", a string.
        assertEquals("-1", info.getString("userId"));

        assertEquals("success", call("logout", "{}", "u2").getString("status"));
    }

    @Test
    public void loginOpensTheLoginScreenAndACancelFailsTheCall() throws JSONException {
        JsHandlerRegistry.dispatch(host, "{\"method\":\"login\",\"args\":{},\"callbackId\":\"in\"}");
        // No answer yet: login waits for the outcome of the login screen it opened.
        assertTrue(host.scripts.isEmpty());
        Intent started = shadowOf(host.activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), started.getComponent().getClassName());

        // Notifying CANCEL completes the pending call with "fail" and the not-logged-in code.
        UserController.getInstance().notifyObservers(LoginObserver.LoginStatus.CANCEL);

        JSONObject answer = host.answer("in");
        assertEquals("fail", answer.getString("status"));
        assertEquals(UserServiceImpl.ERROR_NOT_LOGGED_IN, answer.getInt("errorCode"));
    }

    @Test
    public void shareReadsThePagesArgumentsAndOpensTheShareSheet() throws JSONException {
        // title and url are joined with a space into the share text, which is sent inside a
        // chooser intent.
        JSONObject answer = call("share", "{\"title\":\"Lunch deal\",\"url\":\"https://h5.mainsite.example/deal\"}", "s1");

        assertEquals("success", answer.getString("status"));
        Intent chooser = shadowOf(host.activity).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Lunch deal https://h5.mainsite.example/deal", send.getStringExtra(Intent.EXTRA_TEXT));

        // Without a url the share call fails.
        assertEquals("fail", call("share", "{\"title\":\"no link\"}", "s2").getString("status"));
    }

    @Test
    public void unknownAndUnsupportedCallsFail() throws JSONException {
        assertEquals("fail", call("noSuchApi", "{}", "x1").getString("status"));
        JSONObject pay = call("pay", "{}", "x2");
        assertEquals("fail", pay.getString("status"));
        // pay fails with ERROR_UNSUPPORTED. For noSuchApi above, only the status is checked.
        assertEquals(UserServiceImpl.ERROR_UNSUPPORTED, pay.getInt("errorCode"));
    }

    @Test
    public void shareImageIsAnsweredAsUnsupported() throws JSONException {
        JSONObject answer = call("shareImage", "{\"image\":\"http://p0.meituan.net/deal/poster.png\"}", "si1");

        assertEquals("fail", answer.getString("status"));
        assertEquals(UserServiceImpl.ERROR_UNSUPPORTED, answer.getInt("errorCode"));
    }

    @Test
    public void jumpToSchemeStartsTheLinkWithItsExtraAndClosesThePage() throws JSONException {
        // The url becomes the started intent's data and extra its "extra" string. The call also
        // succeeds and closes the page.
        JSONObject answer = call("jumpToScheme", "{\"url\":\"deliveryapp://delivery.mainsite.example/shop?id=7\",\"extra\":\"from-h5\"}", "j1");

        Intent started = shadowOf(host.activity).getNextStartedActivity();
        assertEquals("deliveryapp://delivery.mainsite.example/shop?id=7", started.getDataString());
        assertEquals("from-h5", started.getStringExtra("extra"));
        assertEquals("success", answer.getString("status"));
        assertTrue(host.activity.isFinishing());
    }

    @Test
    public void theAppInfoGivesTheDeviceIdNotTheCity() {
        LocationUtil.saveCityCode(AppApplication.instance, "110100");
        // The provider gives the same device id as AppInfo, and the city code saved just before
        // does not take its place.
        assertEquals(AppInfo.getDeviceId(), new WaimaiAppInfoProvider().getDeviceId());
        assertNotNull(WebSdk.getAppInfoProvider());
    }

    /** The device's location service, with the given provider enabled and its last fix (none if null). */
    private static ShadowLocationManager device(Location lastFix) {
        shadowOf(AppApplication.instance).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        ShadowLocationManager device = shadowOf((android.location.LocationManager) AppApplication.instance.getSystemService(Context.LOCATION_SERVICE));
        device.setLocationEnabled(true);
        device.setProviderEnabled(android.location.LocationManager.NETWORK_PROVIDER, true);
        device.setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, false);
        device.setLastKnownLocation(android.location.LocationManager.NETWORK_PROVIDER, lastFix);
        return device;
    }

    @Test
    public void getLocationAnswersWithWhereTheUserIsAndFailsWithoutAFix() throws JSONException {
        // With no cache argument, the handler answers from this saved position.
        LocationUtil.saveWhereUserIs(AppApplication.instance, 31.23, 121.47);

        JSONObject answer = call("getLocation", "{}", "loc1");
        assertEquals("success", answer.getString("status"));
        assertEquals(31.23, answer.getDouble("lat"), 0);
        assertEquals(121.47, answer.getDouble("lng"), 0);

        // Once the stored position is removed, a cached request fails with ERROR_NO_LOCATION.
        TakeoutPrefs.remove(AppApplication.instance, "where_user_is");
        JSONObject none = call("getLocation", "{\"cache\":true}", "loc2");
        assertEquals("fail", none.getString("status"));
        assertEquals(UserServiceImpl.ERROR_NO_LOCATION, none.getInt("errorCode"));
    }

    @Test
    public void anUncachedGetLocationAsksTheDeviceForANewFix() throws JSONException {
        // A stale saved position, so the answer can only hold the new fix if the handler asked the
        // device.
        LocationUtil.saveWhereUserIs(AppApplication.instance, 1.0, 2.0);
        Location fix = new Location(android.location.LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(39.9);
        fix.setLongitude(116.4);
        device(fix);

        JsHandlerRegistry.dispatch(host, "{\"method\":\"getLocation\",\"args\":{\"cache\":false},\"callbackId\":\"loc3\"}");
        // Idling runs the location work posted to the main looper, which sends the answer.
        shadowOf(Looper.getMainLooper()).idle();

        JSONObject answer = host.answer("loc3");
        assertEquals(39.9, answer.getDouble("lat"), 0);
        assertEquals(116.4, answer.getDouble("lng"), 0);
    }

    @Test
    public void anUncachedGetLocationFailsWhenTheTimeoutPassesFirst() throws JSONException {
        device(null);

        JsHandlerRegistry.dispatch(host, "{\"method\":\"getLocation\",\"args\":{\"cache\":false,\"timeout\":500},\"callbackId\":\"loc4\"}");
        shadowOf(Looper.getMainLooper()).idle();
        // With no fix available, nothing has been answered after the immediate work.
        assertTrue(host.scripts.isEmpty());
        // Advancing the fake clock by the 500 ms from args reaches the handler's timeout, which
        // fails the call with "location timeout".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        JSONObject answer = host.answer("loc4");
        assertEquals("fail", answer.getString("status"));
        assertEquals("location timeout", answer.getString("errorMsg"));
    }
}
