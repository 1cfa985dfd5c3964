package com.meituan.passport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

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
public class NickSignupFragmentTest {
    /** The login screen a test opened; destroyed after it, so its countdowns stop. */
    private static ActivityController<LoginActivity> login;


    private Backend backend;

    @Before
    public void setUp() throws IOException {
        backend = Backend.start();
        new RequestQueueManager.Initializer(AppApplication.instance).build();
        SessionController.getInstance(AppApplication.instance).logout();
        AppEnvironment.getInstance().getConfig().setLoginType(2);
    }

    @After
    public void tearDown() {
        if (login != null) {
            login.destroy();
            login = null;
        }
        AppEnvironment.getInstance().getConfig().setLoginType(0);
        backend.stop();
    }

    /** The login screen of the nickname login type with its signup opened over it, as "sign up now" does. */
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

    private static EditText field(LoginActivity activity, int id) {
        return (EditText) activity.findViewById(id);
    }

    @Test
    public void aNicknameAndPasswordMakeTheAccountAndLogItIn() throws InterruptedException {
        LoginActivity activity = openSignup();
        assertFalse(activity.findViewById(R.id.passport_nick_submit).isEnabled());
        field(activity, R.id.passport_nick_name).setText("newdiner");
        field(activity, R.id.passport_nick_password).setText("newpass1");
        activity.findViewById(R.id.passport_nick_submit).performClick();
        await(activity::isFinishing);

        assertTrue(activity.isFinishing());
        assertEquals("newdiner", UserController.getInstance().getUser().username);
        assertEquals("an account without a mobile number is asked to bind one", BindPhoneActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aTakenNicknameIsMarkedOnItsField() throws InterruptedException {
        LoginActivity activity = openSignup();
        field(activity, R.id.passport_nick_name).setText("diner");
        field(activity, R.id.passport_nick_password).setText("newpass1");
        activity.findViewById(R.id.passport_nick_submit).performClick();
        await(() -> field(activity, R.id.passport_nick_name).getError() != null);

        assertEquals("This nickname is taken", field(activity, R.id.passport_nick_name).getError().toString());
        assertFalse(activity.isFinishing());
    }
}
