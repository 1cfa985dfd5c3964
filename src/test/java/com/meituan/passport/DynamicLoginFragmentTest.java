/*
 * Robolectric tests of the login-with-a-code page, opened through the startLoginWithSource entry
 * and run against the backend that the base class starts before each test. One test sends a code,
 * reads back the code the backend issued for the number and logs in with it. Another replaces
 * RxJava's computation scheduler with a TestScheduler so the resend countdown advances only when
 * the test moves the clock. A third checks that a wrong code shows the server's tip.
 */
package com.meituan.passport;

import static com.sankuai.meituan.takeoutnew.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.Button;

import com.meituan.passport.dialogs.AlertDialogFragment;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

import unnamed.UserController;

@RunWith(RobolectricTestRunner.class)
public class DynamicLoginFragmentTest extends LoginScreenTestBase {

    @After
    public void tearDown() {
        // A null hook makes RxJava hand out its own computation scheduler again; without this, the
        // TestScheduler installed by the countdown test would stay in place for later tests and
        // their timers would never tick.
        RxJavaHooks.setOnComputationScheduler(null);
    }

    /** The login screen opened on the login with a code, as "log in with SMS" entries open it. */
    private static LoginActivity openCodeLogin() {
        return openLogin(UserController::startLoginWithSource);
    }

    @Test
    public void theCodeSentToTheMobileLogsTheUserIn() throws InterruptedException {
        LoginActivity activity = openCodeLogin();
        Button send = (Button) activity.findViewById(R.id.passport_send_code);
        // The send button starts disabled while the mobile field is empty, and it is enabled once
        // a number is typed.
        assertFalse(send.isEnabled());
        field(activity, R.id.passport_mobile).setText("13800000001");
        assertTrue(send.isEnabled());
        // The code field is filled first so that the check after the tap can show that sending
        // clears it.
        field(activity, R.id.passport_code).setText("1234");

        send.performClick();
        assertEquals("", field(activity, R.id.passport_code).getText().toString());
        // Waits for both effects of the tap: the backend recorded a code for this number, and the
        // button went off for the countdown.
        waitFor(() -> backend.smsCodes.containsKey("13800000001") && !send.isEnabled());
        assertFalse(send.isEnabled());
        assertEquals("60秒后重发", send.getText().toString());

        // Uses the code the backend generated for the number, taken from its map rather than typed
        // by hand.
        field(activity, R.id.passport_code).setText(backend.smsCodes.get("13800000001"));
        activity.findViewById(R.id.passport_dynamic_login_button).performClick();
        // A finishing activity is how the screen ends after a successful login.
        waitFor(activity::isFinishing);

        assertTrue(activity.isFinishing());
        assertEquals("diner", UserController.getInstance().getUser().username);
    }

    @Test
    public void aResendIsBlockedUntilTheCountdownEnds() throws InterruptedException {
        TestScheduler clock = new TestScheduler();
        // The hook is installed before the screen opens, so any computation-scheduler work the
        // page sets up from then on runs on this clock.
        RxJavaHooks.setOnComputationScheduler(scheduler -> clock);
        LoginActivity activity = openCodeLogin();
        Button send = (Button) activity.findViewById(R.id.passport_send_code);
        field(activity, R.id.passport_mobile).setText("13800000001");
        send.performClick();
        waitFor(() -> !send.isEnabled());

        // Advances the clock one second at a time, COUNTDOWN_SECONDS minus one times (59 steps for
        // a 60-second countdown), and idles the main looper after each step so the label update
        // reaches the button; this leaves exactly one second on the label.
        for (int second = 1; second < DynamicLoginFragment.COUNTDOWN_SECONDS; second++) {
            clock.advanceTimeBy(1, TimeUnit.SECONDS);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("1秒后重发", send.getText().toString());
        assertFalse(send.isEnabled());

        // The last second ends the countdown, which re-enables the button and restores its first
        // label.
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(send.isEnabled());
        assertEquals("获取验证码", send.getText().toString());
    }

    @Test
    public void aWrongCodeShowsTheTip() throws InterruptedException {
        LoginActivity activity = openCodeLogin();
        field(activity, R.id.passport_mobile).setText("13800000001");
        field(activity, R.id.passport_code).setText("000000");

        activity.findViewById(R.id.passport_dynamic_login_button).performClick();
        // The tip dialog is added to the fragment manager of the current login method's fragment,
        // so the lookup goes through that fragment.
        Fragment method = activity.getTabFragment().getCurrentMethod();
        waitFor(() -> method.getFragmentManager().findFragmentByTag("login_dialog") != null);

        Fragment tips = method.getFragmentManager().findFragmentByTag("login_dialog");
        assertEquals("Wrong code", ((AlertDialogFragment) tips).getMessage());
        assertFalse(UserController.getInstance().isLoggedIn(activity));
    }
}
