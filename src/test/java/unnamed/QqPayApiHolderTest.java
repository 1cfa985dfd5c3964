package unnamed;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.tencent.mobileqq.openpay.api.IOpenApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The QQ wallet API kept for the app: the last one made, which a call without a context leaves in place. */
@RunWith(RobolectricTestRunner.class)
public class QqPayApiHolderTest {

    @Test
    public void keepsTheLastApiMadeAndIgnoresACallWithoutContext() {
        IOpenApi api = QqPayApiHolder.createOpenApi(RuntimeEnvironment.getApplication(), "qqwallet-app");

        assertNotNull(api);
        assertSame(api, QqPayApiHolder.getOpenApi());
        assertNull(QqPayApiHolder.createOpenApi(null, "qqwallet-app"));
        assertSame(api, QqPayApiHolder.getOpenApi());
    }
}
