package unnamed;

import static com.sankuai.meituan.takeoutnew.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;


import com.sankuai.meituan.takeoutnew.AppApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


import server.Backend;

/**
 * The pay SDK's start as AppLifecycleManager.onAppCreate makes it: PayUtils2.reportFingerprint.
 */
@RunWith(RobolectricTestRunner.class)
public class PaySdkInitTest {
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
    }

    @After
    public void tearDown() {
        backend.stop();
    }


    /** The provider answers with the device fingerprint, the pay JS handlers are named, the A/B tests arrive. */
    @Test
    public void startStoresTheProviderRegistersTheHandlersAndLoadsTheAbTests() throws Exception {
        PayUtils2.reportFingerprint();

        assertTrue(PayConfigManager.getProvider().getExtraParam().startsWith("{\"nb_fingerprint\":"));
        assertSame(OpenWechatGuideJsHandler.class, JsHandlerRegistry.getHandlerClass("pay.openWeixinNoPassword"));
        assertSame(PickContactJsHandler.class, JsHandlerRegistry.getHandlerClass("pay.pickContactPhone"));
        waitFor(() -> ABTestManagerHolder.getInstance().getStrategy("cashier_pay_button") != null);
        assertEquals("b", ABTestManagerHolder.getInstance().getStrategy("cashier_pay_button"));
    }

    /** A second init without resources keeps the provider the app's start stored. */
    @Test
    public void initWithoutResourcesKeepsTheProvider() {
        CashierResources started = PayConfigManager.getProvider();

        PayConfigManager.init(AppApplication.instance, null);

        assertSame(started, PayConfigManager.getProvider());
    }
}
