/*
 * Resolves hosts through DnsProvider handlers against the local backend's DNS server, and checks
 * what DnsReporter posts. Reports are batched on the main looper and sent one minute after they
 * are recorded. The test advances the looper clock by hand and polls the backend, because a
 * separate thread posts the batch. The reporter singleton is cleared before each test, so every
 * test gets a fresh one.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sankuai.meituan.takeoutnew.AppApplication;

import java.time.Duration;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import server.Backend;

@RunWith(RobolectricTestRunner.class)
public class DnsReporterTest {

    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        // Sets up a Wi-Fi network state for the resolver, using the helper from
        // HttpDnsResolverTest.
        HttpDnsResolverTest.onWifi();
        // Clearing the static field makes the next getInstance build a new reporter.
        ReflectionHelpers.setStaticField(DnsReporter.class, "instance", null);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** Waits for the reporter's sending thread to have posted what the flush handed it. */
    private void waitForReports(int count) throws InterruptedException {
        // The wait is capped at 10 seconds, so a missing report fails the assertions instead of
        // hanging.
        long end = System.currentTimeMillis() + 10000;
        while (backend.dnsReports.size() < count && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
    }

    @Test
    public void aHostWhoseHttpDnsQueryFailsIsReportedOnceWithItsLocalAddressesAfterAMinute() throws InterruptedException {
        // Two businesses' handlers each look the host up; the DNS server does not know it.
        DnsProvider.createHandler(AppApplication.instance, "takeout").resolve("localhost");
        DnsProvider.createHandler(AppApplication.instance, "search").resolve("localhost");

        // At 59 seconds nothing has been sent; one more second reaches the one-minute flush.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(59));
        assertTrue(backend.dnsReports.isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitForReports(1);

        // Each handler queried the server, so there are two queries but only one report.
        assertEquals(Collections.nCopies(2, "localhost"), backend.dnsQueries);
        assertEquals(1, backend.dnsReports.size());
        // A report line is the host, a tab, then the local addresses; the host was resolved
        // locally as 127.0.0.1.
        assertTrue(backend.dnsReports.get(0), backend.dnsReports.get(0).startsWith("localhost\t127.0.0.1"));
    }

    @Test
    public void failuresWithinFiveMinutesOfTheLastReportOfTheSameTextAreDroppedOthersRideInTheNextBatch() throws InterruptedException {
        DnsReporter reporter = DnsReporter.getInstance(AppApplication.instance, 1, DnsProvider.DNS_REPORT_URL);
        reporter.recordReport("a.example", Collections.singletonList("10.0.0.1"));
        // The first batch goes out at the one-minute mark.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        waitForReports(1);

        reporter.recordReport("a.example", Collections.singletonList("10.0.0.2"));
        reporter.recordReport("b.example", java.util.Arrays.asList("10.0.0.3", "10.0.0.4"));
        reporter.recordReport("c.example", Collections.<String>emptyList());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        waitForReports(2);

        // The second a.example entry, one minute after its first report, is absent. c.example,
        // which has no addresses, is absent. b.example's two addresses are joined by a comma.
        assertEquals(java.util.Arrays.asList("a.example\t10.0.0.1", "b.example\t10.0.0.3,10.0.0.4"), backend.dnsReports);
    }
}
