/*
 * Drives the IM helper through a login against a local backend. Observers registered with
 * UserController hear the login status, received text messages become sessions filtered by
 * channel, and page handlers that reach IM by broadcast are answered with what IM returns. setUp
 * builds the request queue, starts IM and registers the JS handlers, then clears any session and
 * stops IM, so each test begins logged out and stopped. tearDown repeats the clear, logout and
 * stop before removing the observer and stopping the backend. Most steps that cross threads are
 * followed by idling the main looper, because answers are posted there.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.meituan.passport.pojo.User;
import com.sankuai.meituan.takeoutnew.AppApplication;
import com.sankuai.xm.im.message.bean.TextMessage;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.Backend;

@RunWith(RobolectricTestRunner.class)
public class ImMessageHelperTest {

    /** A screen that listens to the login, as the app's screens do: UserController then tells IM. */
    private final List<LoginObserver.LoginStatus> heard = new ArrayList<>();
    /**
     * Only the status callback records anything; logIn polls the heard list until it contains
     * LOGIN.
     */
    private final LoginObserver screen = new LoginObserver() {
        @Override
        public void onLoginStatusChanged(LoginStatus loginStatus) {
            heard.add(loginStatus);
        }

        @Override
        public void onLoginChanged(LoginChangeType loginChangeType) {
        }
    };

    private Backend backend;
    private List<ChatSession> sessions;
    /**
     * Starts at -1 so an assertion can tell a callback that never ran from one that answered 0.
     */
    private int code = -1;

    @Before
    public void setUp() throws IOException {
        backend = Backend.start();
        // The request queue is built first because logIn waits on the answer of a bind request.
        new RequestQueueManager.Initializer(AppApplication.instance).build();
        ImMessageHelper.initIm(AppApplication.instance);
        // as AppLifecycleManager.initNetworkSdk does
        WaimaiJsHandlers.register();
        // IM as a fresh start leaves it, whatever an earlier test left
        ImMessageHelper.clearSession();
        ImMessageHelper.stop();
        // JUnit makes a new instance per test, so each test has its own screen and heard list.
        // Removing the observer in tearDown keeps the singleton controller from holding old
        // instances.
        UserController.getInstance().addObserver(screen);
    }

    @After
    public void tearDown() {
        ImMessageHelper.clearSession();
        UserController.getInstance().logout(AppApplication.instance);
        ImMessageHelper.stop();
        UserController.getInstance().removeObserver(screen);
        backend.stop();
    }

    /** The passport hands over a login; the bind request's answer tells the observers. */
    private void logIn() throws InterruptedException {
        User user = new User();
        user.id = 1001;
        user.token = "token-1001-42";
        // Both login entry points get the same user; the wait below ends only once an observer has
        // heard LOGIN.
        UserController.getInstance().loginSuccess(user, false);
        UserController.getInstance().loginSuccessFromPassport(user);
        // Polls for up to 10 seconds, sleeping 20 ms and idling the main looper each round so
        // posted callbacks run. On timeout it returns without failing, and the caller's assertions
        // report the problem.
        long end = System.currentTimeMillis() + 10000;
        while (!heard.contains(LoginObserver.LoginStatus.LOGIN) && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static void receive(long sessionId, int channel) {
        TextMessage message = new TextMessage();
        message.setSessionId(sessionId);
        // The channel is stored as a short; requestSessions filters on it, as the first test does
        // with channels 1 and 3.
        message.setChannel((short) channel);
        message.setPeerAppId((short) 1);
        message.setTime(System.currentTimeMillis());
        // Each call adds one message, so two calls with the same session id are expected to count
        // as two unread.
        ImClient.a().receive(message);
    }

    private void requestSessions(int channelType) {
        ImMessageHelper.requestSessions(channelType, new SessionsCallback() {
            @Override
            public void onResult(int c, String message, List<ChatSession> s) {
                code = c;
                sessions = s;
            }
        });
    }

    /** What a page's call is answered with, after the broadcasts between page and IM went round. */
    private static JSONObject call(TitansHandlersTest.PageHost page, String method, String id) throws JSONException {
        // The same JSON a page's bridge sends: the method, empty args and the callback id under
        // which the answer is later looked up.
        JsHandlerRegistry.dispatch(page, "{\"method\":\"" + method + "\",\"args\":{},\"callbackId\":\"" + id + "\"}");
        // Idling runs the broadcasts between handler and IM that were posted on the main looper;
        // without it answer(id) would find nothing yet.
        shadowOf(Looper.getMainLooper()).idle();
        return page.answer(id);
    }

    @Test
    public void imStartsOnLoginAnswersSessionsAndStopsOnLogout() throws InterruptedException {
        logIn();
        assertTrue(ImMessageHelper.isRunning());
        assertTrue(ImMessageHelper.isLoggedIn());

        receive(77L, 1);
        receive(78L, 3);
        // Channel 1 leaves out session 78, which came on channel 3, so exactly one session, 77,
        // remains.
        requestSessions(1);
        assertEquals(1, code);
        assertEquals(1, sessions.size());
        assertEquals(77L, sessions.get(0).sessionId);

        // Logout goes through both the app and passport sides, after which IM is expected to be
        // stopped.
        UserController.getInstance().logout(AppApplication.instance);
        UserController.getInstance().logoutFromPassport(null);
        assertFalse(ImMessageHelper.isRunning());
    }

    @Test
    public void aLoggedOutUserGetsNoSessionsAndNoQuery() {
        // Without logIn the callback answers code 0 and a null list.
        requestSessions(1);
        assertEquals(0, code);
        assertNull(sessions);
    }

    /** The web's rider-message handlers ask IM by broadcast and answer the page with what it says. */
    @Test
    public void riderMessagesAreAnsweredToThePageAndClearedOnItsCall() throws Exception {
        logIn();
        // Two messages in session 90 make one session whose unreadCount is 2.
        receive(90L, 3);
        receive(90L, 3);
        TitansHandlersTest.PageHost page = new TitansHandlersTest.PageHost();

        JSONObject riders = call(page, "waimai.getRiderMessage", "g1");
        assertEquals(1, riders.getInt("total"));
        assertEquals(2, riders.getJSONArray("chat_history").getJSONObject(0).getInt("unreadCount"));

        JSONObject cleared = call(page, "waimai.clearRiderMessage", "c1");
        assertEquals(1, cleared.getInt("code"));
        // The list asked for after the clear shows the first session with no unread messages left.
        requestSessions(2);
        assertEquals(0, sessions.get(0).unreadCount);
        assertEquals(0, NetworkStateManager.getInstance().getUnreadCount()); // the badge's count is taken anew

        JSONObject background = call(page, "waimai.backgroundTask", "b1");
        assertEquals("SUCCESS", background.getString("status"));
        // The background task reports the rider total as the string "1" under the business key.
        assertEquals("1", background.getJSONObject(MarketingConfig.KEY_BUSINESS).getString("total"));
    }

    /** Started for a session IM refuses (no token), the background task fails and stops IM's background sync; a stopped IM leaves the rider call unanswered. */
    @Test
    public void withoutImTheBackgroundTaskFailsAndRiderCallsGetNoAnswer() throws Exception {
        // as AppLifecycleManager does at the start for a stored session
        ImMessageHelper.handleLoginEvent(new LoginEvent());
        // A LoginEvent with no token starts IM but leaves it not logged in.
        assertTrue(ImMessageHelper.isRunning());
        assertFalse(ImMessageHelper.isLoggedIn());
        TitansHandlersTest.PageHost page = new TitansHandlersTest.PageHost();

        assertEquals("FAILED", call(page, "waimai.backgroundTask", "b2").getString("status"));
        assertFalse(ImMessageHelper.isRunning());

        // Dispatched by hand instead of through call, since no answer is expected: the page still
        // holds only the one script from the background task.
        JsHandlerRegistry.dispatch(page, "{\"method\":\"waimai.getRiderMessage\",\"args\":{},\"callbackId\":\"g2\"}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, page.scripts.size());
    }
}
