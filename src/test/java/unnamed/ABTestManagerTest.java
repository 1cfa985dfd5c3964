package unnamed;

import static com.sankuai.meituan.takeoutnew.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.meituan.android.paycommon.lib.abtest.ABTest;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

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
        waitFor(() -> manager.getTest("cashier_pay_button") != null);

        assertEquals("b", manager.getStrategy("cashier_pay_button"));
        assertEquals("a", manager.getTest("cashier_bank_list").getStrategy());
        assertNull(manager.getStrategy("cashier_unknown"));
    }

    @Test
    public void aListenerAddedBeforeTheLoadHearsItStartSucceedWithTheTestsAndComplete() throws InterruptedException {
        ABTestManager manager = ABTestManagerHolder.getInstance();
        List<String> events = new ArrayList<>();
        ABTestListener listener = new ABTestListener() {
            @Override
            public void onComplete() {
                events.add("complete");
            }

            @Override
            public void onFailure() {
                events.add("failure");
            }

            @Override
            public void onStart() {
                events.add("start");
            }

            @Override
            public void onSuccess(List<ABTest> list) {
                events.add("success " + list.size());
            }
        };
        manager.addListener(listener);
        try {
            PayUtils2.reportFingerprint();
            waitFor(() -> events.contains("success 2"));

            // The app's own start also loads the tests before the backend is up; that load may
            // end in between with a failure.
            int success = events.indexOf("success 2");
            assertEquals("start", events.get(0));
            assertEquals(Arrays.asList("success 2", "complete"), events.subList(success, success + 2));
        } finally {
            manager.removeListener(listener);
        }
    }
}
