package com.sankuai.meituan.takeoutnew.ui.page.main;

import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;

import com.meituan.passport.pojo.User;
import com.sankuai.meituan.takeoutnew.AppApplication;
import com.squareup.picasso.Picasso;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;


import server.Backend;
import unnamed.LocationManager;
import unnamed.LocationUtil;
import unnamed.PermissionHelper;
import unnamed.RequestQueueManager;
import unnamed.SessionController;

/**
 * What the main screen's tests share: the app past its welcome, the backend stand-in, a signed-in
 * user, opening the home tab, counting a list's rows, and closing the screen after.
 */
public abstract class MainScreenTestBase {
    protected ActivityController<MainActivity> controller;
    protected Backend backend;

    @Before
    public void startBackend() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionHelper.PERMISSIONS);
        AppApplication.welcomeShown = true;
        backend = Backend.start();
        new RequestQueueManager.Initializer(AppApplication.instance).build();
        // Picasso's dispatcher thread ends with each test, and the location hub keeps the last fix
        // and its address: each test gets new singletons.
        for (Object[] singleton : new Object[][]{{Picasso.class, "singleton"}, {LocationManager.class, "instance"}}) {
            Field field = ((Class<?>) singleton[0]).getDeclaredField((String) singleton[1]);
            field.setAccessible(true);
            field.set(null, null);
        }
    }

    @After
    public void closeScreen() {
        controller.pause().stop().destroy();
        SessionController.getInstance(AppApplication.instance).logout();
        AppApplication.welcomeShown = false;
        backend.stop();
    }

    /** Signs a user in as a login does (the backend stand-in knows 1001 as "diner"). */
    protected static void logIn(long userId) {
        User user = new User();
        user.id = userId;
        user.token = "token-" + userId + "-5";
        SessionController.getInstance(AppApplication.instance).loginSuccess(user);
    }

    /** Opens the main screen (on its home tab) where the user is known to be: 望京. */
    protected MainActivity openHomeTab() {
        LocationUtil.saveLocation(RuntimeEnvironment.getApplication(), 39.99, 116.48, "望京", System.currentTimeMillis());
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        return controller.get();
    }

    /** The list's rows, without its headers and footers. */
    protected static int rows(ListView list) {
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }
}
