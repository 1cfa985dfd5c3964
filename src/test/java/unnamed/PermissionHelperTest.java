package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.sankuai.meituan.takeoutnew.AppApplication;
import com.sankuai.meituan.takeoutnew.base.BaseActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Runtime permissions as a screen asks for them: PermissionHelper makes the system request, and
 * the callback hears what the user answered.
 */
@RunWith(RobolectricTestRunner.class)
public class PermissionHelperTest {
    private static final String LOCATION = "android.permission.ACCESS_COARSE_LOCATION";
    private static final String PHONE = "android.permission.READ_PHONE_STATE";
    private static final String STORAGE = "android.permission.WRITE_EXTERNAL_STORAGE";

    public static class Screen extends BaseActivity {
    }

    /** Keeps what the callback heard. */
    static class Heard implements ListResultCallback {
        Boolean allGranted;
        List<String> granted;
        List<String> denied;
        List<String> neverAskAgain;

        @Override
        public void onResult(List<String> granted, List<String> denied, List<String> neverAskAgain) {
            this.granted = granted;
        }

        @Override
        public void onDenied(List<String> items) {
            denied = items;
        }

        @Override
        public void onNeverAskAgain(List<String> items) {
            neverAskAgain = items;
        }

        @Override
        public void onAllGranted(boolean withoutAsking) {
            allGranted = withoutAsking;
        }
    }

    private Application app;
    private ActivityController<Screen> controller;
    private Screen screen;

    @Before
    public void setUp() {
        // The screen is entered after the welcome page ran, so missing permissions do not make
        // BaseActivity restart the app.
        AppApplication.welcomeShown = true;
        app = RuntimeEnvironment.getApplication();
        controller = Robolectric.buildActivity(Screen.class).setup();
        screen = controller.get();
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        AppApplication.welcomeShown = false;
    }

    @Test
    public void asksTheSystemAndHearsAllGranted() {
        Heard heard = new Heard();
        screen.requestPermissionsWithCallback(10001, PermissionHelper.PERMISSIONS, heard);

        ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
        assertEquals(10001, asked.requestCode);
        assertArrayEquals(PermissionHelper.PERMISSIONS, asked.requestedPermissions);
        assertNull(heard.allGranted);

        shadowOf(app).grantPermissions(PermissionHelper.PERMISSIONS);
        screen.onRequestPermissionsResult(10001, PermissionHelper.PERMISSIONS, new int[]{0, 0, 0});

        // false: granted by the user's answer, not before asking.
        assertEquals(Boolean.FALSE, heard.allGranted);
        assertEquals(Arrays.asList(PermissionHelper.PERMISSIONS), heard.granted);
    }

    @Test
    public void hearsDeniedAndNeverAskAgainApart() {
        Heard heard = new Heard();
        screen.requestPermissionsWithCallback(10001, PermissionHelper.PERMISSIONS, heard);

        // The user allows the phone state, refuses location (the system may ask again) and
        // refuses storage for good.
        shadowOf(app).grantPermissions(PHONE);
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(LOCATION, true);
        screen.onRequestPermissionsResult(10001, PermissionHelper.PERMISSIONS, new int[]{-1, 0, -1});

        assertNull(heard.allGranted);
        assertEquals(Collections.singletonList(LOCATION), heard.denied);
        assertEquals(Collections.singletonList(STORAGE), heard.neverAskAgain);
        assertEquals(Collections.singletonList(PHONE), heard.granted);
    }

    @Test
    public void anInterruptedRequestIsNotHeardAsAllGranted() {
        Heard heard = new Heard();
        screen.requestPermissionsWithCallback(10001, PermissionHelper.PERMISSIONS, heard);

        // The request was cancelled: the system answers with empty arrays.
        screen.onRequestPermissionsResult(10001, new String[0], new int[0]);

        assertNull(heard.allGranted);
    }
}
