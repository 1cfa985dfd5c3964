/*
 * A Robolectric test starts the local backend, fires the pay SDK init through
 * PayUtils2.reportFingerprint and polls until the shared ABTestManager holds the cashier tests. It
 * then checks the strategies the manager cached, including null for an unknown test.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.IOException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.Backend;

@RunWith(RobolectricTestRunner.class)
public class ABTestManagerTest {

    private Backend backend;

    @Before
    public void setUp() throws IOException {
        backend = Backend.start();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void thePayInitLoadsTheCashierTestsAndCachesTheirStrategies() throws InterruptedException {
        ABTestManager manager = ABTestManagerHolder.getInstance();

        // The pay SDK init of the app's start, which ends with loadTests.
        PayUtils2.reportFingerprint();
        // Waits at most 10 seconds. Each round sleeps 20 ms and runs pending main-looper tasks, so
        // answers posted to the main thread are applied. If the test never arrives, the loop ends
        // at the deadline and the assertions below fail.
        long end = System.currentTimeMillis() + 10000;
        while (manager.getTest("cashier_pay_button") == null && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // The strategy can be read through the manager by name or from the test object it returns.
        assertEquals("b", manager.getStrategy("cashier_pay_button"));
        assertEquals("a", manager.getTest("cashier_bank_list").getStrategy());
        // An unknown test name yields null rather than an exception.
        assertNull(manager.getStrategy("cashier_unknown"));
    }
}
