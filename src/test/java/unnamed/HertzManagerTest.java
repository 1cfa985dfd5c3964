/*
 * Starts HertzManager with a release-mode, traffic-enabled config and a logger that discards its
 * messages. It then checks that a page's create and destroy reach NetTrafficReporter as ENTER and
 * EXIT, in that order.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import com.sankuai.meituan.takeoutnew.AppApplication;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HertzManagerTest {

    @Test
    public void pageEnterAndExitReachTheHertzReporter() {
        HertzConfig config = new HertzConfig.HertzConfigBuilder(AppApplication.instance).setEnabled(true)
                .setMode(HertzMode.HERTZ_MODE_RELEASE).setLevel(3).setAppId(11).setChannel("test")
                .setTrafficEnabled(true).setApkHash("");
        HertzManager.getInstance().init(config, new HertzLogger() {
            @Override
            public void log(String message) {
            }
        });
        HertzManager.getInstance().start();

        HertzManager.getInstance().onPageCreate("OrderListPage");
        HertzManager.getInstance().onPageDestroy("OrderListPage");

        List<String> reported = new ArrayList<>();
        for (NetTrafficReporter.Record record : NetTrafficReporter.b().getRecords()) {
            // Only records tagged with this page are compared, since the reporter may hold records
            // from other pages.
            if ("OrderListPage".equals(record.tag)) {
                reported.add(record.type);
            }
        }
        List<String> expected = new ArrayList<>();
        expected.add(NetTrafficReporter.ENTER);
        expected.add(NetTrafficReporter.EXIT);
        // Comparing whole lists checks both the order and that nothing else was reported for the
        // page.
        assertEquals(expected, reported);
    }
}
