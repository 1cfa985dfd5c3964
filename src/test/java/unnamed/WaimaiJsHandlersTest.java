/*
 * Exercises the JavaScript bridge of WebViewActivity under Robolectric. A plain activity opens a
 * link, and the activity that starts is built as the web container. Tests post JSON messages
 * carrying method, args and callbackId through JsEntry.sendMessage, and read each reply from the
 * last script loaded into the WebView. Shares are judged by the intent started, or by none when
 * the target package is absent. The title image is judged by whether the text title is shown, and
 * image URL rewriting is checked on ImageUrlHelper directly.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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

import java.io.IOException;

import server.Backend;

@RunWith(RobolectricTestRunner.class)
public class WaimaiJsHandlersTest {

    private Backend backend;
    private ActivityController<Activity> caller;
    private ActivityController<WebViewActivity> container;
    private WebViewActivity page;

    @Before
    public void setUp() throws IOException {
        backend = Backend.start();
        Context context = AppApplication.instance;
        // as AppLifecycleManager.initNetworkSdk does
        WebSdk.init(context, new UrlWhitelist(), new DefaultAppConfig(), new UserServiceImpl(context), "waimai", 11, new WaimaiAppInfoProvider());
        WaimaiJsHandlers.register();
        caller = Robolectric.buildActivity(Activity.class).setup();
        // openLink does not show the page itself. It starts an activity, whose intent is handed to
        // buildActivity so the container receives the same data.
        LinkOpener.openLink(caller.get(), "http://i.waimai.example/deal");
        container = Robolectric.buildActivity(WebViewActivity.class, shadowOf(caller.get()).getNextStartedActivity()).setup();
        page = container.get();
    }

    @After
    public void tearDown() {
        container.pause().stop().destroy();
        caller.pause().stop().destroy();
        backend.stop();
    }

    /** The data of the page's answer to the call with the given id (the last script the container ran). */
    private void send(String method, String args, String id) {
        // args is spliced in unquoted and must already be valid JSON. Idling the main looper lets
        // the handler run and post its reply.
        page.new JsEntry().sendMessage("{\"method\":\"" + method + "\",\"args\":" + args + ",\"callbackId\":\"" + id + "\"}");
        ShadowLooper.idleMainLooper();
    }

    private JSONObject call(String method, String args, String id) throws JSONException {
        send(method, args, id);
        return answer(id);
    }

    private JSONObject answer(String id) throws JSONException {
        String js = shadowOf(page.getWebView()).getLastLoadedUrl();
        // Drops everything up to the first '(' and the last two characters. For example,
        // cb({"callbackId":"i1","data":{}}); becomes {"callbackId":"i1","data":{}}.
        JSONObject message = new JSONObject(js.substring(js.indexOf('(') + 1, js.length() - 2));
        // Ensures the last script answers this call and not an earlier one.
        assertEquals(id, message.getString("callbackId"));
        return message.getJSONObject("data");
    }

    /** The page's share icon: a tap tells the page, whose share call then sends the prepared link to QQ. */
    @Test
    public void theShareIconsLinkGoesToQq() throws JSONException {
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        // Registering a package under this name is enough for the share to find the target app
        // installed.
        shadowOf(page.getPackageManager()).installPackage(qq);

        // This call adds the share icon; its answer with clicked 1 arrives only after the tap.
        send("waimai.share", "{\"title\":\"Lunch deal\",\"url\":\"https://h5.mainsite.example/deal\"}", "i1");
        View icon = page.getWindow().getDecorView().findViewWithTag("");
        assertNotNull(icon);
        icon.performClick();
        // The tap replies under the earlier call id, i1.
        assertEquals(1, answer("i1").getInt("clicked"));

        // The later share call reuses the title and URL given to waimai.share; they reach the
        // started intent as the title and targetUrl query parameters.
        assertEquals("success", call("share", "{\"feed\":" + ShareLauncher.CHANNEL_QQ + "}", "s1").getString("status"));
        Intent toQq = shadowOf(page).getNextStartedActivity();
        assertEquals("com.tencent.mobileqq", toQq.getPackage());
        assertEquals("https://h5.mainsite.example/deal", toQq.getData().getQueryParameter("targetUrl"));
        assertEquals("Lunch deal", toQq.getData().getQueryParameter("title"));
    }

    /** Without WeChat the share to a chat or the timeline is refused and nothing is started. */
    @Test
    public void withoutWeChatTheShareSaysItIsUnavailable() throws JSONException {
        // No target package is installed in this test, so both channels answer fail.
        JSONObject friend = call("share", "{\"url\":\"https://h5.mainsite.example/a\",\"feed\":" + ShareLauncher.CHANNEL_WEIXIN_FRIEND + "}", "w1");
        JSONObject timeline = call("share", "{\"url\":\"https://h5.mainsite.example/a\",\"feed\":" + ShareLauncher.CHANNEL_WEIXIN_CIRCLE + "}", "w2");

        assertEquals("fail", friend.getString("status"));
        assertEquals("fail", timeline.getString("status"));
        // null means no activity was started by either call.
        assertNull(shadowOf(page).getNextStartedActivity());
    }

    /** Without QQ the share to QQ is refused and nothing is started. */
    @Test
    public void withoutQqTheShareSaysItIsUnavailable() throws JSONException {
        JSONObject qq = call("share", "{\"url\":\"https://h5.mainsite.example/a\",\"feed\":" + ShareLauncher.CHANNEL_QQ + "}", "q1");

        assertEquals("fail", qq.getString("status"));
        assertNull(shadowOf(page).getNextStartedActivity());
    }

    /** A page's title image takes the title's place; an empty one brings the text title back. */
    @Test
    public void thePagesTitleImageReplacesTheTextTitle() throws JSONException {
        // Gives the text title known content so it can be found below.
        page.setTitle("Deal");
        send("waimai.setTitleImage", "{\"titleImageUrl\":\"http://p0.meituan.net/deal/logo.png\"}", "t1");
        assertFalse(findText(page.getWindow().getDecorView(), "Deal").isShown());

        // Empty args remove the image, and the text title is shown again.
        send("waimai.setTitleImage", "{}", "t2");
        assertTrue(findText(page.getWindow().getDecorView(), "Deal").isShown());
    }

    /** Meituan image hosts get the 1080-wide suffix, with the quality the remote config's "a" asks for; other hosts are left alone. */
    @Test
    public void titleImagesOfTheImageHostsAreAskedForCompressed() {
        // The quality rule is read from the stored config, so init must precede the putString
        // calls.
        SwitchManager.getInstance().init(AppApplication.instance);
        SwitcherPreferences.putString("appproperties_key", "[{\"configId\":\"webp_compress_quality\",\"content\":\"b\"}]");
        // With content "b" the suffix has no quality part, while "a" adds "_75Q". A URL on another
        // host is returned unchanged.
        assertEquals("http://p0.meituan.net/a.png@1080w_1l.webp", ImageUrlHelper.toCompressedImageUrl("http://p0.meituan.net/a.png"));

        SwitcherPreferences.putString("appproperties_key", "[{\"configId\":\"webp_compress_quality\",\"content\":\"a\"}]");
        assertEquals("http://p0.meituan.net/a.png@1080w_1l_75Q.webp", ImageUrlHelper.toCompressedImageUrl("http://p0.meituan.net/a.png"));
        assertEquals("http://h5.mainsite.example/a.png", ImageUrlHelper.toCompressedImageUrl("http://h5.mainsite.example/a.png"));
    }

    /**
     * Depth-first search that returns the first TextView whose text equals the given string
     * exactly, or null if there is none.
     */
    private static TextView findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
