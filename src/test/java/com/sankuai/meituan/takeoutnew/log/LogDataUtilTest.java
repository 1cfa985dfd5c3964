package com.sankuai.meituan.takeoutnew.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;

import com.sankuai.meituan.takeoutnew.AppApplication;
import com.sankuai.meituan.takeoutnew.db.Db;
import com.sankuai.meituan.takeoutnew.db.dao.LogData;
import com.sankuai.meituan.takeoutnew.db.dao.LogDataDao;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import server.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LogDataUtilTest {

    private LogDataDao dao;
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        Db.init(AppApplication.instance);
        dao = Db.getLogDataDao();
        dao.deleteAll();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** Waits until the worker thread has run everything posted before. */
    private static void awaitWorker() throws InterruptedException {
        // Relies on the worker running posted tasks one at a time in post order; the 30-second
        // limit fails the test instead of hanging it.
        final CountDownLatch done = new CountDownLatch(1);
        LogDataUtil.postTask(new Runnable() {
            @Override
            public void run() {
                done.countDown();
            }
        });
        assertTrue(done.await(30, TimeUnit.SECONDS));
    }

    @Test
    public void aRowIsSavedOnTheWorkerThreadWithItsEventName() throws InterruptedException {
        // The gate keeps the worker busy, so the save below is queued but not yet written; the
        // count of 0 shows the write happens off the calling thread.
        final CountDownLatch gate = new CountDownLatch(1);
        LogDataUtil.postTask(new Runnable() {
            @Override
            public void run() {
                try {
                    gate.await();
                } catch (InterruptedException e) {
                    // Restores the interrupt flag that catching the exception cleared.
                    Thread.currentThread().interrupt();
                }
            }
        });

        // The four arguments come back as code, info, category and action in the checks below.
        LogDataUtil.saveLogWithDetail(20000283, "click_to_top", "click", "1");
        assertEquals(0, dao.count());
        gate.countDown();
        awaitWorker();

        List<LogData> rows = dao.loadAll();
        assertEquals(1, rows.size());
        LogData row = rows.get(0);
        assertEquals(Integer.valueOf(20000283), row.getCode());
        assertEquals("click_to_top", row.getInfo());
        assertEquals("click", row.getCategory());
        assertEquals("1", row.getAction());
    }

    @Test
    public void aFullTableDropsItsOldestThirtyPercent() throws InterruptedException {
        SQLiteDatabase db = dao.getDatabase();
        // A single transaction keeps 5000 inserts from each committing on its own.
        db.beginTransaction();
        try {
            for (int i = 0; i < 5000; i++) {
                // Rows old_0 to old_4999 go in in order, filling the table to 5000.
                dao.insert(new LogData(null, 1, "old_" + i, "view", "", 1000L + i, "", "", ""));
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }

        LogDataUtil.saveLogWithInfo(20000010, "view_order_list", "view");
        awaitWorker();

        List<LogData> rows = dao.loadAll();
        // Worked numbers: 30% of 5000 is 1500, so old_0 to old_1499 are dropped, leaving 3500 plus
        // the new row, 3501, with old_1500 first.
        assertEquals(3501, rows.size());
        assertEquals("old_1500", rows.get(0).getInfo());
        assertEquals("view_order_list", rows.get(rows.size() - 1).getInfo());
    }

    @Test
    public void theThirtiethRowStartsAnUploadThatEmptiesTheTable() throws InterruptedException {
        // Thirty saves of one event, with one wait after them all, so the trigger comes from the
        // thirtieth row.
        for (int i = 0; i < 30; i++) {
            LogDataUtil.saveLogWithInfo(20000135, "home_pull_down_refresh", "access");
        }
        awaitWorker();

        // getNextStartedService removes the intent it returns, so the null check after it shows
        // that one service start came from the thirty saves.
        Intent started = shadowOf(AppApplication.instance).getNextStartedService();
        assertEquals(LogDataIntentService.class.getName(), started.getComponent().getClassName());
        assertEquals(258, started.getIntExtra("flag_log", 0));
        assertNull(shadowOf(AppApplication.instance).getNextStartedService());

        // The service is built and its onHandleIntent is run on this thread with the same intent,
        // so the upload finishes before the count is read.
        Robolectric.buildService(LogDataIntentService.class, started).create().get().onHandleIntent(started);
        assertEquals(0, dao.count());
    }
}
