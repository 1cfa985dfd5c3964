/*
 * Runs InitHelper.initAll and checks the registries it fills: a primary and a statistics client, a
 * default call factory, and a SharkCallFactory under the key oknv. It then checks that
 * AppInfo.putSharkSwitchConfig stores true in the shark_switch preference.
 */
package unnamed;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.sankuai.meituan.retrofit2.raw.RawCall;
import com.sankuai.meituan.takeoutnew.AppApplication;
import com.sankuai.meituan.takeoutnew.model.AppInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InitHelperTest {

    @Test
    public void initAllRegistersTheClientsAndTheSharkSwitchableFactory() {
        InitHelper.initAll();
        assertNotNull(ClientRegistry.primaryClient());
        assertNotNull(ClientRegistry.clientByKey("statistics"));
        assertNotNull(RawCallFactoryRegistry.defaultFactory());

        RawCall.Factory oknv = RawCallFactoryRegistry.factoryByKey("oknv");
        assertTrue(oknv instanceof SharkCallFactory);
        AppInfo.putSharkSwitchConfig(AppApplication.instance, true);
        assertTrue(TakeoutPrefs.getBoolean2(AppApplication.instance, "shark_switch", false));
    }
}
