package com.meituan.passport;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.sankuai.meituan.takeoutnew.AppApplication;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import server.Backend;
import unnamed.AppEnvironment;
import unnamed.LoginFragmentFactory;
import unnamed.LoginObserver;
import unnamed.PermissionHelper;
import unnamed.RequestQueueManager;
import unnamed.SessionController;
import unnamed.UserController;

/** What the login screen's tests share: the backend stand-in, no one signed in, and the screen destroyed after (its countdowns stop). */
public abstract class LoginScreenTestBase {
    protected static ActivityController<LoginActivity> login;
    protected Backend backend;
    /** The login statuses UserController's observers heard during the test. */
    protected final List<LoginObserver.LoginStatus> heard = new ArrayList<>();
    private final LoginObserver observer = new LoginObserver() {
        @Override
        public void onLoginStatusChanged(LoginStatus loginStatus) {
            heard.add(loginStatus);
        }

        @Override
        public void onLoginChanged(LoginChangeType loginChangeType) {
        }
    };

    /** The login type the test's screen is configured with. */
    protected int loginType() {
        return 0;
    }

    @Before
    public void startBackend() throws IOException {
        shadowOf(AppApplication.instance).grantPermissions(PermissionHelper.PERMISSIONS); // the app's set-up runs in full
        backend = Backend.start();
        new RequestQueueManager.Initializer(AppApplication.instance).build();
        SessionController.getInstance(AppApplication.instance).logout();
        AppEnvironment.getInstance().getConfig().setLoginType(loginType());
        UserController.getInstance().addObserver(observer);
    }

    @After
    public void closeLogin() {
        if (login != null) {
            login.destroy();
            login = null;
        }
        UserController.getInstance().removeObserver(observer);
        AppEnvironment.getInstance().getConfig().setLoginType(0);
        backend.stop();
    }

    /** The login screen that a login entry of the app (e.g. UserController::startLogin) starts. */
    protected static LoginActivity openLogin(Consumer<Activity> entry) {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        entry.accept(caller);
        Intent started = shadowOf(caller).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), started.getComponent().getClassName());
        return (login = Robolectric.buildActivity(LoginActivity.class, started)).setup().get();
    }

    /** The login screen with the signup of the configured login type opened over it, as "sign up now" does. */
    protected static LoginActivity openSignup() {
        LoginActivity activity = openLogin(UserController::startLogin);
        activity.showPage(LoginFragmentFactory.create().createFragment());
        activity.getSupportFragmentManager().executePendingTransactions();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    protected static EditText field(LoginActivity activity, int id) {
        return (EditText) activity.findViewById(id);
    }
}
