/*
 * Passes PayException values of several levels, and one plain exception, to PayFlowUtils.showError
 * and checks the resulting toast, dialog or finished screen. It also checks isForceExit and the
 * two PayErrorDialogs entry points. Each test reads the newest toast or dialog through Robolectric
 * shadows on a freshly set-up activity, with the toast record cleared first.
 */
package unnamed;

import static com.meituan.android.pay.PayScreensUi.press;
import static com.meituan.android.pay.PayScreensUi.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;


/**
 * Pay errors as the pay screens show them: the level of a PayException picks a toast, a dialog,
 * or a dialog that ends the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class PayFlowUtilsTest {
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        ShadowToast.reset();
    }

    @Test
    public void levelOneIsAToastWithTheCode() {
        PayFlowUtils.showError(activity, new PayException(1001, "余额不足", 1, "E1001"), null);

        // Level 1 joins the message and the code as message(code), and no dialog is created.
        assertEquals("余额不足(E1001)", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void levelTwoIsADialogWhoseButtonEndsTheScreen() {
        PayFlowUtils.showError(activity, new PayException(1002, "订单已关闭", 2, "E1002"), null);

        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog shows the message, and the screen stays open until its button is pressed.
        assertTrue(shows(dialog, "订单已关闭"));
        assertFalse(activity.isFinishing());
        press(dialog, "知道了");
        ShadowLooper.idleMainLooper();

        assertFalse(dialog.isShowing());
        assertTrue(activity.isFinishing());
        // The pressed button both closes the dialog and finishes the screen with result code 1111.
        assertEquals(1111, shadowOf(activity).getResultCode());
    }

    @Test
    public void levelTwoWithoutMessageEndsTheScreenAtOnce() {
        // An empty message at level 2 skips the dialog and finishes the screen directly.
        PayFlowUtils.showError(activity, new PayException(1003, "", 2, "E1003"), null);

        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void levelThreeIsADialogThatKeepsTheScreen() {
        PayFlowUtils.showError(activity, new PayException(1004, "请稍后再试", 3, "E1004"), null);

        Dialog dialog = ShadowDialog.getLatestDialog();
        // Level 3 shows the code line and leaves the screen open.
        assertTrue(shows(dialog, "错误代码: E1004"));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void otherErrorsShowTheLoadLaterText() {
        // Any exception that is not a PayException falls back to the load-later string as a toast,
        // not the exception's own message.
        PayFlowUtils.showError(activity, new IllegalStateException("socket"), null);

        assertEquals(activity.getString(com.meituan.android.paycommon.lib.R.string.paycommon__error_msg_load_later),
                ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void onlyLevelFiveForcesExit() {
        // Only level 5 forces an exit; level 4, the nearest level below, does not.
        assertTrue(PayFlowUtils.isForceExit(new PayException(1, "m", 5, "c")));
        assertFalse(PayFlowUtils.isForceExit(new PayException(1, "m", 4, "c")));
    }

    @Test
    public void errorDialogsShowTheCodeOnlyWhenAsked() {
        PayErrorDialogs.showErrorMessage(activity, new PayException(1005, "卡片异常", 2, "E1005"));
        Dialog withoutCode = ShadowDialog.getLatestDialog();
        PayErrorDialogs.showErrorWithCode(activity, new PayException(1005, "卡片异常", 2, "E1005"));

        // The first dialog is captured before the second is shown, because getLatestDialog then
        // returns the newer one.
        assertFalse(shows(withoutCode, "错误代码: E1005"));
        assertTrue(shows(ShadowDialog.getLatestDialog(), "错误代码: E1005"));
    }
}
