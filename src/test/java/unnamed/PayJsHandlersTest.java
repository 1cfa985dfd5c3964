package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.json.JSONException;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The pay JS calls a page makes, under the names the app's start registers (PayConfigManager).
 */
@RunWith(RobolectricTestRunner.class)
public class PayJsHandlersTest {
    private TitansHandlersTest.PageHost host;

    @Before
    public void setUp() {
        host = new TitansHandlersTest.PageHost();
        ShadowToast.reset();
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
