/*
 * Checks that HttpManager.execute runs an API's onRequest on a pool thread and returns a Future of
 * its response. It also checks that cancelling that Future cancels the API, and that an API
 * cancelled beforehand never runs and yields null.
 */
package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HttpManagerTest {

    private static final class Api extends BaseApi implements RequestListener {
        final HttpResponse2 response = new HttpResponse2();
        /**
         * onRequest waits on this latch for up to five seconds, so each test controls when the
         * request finishes.
         */
        final CountDownLatch release = new CountDownLatch(1);
        volatile Thread thread;

        @Override
        public HttpResponse2 onRequest(HttpManager manager) throws Exception {
            // Records the running thread so the test can compare it with its own; it stays null if
            // onRequest never runs.
            thread = Thread.currentThread();
            release.await(5, TimeUnit.SECONDS);
            return response;
        }
    }

    @Test
    public void executeRunsTheApiOnThePoolAndCancelCancelsIt() throws Exception {
        HttpManager manager = HttpManager.getInstance(RuntimeEnvironment.getApplication());

        Api api = new Api();
        api.release.countDown();
        Future<HttpResponse2> future = manager.execute(api);
        assertSame(api.response, future.get(5, TimeUnit.SECONDS));
        assertFalse(api.thread == Thread.currentThread());

        Api slow = new Api();
        manager.execute(slow).cancel(true);
        assertTrue(slow.isCancelled());

        Api cancelled = new Api();
        cancelled.cancel();
        assertNull(manager.execute(cancelled).get(5, TimeUnit.SECONDS));
        assertNull(cancelled.thread);
    }
}
