/*
 * Starts the performance module through PerformanceHelper and checks what lands in
 * CacheManagerFactory's named caches. A reported crash goes under crash, and a legacy API business
 * error goes under custom. PerformanceManager is released before and after each test so caches and
 * init state do not carry over. The default uncaught-exception handler is saved and put back so
 * that any handler set during a test does not outlive it.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.meituan.android.common.performance.MTPerformance;
import com.meituan.android.common.performance.PerformanceManager;
import com.meituan.android.common.performance.cache.CacheManagerFactory;
import com.meituan.android.common.performance.statistics.LoadingTime.LoadingTimeStatisticsManager;
import com.sankuai.meituan.takeoutnew.AppApplication;

import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PerformanceHelperTest {

    /**
     * Holds the default handler found before the test, restored in tearDown.
     */
    private Thread.UncaughtExceptionHandler previous;

    @Before
    public void setUp() {
        previous = Thread.getDefaultUncaughtExceptionHandler();
        // Releasing first also gives the not-yet-started case an empty crash cache.
        PerformanceManager.release();
    }

    @After
    public void tearDown() {
        PerformanceManager.release();
        Thread.setDefaultUncaughtExceptionHandler(previous);
    }

    @Test
    public void theStartRunsOnlyTheCrashModuleAndAReportedCrashIsStored() {
        PerformanceHelper.initPerformance(AppApplication.instance);
        IllegalStateException crash = new IllegalStateException("boom");

        PerformanceHelper.reportCrash(crash);

        List<Object> stored = CacheManagerFactory.getCache("crash");
        assertEquals(1, stored.size());
        // Each stored record is an Object[] whose first element is the reported throwable itself.
        assertSame(crash, ((Object[]) stored.get(0))[0]);
        // Loading-time statistics stay uninitialised, so the start enables crash handling only.
        assertFalse(LoadingTimeStatisticsManager.getInstance().isInit());
    }

    @Test
    public void aCrashBeforeTheStartIsNotStored() {
        // No initPerformance call here, so the report is expected to leave nothing stored.
        PerformanceHelper.reportCrash(new IllegalStateException("early"));

        assertTrue(CacheManagerFactory.getCache("crash").isEmpty());
    }

    @Test
    public void aLegacyBusinessErrorIsKeptAsACustomRecord() {
        PerformanceHelper.initPerformance(AppApplication.instance);

        // The name lands in slot 0, the code goes into slot 1's map as errorCode, and the last
        // string goes into slot 2's map as networkErrorDescription.
        MTPerformance.getInstance().buildApiError().postBusiness("order_submit", 5, "sold out", "timeout");

        Object[] record = (Object[]) CacheManagerFactory.getCache("custom").get(0);
        assertEquals("order_submit", record[0]);
        assertEquals(5, ((Map<?, ?>) record[1]).get("errorCode"));
        assertEquals("timeout", ((Map<?, ?>) record[2]).get("networkErrorDescription"));
    }
}
