package com.sankuai.meituan.takeoutnew.ui.page.main;

import static org.robolectric.Shadows.shadowOf;


import com.sankuai.meituan.takeoutnew.AppApplication;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;


import server.Backend;
import unnamed.PermissionHelper;
import unnamed.RequestQueueManager;
import unnamed.SessionController;

/** What the main screen's tests share: the app past its welcome, the backend stand-in, and closing the screen after. */
public abstract class MainScreenTestBase {
    protected ActivityController<MainActivity> controller;
    protected Backend backend;

    @Before
    public void startBackend() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionHelper.PERMISSIONS);
        AppApplication.welcomeShown = true;
        backend = Backend.start();
        new RequestQueueManager.Initializer(AppApplication.instance).build();
    }

    @After
    public void closeScreen() {
        controller.pause().stop().destroy();
        SessionController.getInstance(AppApplication.instance).logout();
        AppApplication.welcomeShown = false;
        backend.stop();
    }

}
