/*
 * Routes crashes through CrashReporter to SnareHandlers that record into lists instead of sending
 * anything. An uncaught crash is made by calling the default uncaught-exception handler directly,
 * so no thread dies. The tests check fan-out to every registered handler under a single crash id,
 * a limit of five reports a day for each type, and that a crash is kept and sent to the backend's
 * log on the next start. Handlers are unregistered after each test so they do not collect later
 * crashes.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.meituan.snare.core.JNIExceptionCatcher;
import com.sankuai.meituan.takeoutnew.AppApplication;
import com.sankuai.meituan.takeoutnew.AppStart;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.Backend;

@RunWith(RobolectricTestRunner.class)
public class CrashReporterTest {

    private final List<SnareHandler> registered = new ArrayList<>();

    @After
    public void tearDown() {
        for (SnareHandler handler : registered) {
            CrashReporter.unregister(handler);
        }
    }

    private SnareHandler register(String name, final List<CrashReport> into) {
        // Clears the preferences file named after the handler, so state stored there by earlier
        // runs starts empty.
        AppApplication.instance.getSharedPreferences("snareStrategy_" + name, 0).edit().clear().commit();
        SnareHandler handler = new SnareHandler.Builder(AppApplication.instance, new Reporter() {
            @Override
            public void report(CrashReport report) {
                into.add(report);
            }
        }).setStrategy(new DefaultStrategy()).setName(name).build();
        CrashReporter.register2(handler);
        registered.add(handler);
        return handler;
    }

    private static void crash(String message) {
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException(message));
    }

    @Test
    public void anUncaughtCrashReachesEveryRegisteredHandlerWithOneId() {
        List<CrashReport> first = new ArrayList<>();
        List<CrashReport> second = new ArrayList<>();
        register("fanout_a", first);
        register("fanout_b", second);

        crash("boom");

        assertEquals(1, first.size());
        assertEquals(1, second.size());
        // A Java uncaught exception gives type 1; the native path below gives type 2.
        assertEquals(1, first.get(0).type);
        assertTrue(first.get(0).stackTrace.contains("boom"));
        assertEquals(first.get(0).crashId, second.get(0).crashId);
        // Each report's info lists the other handlers as well: the first handler's report includes
        // ",fanout_b[".
        assertTrue(first.get(0).reportInfo.contains(",fanout_b["));
    }

    @Test
    public void aCrashIsKeptAndTheNextStartReportsIt() throws Exception {
        Backend backend = Backend.start();
        try {
            crash("kept");
            // Running onCreate again stands in for the next start, which sends the kept crash.
            AppApplication.instance.onCreate();
            AppStart.waitFor(() -> !backend.logs.isEmpty());

            JsonObject log = backend.logs.get(0);
            assertEquals("crash", log.get("type").getAsString());
            assertTrue(log.getAsJsonObject("optional").get("stack").getAsString().contains("kept"));
        } finally {
            backend.stop();
        }
    }

    @Test
    public void aHandlerReportsAtMostFiveCrashesOfATypeADay() {
        List<CrashReport> reports = new ArrayList<>();
        register("limited", reports);

        for (int i = 0; i < 7; i++) {
            crash("crash " + i);
        }
        JNIExceptionCatcher.onNativeCrash(Thread.currentThread(), new RuntimeException("native"));

        // Of the 7 Java crashes only 5 are reported; the native crash adds a sixth, at index 5,
        // because the limit is counted per type.
        assertEquals(6, reports.size());
        assertEquals(2, reports.get(5).type);
    }
}
