package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;

import com.meituan.android.paycommon.lib.WebView.WebViewActivity;
import com.sankuai.meituan.takeoutnew.AppApplication;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    private ActivityController<Activity> caller;
    private ActivityController<WebViewActivity> container;
    private WebViewActivity page;

    @Before
    public void setUp() {
        Context context = AppApplication.instance;
        // as AppLifecycleManager.initNetworkSdk does
        WebSdk.init(context, new UrlWhitelist(), new DefaultAppConfig(), new UserServiceImpl(context), "waimai", 11, new WaimaiAppInfoProvider());
        WaimaiJsHandlers.register();
        caller = Robolectric.buildActivity(Activity.class).setup();
        LinkOpener.openLink(caller.get(), "http://i.waimai.example/deal");
        container = Robolectric.buildActivity(WebViewActivity.class, shadowOf(caller.get()).getNextStartedActivity()).setup();
        page = container.get();
    }

    @After
    public void tearDown() {
        container.pause().stop().destroy();
        caller.pause().stop().destroy();
    }

    /** The data of the page's answer to the call with the given id (the last script the container ran). */
    private JSONObject call(String method, String args, String id) throws JSONException {
        page.new JsEntry().sendMessage("{\"method\":\"" + method + "\",\"args\":" + args + ",\"callbackId\":\"" + id + "\"}");
        ShadowLooper.idleMainLooper();
        return answer(id);
    }

    private JSONObject answer(String id) throws JSONException {
        String js = shadowOf(page.getWebView()).getLastLoadedUrl();
        JSONObject message = new JSONObject(js.substring(js.indexOf('(') + 1, js.length() - 2));
        assertEquals(id, message.getString("callbackId"));
        return message.getJSONObject("data");
    }

    /** The page's share icon: a tap tells the page, whose share call then sends the prepared link to QQ. */
    @Test
    public void theShareIconsLinkGoesToQq() throws JSONException {
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        shadowOf(page.getPackageManager()).installPackage(qq);

        page.new JsEntry().sendMessage("{\"method\":\"waimai.share\",\"args\":{\"title\":\"Lunch deal\",\"url\":\"https://h5.mainsite.example/deal\"},\"callbackId\":\"i1\"}");
        ShadowLooper.idleMainLooper();
        View icon = page.getWindow().getDecorView().findViewWithTag("");
        assertNotNull(icon);
        icon.performClick();
        assertEquals(1, answer("i1").getInt("clicked"));

        assertEquals("success", call("share", "{\"feed\":" + ShareLauncher.CHANNEL_QQ + "}", "s1").getString("status"));
        Intent toQq = shadowOf(page).getNextStartedActivity();
        assertEquals("com.tencent.mobileqq", toQq.getPackage());
        assertEquals("https://h5.mainsite.example/deal", toQq.getData().getQueryParameter("targetUrl"));
        assertEquals("Lunch deal", toQq.getData().getQueryParameter("title"));
    }

    /** Without WeChat the share to a chat or the timeline is refused and nothing is started. */
    @Test
    public void withoutWeChatTheShareSaysItIsUnavailable() throws JSONException {
        JSONObject friend = call("share", "{\"url\":\"https://h5.mainsite.example/a\",\"feed\":" + ShareLauncher.CHANNEL_WEIXIN_FRIEND + "}", "w1");
        JSONObject timeline = call("share", "{\"url\":\"https://h5.mainsite.example/a\",\"feed\":" + ShareLauncher.CHANNEL_WEIXIN_CIRCLE + "}", "w2");

        assertEquals("fail", friend.getString("status"));
        assertEquals("fail", timeline.getString("status"));
        assertNull(shadowOf(page).getNextStartedActivity());
    }
}
