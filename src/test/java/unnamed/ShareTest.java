package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.sankuai.meituan.takeoutnew.AppApplication;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    /** A page in a screen with a title bar that keeps the listener of its right icon. */
    static class SharePage extends TitansHandlersTest.PageHost {
        final FragmentActivity screen = Robolectric.buildActivity(FragmentActivity.class).create().get();
        View.OnClickListener rightIcon;
        final WebViewUi titleBar = (WebViewUi) Proxy.newProxyInstance(WebViewUi.class.getClassLoader(), new Class[]{WebViewUi.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("setRightIconButton")) {
                        rightIcon = (View.OnClickListener) args[3];
                    }
                    return null;
                });

        @Override
        public Activity getActivity() {
            return screen;
        }

        @Override
        public FragmentActivity getFragmentActivity() {
            return screen;
        }

        @Override
        public Context getContext() {
            return screen;
        }

        @Override
        public WebViewUi getWebViewUi() {
            return titleBar;
        }
    }

    private SharePage page;

    @Before
    public void setUp() {
        Context context = AppApplication.instance;
        // as AppLifecycleManager.initNetworkSdk does
        WebSdk.init(context, new UrlWhitelist(), new DefaultAppConfig(), new UserServiceImpl(context), "waimai", 11, new WaimaiAppInfoProvider());
        WaimaiJsHandlers.register();
        page = new SharePage();
    }

    private JSONObject call(String method, String args, String id) throws JSONException {
        JsHandlerRegistry.dispatch(page, "{\"method\":\"" + method + "\",\"args\":" + args + ",\"callbackId\":\"" + id + "\"}");
        return page.answer(id);
    }

    /** The page's share icon: a tap tells the page, whose share call then sends the prepared link to QQ. */
    @Test
    public void theShareIconsLinkGoesToQq() throws JSONException {
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        shadowOf(page.screen.getPackageManager()).installPackage(qq);

        JsHandlerRegistry.dispatch(page, "{\"method\":\"waimai.share\",\"args\":{\"title\":\"Lunch deal\",\"url\":\"https://h5.mainsite.example/deal\"},\"callbackId\":\"i1\"}");
        assertNotNull(page.rightIcon);
        page.rightIcon.onClick(null);
        assertEquals(1, page.answer("i1").getInt("clicked"));

        assertEquals("success", call("share", "{\"feed\":" + ShareLauncher.CHANNEL_QQ + "}", "s1").getString("status"));
        Intent toQq = shadowOf(page.screen).getNextStartedActivity();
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
        assertEquals(null, shadowOf(page.screen).getNextStartedActivity());
    }
}
