package com.sankuai.common.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.google.inject.Guice;
import com.sankuai.common.net.interceptor.ProgressEvent;
import com.sankuai.common.net.interceptor.ProgressInterceptor;
import com.sankuai.meituan.takeoutnew.AppApplication;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.impl.client.DefaultHttpClient;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.Backend;

@RunWith(RobolectricTestRunner.class)
public class CachedGetTest {

    private Backend backend;
    private final List<Object> results = new ArrayList<>();
    private final List<CachedResultStatus> statuses = new ArrayList<>();
    private final List<Exception> errors = new ArrayList<>();
    private boolean finished;

    private final CachedTaskListener<String> listener = new CachedTaskListener<String>() {
        @Override
        public boolean onSuccess(String result, CachedResultStatus status) {
            statuses.add(status);
            return false;
        }

        @Override
        public void onPreExcute() {
        }

        @Override
        public void onSuccess(String result) {
            results.add(result);
        }

        @Override
        public void onException(Exception e) {
            errors.add(e);
        }

        @Override
        public void onInterrupted(Exception e) {
            errors.add(e);
        }

        @Override
        public void onFinally() {
            finished = true;
        }
    };

    private static final Convertor<String> TEXT = body -> new String(body.readAllBytes(), StandardCharsets.UTF_8);

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        // What the app's injector gives the tasks: the application, an HttpClient with the progress
        // interceptor, and the server root (HttpClient opens its own sockets, so the root is the
        // backend stand-in itself).
        NetAsyncTask.sApplication = (Application) AppApplication.instance;
        DefaultHttpClient client = new DefaultHttpClient();
        client.addRequestInterceptor(new ProgressInterceptor());
        client.addResponseInterceptor(new ProgressInterceptor());
        NetAsyncTask.sClient = client;
        NetAsyncTask.BASE_URL = backend.url();
    }

    @After
    public void tearDown() {
        if (backend != null) {
            backend.stop();
        }
        NetAsyncTask.sClient = null;
        NetAsyncTask.BASE_URL = "";
    }

    private void run(NetAsyncTask<String> task) throws InterruptedException {
        finished = false;
        task.setConvertor(TEXT).setListener(listener).execute();
        long end = System.currentTimeMillis() + 10000;
        while (!finished && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void aGetIsAnsweredFromTheNetworkThenFromItsCacheWhileFresh() throws InterruptedException {
        run(new CachedGet<String>("/plain/echo", new String[]{"city", "bj"}));
        backend.stop();
        backend = null;
        run(new CachedGet<String>("/plain/echo", new String[]{"city", "bj"}));

        assertEquals(List.of("{\"city\":\"bj\"}", "{\"city\":\"bj\"}"), results);
        assertEquals(List.of(CachedResultStatus.NET, CachedResultStatus.VALID_CACHE), statuses);
    }

    @Test
    public void aRefreshThatFailsFallsBackToTheStoredCopyAndWithoutOneTheFailureIsHeard() throws InterruptedException {
        run(new CachedPost<String>("/plain/echo", new String[]{"page", "1"}));
        backend.stop();
        backend = null;
        run(new CachedPost<String>("/plain/echo", new String[]{"page", "1"}).manualRefresh(true));
        // A post's cache key is its URL: another URL has no stored copy.
        run(new CachedPost<String>("/plain/list", new String[]{"page", "1"}));

        assertEquals(List.of("{\"page\":\"1\"}", "{\"page\":\"1\"}"), results);
        assertEquals(List.of(CachedResultStatus.NET, CachedResultStatus.INVALID_CACHE), statuses);
        assertEquals(1, errors.size());
    }

    @Test
    public void theModuleGivesTheTasksTheProvidersClient() throws InterruptedException {
        NetAsyncTask.sClient = null;
        Guice.createInjector(new NetModule((Application) AppApplication.instance));

        run(new CachedGet<String>("/plain/echo", new String[]{"via", "guice"}).manualRefresh(true));

        assertTrue(NetAsyncTask.sClient instanceof DefaultHttpClient);
        assertEquals(List.of("{\"via\":\"guice\"}"), results);
    }

    @Test
    public void aTaskReportsItsProgressOnTheMainThreadUpToTheWholeBody() throws InterruptedException {
        List<ProgressEvent> events = new ArrayList<>();
        List<Boolean> onMain = new ArrayList<>();
        NetAsyncTask<String> get = new CachedGet<String>("/plain/echo", new String[]{"q", "progress"}).manualRefresh(true);
        get.setProgressListener(event -> {
            events.add(event);
            onMain.add(Looper.myLooper() == Looper.getMainLooper());
        });

        run(get);

        assertEquals(0, events.get(0).getType());
        assertEquals(1, events.get(1).getType());
        assertEquals(2, events.get(2).getType());
        ProgressEvent last = events.get(events.size() - 1);
        assertEquals(3, last.getType());
        assertEquals("{\"q\":\"progress\"}".length(), last.getCurrent());
        assertTrue(onMain.subList(1, onMain.size()).stream().allMatch(b -> b));
    }

    @Test
    public void theFirstProgressEventIsHeardOnTheMainThreadToo() throws InterruptedException {
        List<Boolean> onMain = new ArrayList<>();
        NetAsyncTask<String> get = new CachedGet<String>("/plain/echo", new String[]{"q", "first"}).manualRefresh(true);
        get.setProgressListener(event -> onMain.add(Looper.myLooper() == Looper.getMainLooper()));

        run(get);

        assertTrue(onMain.get(0));
    }
}
