/*
 * Checks that ExposeUploader, installed as the exposure listener with GoodsSpu mapped to
 * GoodsSpuTrackItem, posts recorded goods as exposure logs to the test backend. A batch leaves
 * either on flushKeys or once a key holds a hundred events. The upload arrives asynchronously, so
 * awaitLog polls the backend's log list.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.sankuai.waimai.ceres.model.goods.GoodsSpu;

import java.util.ArrayList;
import java.util.List;

import server.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExposeUploaderTest {

    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        ExposeManager.registerClassMapping(GoodsSpu.class, GoodsSpuTrackItem.class);
        ExposeManager.setListenerClass(ExposeUploader.class);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private static List<GoodsSpu> goods(int count, long firstId) {
        List<GoodsSpu> goods = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            GoodsSpu spu = new GoodsSpu();
            spu.id = firstId + i;
            goods.add(spu);
        }
        return goods;
    }

    private JsonObject awaitLog(int count) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 20000;
        // Polls every 20 ms for up to 20 s, then asserts the exact count, so a surplus log fails
        // as well as a missing one; returns the newest.
        while (backend.exposureLogs.size() < count && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
        }
        assertEquals(count, backend.exposureLogs.size());
        return backend.exposureLogs.get(count - 1);
    }

    @Test
    public void shownItemsOfATrackedListArePostedOnFlush() throws InterruptedException {
        List<GoodsSpu> menu = goods(3, 500);
        ExposeManager manager = ExposeManager.getInstance();
        // The key splits at the hyphen into the log's tgt_page and tgt_block.
        manager.trackListWithKey(menu, "p_poi-b_food");
        for (int i = 0; i < menu.size(); i++) {
            manager.recordEvent("p_poi-b_food", menu.get(i), i, 1000L + i);
        }
        // A second record of item 0 at 2000; the log still holds three items, and req_time stays
        // 1000, the time item 0 was first recorded.
        manager.recordEvent("p_poi-b_food", menu.get(0), 0, 2000L);
        manager.flushKeys("p_poi-b_food");

        JsonObject log = awaitLog(1);
        assertEquals("p_poi", log.get("tgt_page").getAsString());
        assertEquals("b_food", log.get("tgt_block").getAsString());
        assertEquals("1000", log.get("req_time").getAsString());
        assertEquals(3, log.getAsJsonArray("items").size());
        assertTrue(log.get("signed").getAsBoolean());
    }

    @Test
    public void theHundredthEventOfAKeyPostsTheBatchWithoutAFlush() throws InterruptedException {
        List<GoodsSpu> menu = goods(100, 9000);
        ExposeManager manager = ExposeManager.getInstance();
        manager.trackListWithKey(menu, "p_poi-b_long");
        for (int i = 0; i < 99; i++) {
            manager.recordEvent("p_poi-b_long", menu.get(i), i, 5000L);
        }
        // Gives any early upload time to reach the backend, so the zero count below shows that
        // nothing was sent after 99 events.
        Thread.sleep(200);
        assertEquals(0, backend.exposureLogs.size());

        manager.recordEvent("p_poi-b_long", menu.get(99), 99, 5000L);
        assertEquals(100, awaitLog(1).getAsJsonArray("items").size());
    }
}
