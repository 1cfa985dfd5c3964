package com.meituan.passport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.Button;
import android.widget.EditText;

import com.meituan.passport.dialogs.AlertDialogFragment;
import com.sankuai.meituan.takeoutnew.AppApplication;

import java.io.IOException;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

import server.Backend;
import unnamed.AppEnvironment;
import unnamed.RequestQueueManager;
import unnamed.SessionController;
import unnamed.UserController;

@RunWith(RobolectricTestRunner.class)
public class DynamicLoginFragmentTest {
    /** The login screen a test opened; destroyed after it, so its countdowns stop. */
    private static ActivityController<LoginActivity> login;


    private Backend backend;

    @Before
    public void setUp() throws IOException {
        backend = Backend.start();
        new RequestQueueManager.Initializer(AppApplication.instance).build();
        SessionController.getInstance(AppApplication.instance).logout();
        AppEnvironment.getInstance().getConfig().setLoginType(0);
    }

    @After
    public void tearDown() {
        RxJavaHooks.setOnComputationScheduler(null);
        if (login != null) {
            login.destroy();
            login = null;
        }
        backend.stop();
    }

    /** The login screen opened on the login with a code, as "log in with SMS" entries open it. */
    private static LoginActivity openCodeLogin() {
        android.app.Activity caller = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        UserController.startLoginWithSource(caller);
        Intent started = shadowOf(caller).getNextStartedActivity();
        return (login = Robolectric.buildActivity(LoginActivity.class, started)).setup().get();
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static EditText field(LoginActivity activity, int id) {
        return (EditText) activity.findViewById(id);
    }

    @Test
    public void theCodeSentToTheMobileLogsTheUserIn() throws InterruptedException {
        LoginActivity activity = openCodeLogin();
        Button send = (Button) activity.findViewById(R.id.passport_send_code);
        assertFalse(send.isEnabled());
        field(activity, R.id.passport_mobile).setText("13800000001");
        assertTrue(send.isEnabled());

        send.performClick();
        await(() -> backend.smsCodes.containsKey("13800000001") && !send.isEnabled());
        assertFalse(send.isEnabled());
        assertEquals("60秒后重发", send.getText().toString());

        field(activity, R.id.passport_code).setText(backend.smsCodes.get("13800000001"));
        activity.findViewById(R.id.passport_dynamic_login_button).performClick();
        await(activity::isFinishing);

        assertTrue(activity.isFinishing());
        assertEquals("diner", UserController.getInstance().getUser().username);
    }

    @Test
    public void aResendIsBlockedUntilTheCountdownEnds() throws InterruptedException {
        TestScheduler clock = new TestScheduler();
        RxJavaHooks.setOnComputationScheduler(scheduler -> clock);
        LoginActivity activity = openCodeLogin();
        Button send = (Button) activity.findViewById(R.id.passport_send_code);
        field(activity, R.id.passport_mobile).setText("13800000001");
        send.performClick();
        await(() -> !send.isEnabled());

        for (int second = 1; second < DynamicLoginFragment.COUNTDOWN_SECONDS; second++) {
            clock.advanceTimeBy(1, TimeUnit.SECONDS);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("1秒后重发", send.getText().toString());
        assertFalse(send.isEnabled());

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
        Fragment method = activity.getTabFragment().getCurrentMethod();
        await(() -> method.getFragmentManager().findFragmentByTag("login_dialog") != null);

        Fragment tips = method.getFragmentManager().findFragmentByTag("login_dialog");
        assertEquals("Wrong code", ((AlertDialogFragment) tips).getMessage());
        assertFalse(UserController.getInstance().isLoggedIn(activity));
    }
}
