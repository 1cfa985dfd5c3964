package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.util.Base64;

import com.sankuai.meituan.takeoutnew.AppApplication;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * The pay JS calls a page makes: pay (TitansInitializer's name) and the names the app's start
 * registers (PayConfigManager).
 */
@RunWith(RobolectricTestRunner.class)
public class PayJsHandlersTest {
    private TitansHandlersTest.PageHost host;

    @Before
    public void setUp() {
        // as AppLifecycleManager.initNetworkSdk does
        WebSdk.init(AppApplication.instance, new UrlWhitelist(), new DefaultAppConfig(), new UserServiceImpl(AppApplication.instance), "waimai", 11, new WaimaiAppInfoProvider());
        host = new TitansHandlersTest.PageHost();
        ShadowToast.reset();
    }

    /** A page's pay opens the cashier with the order's trade number and pay token. */
    @Test
    public void payOpensTheCashierForTheTradeNumber() throws JSONException {
        JsHandlerRegistry.dispatch(host, "{\"method\":\"pay\",\"args\":{\"tradeno\":\"T2001\",\"paytoken\":\"P2001\"},\"callbackId\":\"p1\"}");

        ShadowActivity.IntentForResult cashier = shadowOf(host.activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_VIEW, cashier.intent.getAction());
        assertEquals("meituanpayment://cashier/launch?trade_number=T2001&pay_token=P2001", cashier.intent.getDataString());
        assertEquals(host.activity.getPackageName(), cashier.intent.getPackage());
        JSONObject answer = host.answer("p1");
        assertEquals("success", answer.getString("status"));
        assertEquals("T2001", answer.getString("order"));
    }

    /** A page's getFingerprint is answered with the device fingerprint the pay requests carry. */
    @Test
    public void getFingerprintAnswersTheDeviceFingerprint() throws JSONException {
        JsHandlerRegistry.dispatch(host, "{\"method\":\"getFingerprint\",\"args\":{},\"callbackId\":\"f1\"}");

        JSONObject answer = host.answer("f1");
        assertEquals("success", answer.getString("status"));
        JSONObject fingerprint = new JSONObject(new String(Base64.decode(answer.getString("fingerprint"), Base64.DEFAULT)));
        assertEquals(host.activity.getPackageName(), fingerprint.getString("package"));
    }

    /** Without WeChat the page's no-password guide says so instead of opening it. */
    @Test
    public void openWeixinNoPasswordSaysWechatIsNotInstalled() {
        JsHandlerRegistry.dispatch(host, "{\"method\":\"pay.openWeixinNoPassword\",\"args\":{\"weixinGuideURLString\":\"https://pay.shop.example/wxguide\"},\"callbackId\":\"w1\"}");

        assertEquals("您还没有安装微信", ShadowToast.getTextOfLatestToast());
    }

    /** Without a guide URL the call fails and nothing is opened. */
    @Test
    public void openWeixinNoPasswordWithoutAGuideUrlFails() throws JSONException {
        JsHandlerRegistry.dispatch(host, "{\"method\":\"pay.openWeixinNoPassword\",\"args\":{},\"callbackId\":\"w2\"}");

        assertEquals("fail", host.answer("w2").getString("status"));
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
