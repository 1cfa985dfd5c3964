/*
 * Checks that ErrorNotifier delivers errors, warnings, notices and successes to the started
 * screen. An error posted from a worker thread shows only after the main looper runs, as a
 * CustomDialog carrying the message. A warning goes to the H5JumpManager router at once. Notices
 * and successes become toasts after the looper idles. Teardown closes any dialog left open,
 * destroys the screen, removes the router and resets the welcome flag, because each of these
 * outlives the test.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.widget.TextView;

import com.sankuai.meituan.takeoutnew.AppApplication;
import com.sankuai.meituan.takeoutnew.base.BaseActivity;
import com.sankuai.waimai.ceres.util.dialog.CustomDialog;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * The error hub: what ErrorNotifier reports reaches the started screen, on its UI thread.
 */
@RunWith(RobolectricTestRunner.class)
public class ErrorNotifierTest {

    /** A screen of the app; BaseActivity registers it with ErrorNotifier while it is started. */
    public static class Screen extends BaseActivity {
    }

    /**
     * Kept so tearDown can take the screen down through its lifecycle.
     */
    private ActivityController<Screen> controller;

    @Before
    public void setUp() {
        // Entered after the welcome page ran, as in the app.
        AppApplication.welcomeShown = true;
        // setup creates, starts and resumes the screen, so it is registered before any
        // notification is sent.
        controller = Robolectric.buildActivity(Screen.class).setup();
    }

    @After
    public void tearDown() {
        // Dismisses any dialog a test left open before the screen is destroyed.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null) {
            dialog.dismiss();
        }
        controller.pause().stop().destroy();
        H5JumpManager.getInstance().setUrlRouter(null);
        // Runs whatever was posted during teardown, so none of it reaches the next test.
        shadowOf(Looper.getMainLooper()).idle();
        AppApplication.welcomeShown = false;
    }

    @Test
    public void errorFromAWorkerThreadIsShownAsDialogOnTheUiThread() throws Exception {
        Thread worker = new Thread(new Runnable() {
            @Override
            public void run() {
                ErrorNotifier.getInstance().notifyError(500, "服务器繁忙，请稍后再试");
            }
        });
        worker.start();
        // Joining guarantees that notifyError has returned before the check below.
        worker.join();
        // Nothing is shown until the UI thread runs what the worker posted.
        assertNull(ShadowDialog.getLatestDialog());

        shadowOf(Looper.getMainLooper()).idle();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof CustomDialog);
        assertTrue(dialog.isShowing());
        // The text appears in the dialog's android.R.id.message view.
        assertEquals("服务器繁忙，请稍后再试", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void warningOpensItsPageWhileNoticeAndSuccessAreToasted() throws Exception {
        final List<String> opened = new ArrayList<>();
        // The router records URLs instead of opening pages.
        H5JumpManager.getInstance().setUrlRouter(new H5JumpManager.UrlRouter() {
            @Override
            public void route(Context context, String url) {
                opened.add(url);
            }
        });

        ErrorNotifier.getInstance().notifyWarning(403, "https://h5.example/verify?order=12");
        // The warning is routed at once, with no looper idle.
        assertEquals(1, opened.size());
        // Only the prefix is checked, so the routed URL may carry text after the given one.
        assertTrue(opened.get(0).startsWith("https://h5.example/verify?order=12"));

        ErrorNotifier.getInstance().notifyNotice(1, "已切换到当前定位地址");
        // The toast appears only after the looper runs what was posted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("已切换到当前定位地址", ShadowToast.getTextOfLatestToast());

        // A success takes a JSON object, and its "msg" field is toasted.
        ErrorNotifier.getInstance().notifySuccess(new JSONObject().put("code", 0).put("msg", "红包已放入账户"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("红包已放入账户", ShadowToast.getTextOfLatestToast());
    }
}
