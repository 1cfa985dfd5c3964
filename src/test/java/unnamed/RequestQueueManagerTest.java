/*
 * Tests the app's Volley request queue against the backend. setUp builds the queue through its
 * Initializer, and requests are added under a tag. Answers reach either the listener or the error
 * listener, each of which writes into this test's fields. tearDown logs out, so only a test that
 * calls logIn sends a signed-in request. waitFor polls until one of the listeners has fired or the
 * finished flag is set.
 */
package unnamed;

import static com.sankuai.meituan.takeoutnew.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.android.volley.VolleyError;
import com.meituan.passport.pojo.User;
import com.sankuai.meituan.takeoutnew.AppApplication;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.Backend;

@RunWith(RobolectricTestRunner.class)
public class RequestQueueManagerTest {

    private Backend backend;
    private ApiResponse answer;
    private VolleyError error;
    /**
     * Records whether delivery happened on the main looper, which the first test requires.
     */
    private boolean answeredOnMainThread;

    private final Listeners.Listener<ApiResponse> listener = response -> {
        answer = response;
        answeredOnMainThread = Looper.myLooper() == Looper.getMainLooper();
    };
    private final Listeners.ErrorListener errorListener = e -> error = e;

    @Before
    public void setUp() throws IOException {
        backend = Backend.start();
        // Built before each test so RequestQueueManager has a queue before addRequest is called.
        new RequestQueueManager.Initializer(AppApplication.instance).build();
    }

    @After
    public void tearDown() {
        SessionController.getInstance(AppApplication.instance).logout();
        backend.stop();
    }

    private static void logIn() {
        User user = new User();
        user.id = 1001;
        // loginSuccess stores this user as the signed-in session that the next request uses.
        user.token = "token-1001-7";
        SessionController.getInstance(AppApplication.instance).loginSuccess(user);
    }

    @Test
    public void aSignedRequestIsAnsweredAndParsedOnTheMainThread() throws InterruptedException {
        logIn();

        RequestQueueManager.addRequest(new CheckStatusRequest(listener, errorListener), "status");
        waitFor(() -> answer != null || error != null);

        assertNull(error);
        assertEquals(0, answer.code);
        assertTrue(answer.data instanceof CheckStatusData);
        assertTrue(answeredOnMainThread);
    }

    @Test
    public void anErrorAnswerReachesTheErrorListener() throws InterruptedException {
        // Without logIn the backend answers 401, and the request fails with a RequestError that
        // carries that status.
        RequestQueueManager.addRequest(new CheckStatusRequest(listener, errorListener), "status");
        waitFor(() -> answer != null || error != null);

        assertNull(answer);
        assertTrue(error instanceof RequestError);
        assertEquals(401, error.networkResponse.statusCode);
    }

    @Test
    public void cancelAllDropsTheRequestsOfTheTag() throws InterruptedException {
        AtomicBoolean finished = new AtomicBoolean();
        // Flips finished only for a finished request tagged "screen"; once compareAndSet has set
        // it true it stays true.
        RequestQueueManager.getRequestQueue().addRequestFinishedListener(request -> finished.compareAndSet(false, "screen".equals(request.getTag())));

        RequestQueueManager.addRequest(new CheckStatusRequest(listener, errorListener), "screen");
        // Cancelled right after being added: the assertions show the request still finishes, which
        // is what waitFor waits on, and that neither listener is called.
        RequestQueueManager.cancelAll("screen");
        waitFor(finished::get);

        assertTrue(finished.get());
        assertNull(answer);
        assertNull(error);
    }
}
