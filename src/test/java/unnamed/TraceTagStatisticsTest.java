/*
 * Checks that TraceTagStatistics traces only request URLs matching one of its regex path rules,
 * and that a trace_tag from a launching Intent is attached to requests for traced paths. Each
 * rule's value is added to that tag as tgt_block. The statistics object is a shared singleton that
 * keeps its rules between tests, so clearRules empties them after each test.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import java.util.Collections;
import java.util.HashMap;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TraceTagStatisticsTest {

    @After
    public void clearRules() {
        // An empty map, so the next test starts with no rule and therefore no traceable URL.
        TraceTagStatistics.getInstance().setPathRules(new HashMap<>());
    }

    @Test
    public void onlyPathsThatMatchTheRulesAreTraced() {
        TraceTagStatistics statistics = TraceTagStatistics.getInstance();
        // With no rules set, even this URL is not traceable.
        assertFalse(statistics.isTraceable("https://api.exampleco.example/v6/poi/filter"));

        // The key is a regular expression, and the value is the block name later sent as
        // tgt_block. Here "/v6/poi/filter" matches but "/v6/order/list" does not.
        statistics.setPathRules(Collections.singletonMap("/v6/poi/.*", "b_poi"));

        assertTrue(statistics.isTraceable("https://api.exampleco.example/v6/poi/filter"));
        assertFalse(statistics.isTraceable("https://api.exampleco.example/v6/order/list"));
    }

    @Test
    public void aTraceStartedFromAnIntentTravelsWithTheRequestsOfTracedPaths() throws Exception {
        TraceTagStatistics statistics = TraceTagStatistics.getInstance();
        statistics.setPathRules(Collections.singletonMap(".*/checkstatus", "b_status"));
        String tag = "{\"src_page\":\"p_home\",\"src_block\":\"b_banner\"}";
        // The tag JSON is URI-encoded so that its quotes and braces travel as a single trace_tag
        // query value.
        statistics.startFromIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("meituanwaimai://waimai.meituan.com/home?trace_tag=" + Uri.encode(tag))));

        assertFalse(new ClearLocationRequest(null, null).getRequestParams().containsKey("trace_tag"));
        JSONObject sent = new JSONObject((String) new CheckStatusRequest(null, null).getRequestParams().get("trace_tag"));

        assertEquals("p_home", sent.getString("src_page"));
        assertEquals("b_banner", sent.getString("src_block"));
        assertEquals("b_status", sent.getString("tgt_block"));
    }
}
