package com.sankuai.meituan.takeoutnew;

import com.android.volley.RequestQueue;
import com.meituan.android.common.analyse.mtanalyse.DbOpenHelper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;

import org.robolectric.TestLifecycleApplication;
import org.robolectric.util.ReflectionHelpers;

import unnamed.CrashReporter;
import unnamed.RequestQueueManager;
import unnamed.SessionController;

/**
 * The app's Application as Robolectric hosts it: a device gives every app a native library
 * folder, Robolectric gives none, and the image library's loader reads it on start-up. Until a
 * test starts the backend stand-in, the app's hosts are refused on this machine. Each test's app
 * starts with no session, crash handler or analyzer database, as a new process does. The request queue
 * is stopped when a test ends, so that no late answer reaches the next test.
 */
public class TestAppApplication extends AppApplication implements TestLifecycleApplication {

    @Override
    public void onCreate() {
        getApplicationInfo().nativeLibraryDir = getApplicationInfo().dataDir;
        if (System.getProperty("backend.url") == null) {
            server.Backend.refuseAll();
        }
        // A new process has no session, crash handler or analyzer database yet: the last test's hold
        // that app's context, login subscribers and events.
        ((List<?>) ReflectionHelpers.getStaticField(CrashReporter.class, "handlers")).clear();
        ((Map<?, ?>) ReflectionHelpers.getStaticField(DbOpenHelper.class, "sInstances")).clear();
        try {
            Field session = SessionController.class.getDeclaredField("instance");
            session.setAccessible(true);
            session.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }

    @Override
    public void beforeTest(Method method) {
    }

    @Override
    public void prepareTest(Object test) {
    }

    @Override
    public void afterTest(Method method) {
        try {
            RequestQueue queue = RequestQueueManager.getRequestQueue();
            queue.cancelAll(request -> true);
            queue.stop();
        } catch (IllegalStateException none) {
            // The test ended before the app built its queue.
        }
    }
}
