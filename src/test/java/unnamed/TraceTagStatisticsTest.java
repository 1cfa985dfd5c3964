package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TraceTagStatisticsTest {

    @Test
    public void onlyPathsThatMatchTheRulesAreTraced() {
        TraceTagStatistics statistics = TraceTagStatistics.getInstance();
        assertFalse(statistics.isTraceable("https://api.exampleco.example/v6/poi/filter"));

        statistics.setPathRules(Collections.singletonMap("/v6/poi/.*", "b_poi"));

        assertTrue(statistics.isTraceable("https://api.exampleco.example/v6/poi/filter"));
        assertFalse(statistics.isTraceable("https://api.exampleco.example/v6/order/list"));
    }
}
