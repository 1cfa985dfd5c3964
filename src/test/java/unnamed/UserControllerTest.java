/*
 * Tests UserController's login state and its LoginObserver notifications against a local Backend.
 * A login is reported by loginSuccess followed by loginSuccessFromPassport, and observers hear
 * LOGIN, or CANCEL when the server refuses the bind. Logout is reported by logout followed by
 * logoutFromPassport. tearDown unregisters the observer, clears isBindFailedLogout and logs the
 * session out, so the singleton starts each test logged out.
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

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.Backend;

@RunWith(RobolectricTestRunner.class)
public class UserControllerTest {

    private Backend backend;
    /**
     * Statuses in the order observers were told; the tests check only the last one.
     */
    private final List<LoginObserver.LoginStatus> heard = new ArrayList<>();
    private final LoginObserver observer = new LoginObserver() {
        @Override
        public void onLoginStatusChanged(LoginStatus loginStatus) {
            heard.add(loginStatus);
        }

        @Override
        public void onLoginChanged(LoginChangeType loginChangeType) {
        }
    };

    @Before
    public void setUp() throws IOException {
        backend = Backend.start();
        // Builds the request queue that carries the login's server call.
        new RequestQueueManager.Initializer(AppApplication.instance).build();
        UserController.getInstance().addObserver(observer);
    }

    @After
    public void tearDown() {
        UserController.getInstance().removeObserver(observer);
        // The session is left as a fresh install has it, with no refused bind still pending.
        UserController.getInstance().isBindFailedLogout = false;
        SessionController.getInstance(AppApplication.instance).logout();
        // Runs whatever the logout posted to the main thread before the server is stopped.
        shadowOf(Looper.getMainLooper()).idle();
        backend.stop();
    }

    private static User user(long id, String token) {
        User user = new User();
        user.id = id;
        user.token = token;
        return user;
    }

    /** Runs what the queue posts to the main thread until an observer has heard something. */
    private void awaitStatus() throws InterruptedException {
        // The same 10 s limit as elsewhere, polling every 20 ms; on timeout the assertions that
        // follow fail.
        long end = System.currentTimeMillis() + 10000;
        while (heard.isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The passport's session tells the app of a login and later a logout, as its listeners do. */
    @Test
    public void keepsTheLoggedInUserAndTellsObserversOfLoginAndLogout() throws InterruptedException {
        UserController controller = UserController.getInstance();
        User user = user(1001, "token-1001-42");

        // The second argument is false here and true in aRefusedBindUndoesTheLogin, the only test
        // whose login the server refuses.
        controller.loginSuccess(user, false);
        controller.loginSuccessFromPassport(user);
        awaitStatus();

        assertEquals(LoginObserver.LoginStatus.LOGIN, heard.get(heard.size() - 1));
        assertTrue(controller.isLoggedIn(AppApplication.instance));
        assertEquals(1001, controller.getUserId());
        assertEquals("token-1001-42", controller.getToken());

        // The logout needs no waiting: LOGOUT is already the last status when the assertions run.
        controller.logout(AppApplication.instance);
        controller.logoutFromPassport(user);

        assertEquals(LoginObserver.LoginStatus.LOGOUT, heard.get(heard.size() - 1));
        assertFalse(controller.isLoggedIn(AppApplication.instance));
        assertNull(controller.getUser());
        // After logout the token reads as an empty string and the id as 0, not null.
        assertEquals("", controller.getToken());
        assertEquals(0, controller.getUserId());
    }

    /** A login the takeout server refuses is undone and reaches the observers as cancelled. */
    @Test
    public void aRefusedBindUndoesTheLogin() throws InterruptedException {
        UserController controller = UserController.getInstance();
        User user = user(1001, "expired");

        controller.loginSuccess(user, true);
        controller.loginSuccessFromPassport(user);
        awaitStatus();

        // After the refusal the last status is CANCEL rather than LOGIN, and the user is not
        // logged in.
        assertEquals(LoginObserver.LoginStatus.CANCEL, heard.get(heard.size() - 1));
        assertFalse(controller.isLoggedIn(AppApplication.instance));

    }
}
