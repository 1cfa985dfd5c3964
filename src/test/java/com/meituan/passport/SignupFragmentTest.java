package com.meituan.passport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.Button;
import android.widget.EditText;

import com.meituan.passport.dialogs.AlertDialogFragment;
import com.sankuai.meituan.takeoutnew.AppApplication;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;

import server.Backend;
import unnamed.AppEnvironment;
import unnamed.LoginFragmentFactory;
import unnamed.RequestQueueManager;
import unnamed.SessionController;
import unnamed.UserController;

@RunWith(RobolectricTestRunner.class)
public class SignupFragmentTest {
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
        if (login != null) {
            login.destroy();
            login = null;
        }
        backend.stop();
    }

    /** The login screen with the signup of the configured login type opened over it, as "sign up now" does. */
    private static LoginActivity openSignup() {
        android.app.Activity caller = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        UserController.startLogin(caller);
        LoginActivity activity = (login = Robolectric.buildActivity(LoginActivity.class, shadowOf(caller).getNextStartedActivity())).setup().get();
        activity.showPage(LoginFragmentFactory.create().createFragment());
        activity.getSupportFragmentManager().executePendingTransactions();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static SignupFragment signup(LoginActivity activity) {
        return (SignupFragment) activity.getSupportFragmentManager().findFragmentById(R.id.passport_login_container);
    }

    private static Fragment step(LoginActivity activity) {
        return signup(activity).getChildFragmentManager().findFragmentById(R.id.passport_signup_container);
    }

    private static AlertDialogFragment dialog(LoginActivity activity) {
        return (AlertDialogFragment) signup(activity).getChildFragmentManager().findFragmentByTag("signup_dialog");
    }

    private static void type(LoginActivity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Through step 1 with the number: the code is sent and step 2 shows. */
    private void toStep2(LoginActivity activity, String mobile) throws InterruptedException {
        type(activity, R.id.passport_signup_mobile, mobile);
        activity.findViewById(R.id.passport_signup_get_code).performClick();
        await(() -> step(activity) instanceof SignupFragment.Step2);
    }

    @Test
    public void threeStepsMakeTheAccountAndLogItIn() throws InterruptedException {
        LoginActivity activity = openSignup();
        Button getCode = (Button) activity.findViewById(R.id.passport_signup_get_code);
        assertFalse(getCode.isEnabled());
        toStep2(activity, "13900000009");

        Button next = (Button) activity.findViewById(R.id.passport_signup_next);
        Button resend = (Button) activity.findViewById(R.id.passport_signup_resend);
        assertFalse(next.isEnabled());
        assertFalse(resend.isEnabled());
        assertEquals("60秒后重发", resend.getText().toString());
        type(activity, R.id.passport_signup_code, backend.smsCodes.get("13900000009"));
        assertTrue(next.isEnabled());
        next.performClick();
        await(() -> step(activity) instanceof SignupFragment.Step3);

        type(activity, R.id.passport_signup_password, "newpass1");
        type(activity, R.id.passport_signup_password_again, "newpass1");
        activity.findViewById(R.id.passport_signup_submit).performClick();
        await(activity::isFinishing);

        assertTrue(activity.isFinishing());
        assertEquals("13900000009", UserController.getInstance().getUser().mobile);
        assertNull(backend.smsCodes.get("13900000009"));
    }

    @Test
    public void aRegisteredNumberIsOfferedTheLogin() throws InterruptedException {
        LoginActivity activity = openSignup();
        type(activity, R.id.passport_signup_mobile, "13800000001");
        activity.findViewById(R.id.passport_signup_get_code).performClick();
        await(() -> dialog(activity) != null);

        AlertDialogFragment dialog = dialog(activity);
        assertTrue(dialog instanceof AlertDialogFragment.MobileAlreadyRegistered);
        AlertDialogFragment.MobileAlreadyRegistered.onDialogClick((AlertDialogFragment.MobileAlreadyRegistered) dialog,
                null, DialogInterface.BUTTON_POSITIVE);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.passport_login_container) instanceof LoginTabFragment);
    }

    @Test
    public void aWrongCodeIsToldAndStaysOnStep2() throws InterruptedException {
        LoginActivity activity = openSignup();
        toStep2(activity, "13900000008");
        type(activity, R.id.passport_signup_code, "000000");
        activity.findViewById(R.id.passport_signup_next).performClick();
        await(() -> dialog(activity) != null);

        assertEquals("Wrong code", dialog(activity).getMessage());
        assertTrue(step(activity) instanceof SignupFragment.Step2);
        assertTrue(activity.findViewById(R.id.passport_signup_next).isEnabled());
    }

    @Test
    public void passwordsThatDifferAreRefused() throws InterruptedException {
        LoginActivity activity = openSignup();
        toStep2(activity, "13900000007");
        type(activity, R.id.passport_signup_code, backend.smsCodes.get("13900000007"));
        activity.findViewById(R.id.passport_signup_next).performClick();
        await(() -> step(activity) instanceof SignupFragment.Step3);

        type(activity, R.id.passport_signup_password, "newpass1");
        type(activity, R.id.passport_signup_password_again, "newpass2");
        activity.findViewById(R.id.passport_signup_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("两次输入的密码不一致", dialog(activity).getMessage());
        assertEquals("", ((EditText) activity.findViewById(R.id.passport_signup_password)).getText().toString());
        assertFalse(activity.findViewById(R.id.passport_signup_submit).isEnabled());
        assertTrue(backend.smsCodes.containsKey("13900000007"));
    }
}
