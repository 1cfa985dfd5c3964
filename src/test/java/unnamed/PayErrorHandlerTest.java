/*
 * Calls PayErrorHandler's show methods on a bare, set-up Activity and checks what the user sees: a
 * toast, or a dialog whose text may include the error code. When a dialog's button is pressed, the
 * tests check how the activity ends: whether it finishes, its result code and the message extra.
 * ShadowToast is reset before each test so that an earlier test's toast is never read.
 */
package unnamed;

import static com.meituan.android.pay.PayScreensUi.press;
import static com.meituan.android.pay.PayScreensUi.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;

import com.meituan.android.pay.activity.PayActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;


/**
 * Pay errors on the quick-pay screens: the level picks a toast or a dialog, and the dialog's button
 * ends the screen with the outcome PayActivity hands back.
 */
@RunWith(RobolectricTestRunner.class)
public class PayErrorHandlerTest {
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        ShadowToast.reset();
    }

    @Test
    public void levelFourEndsTheScreenWithTheErrorMessage() {
        // At level 4 through showPayError, the dialog leaves out the code line, unlike
        // showLevelError at level 4 further down.
        PayErrorHandler.showPayError(activity, new PayException(2001, "支付异常", 4, "E2001"), 1);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertFalse(shows(dialog, "错误代码: E2001"));
        press(dialog, "知道了");
        // Idled before the result is read, so anything the button press queued on the main looper
        // has run.
        ShadowLooper.idleMainLooper();

        assertTrue(activity.isFinishing());
        assertEquals(PayActivity.RESULT_ERROR, shadowOf(activity).getResultCode());
        assertEquals("支付异常", shadowOf(activity).getResultIntent().getStringExtra(PayActivity.KEY_MESSAGE));
    }

    @Test
    public void levelTwoRoutesByTheDismissAction() {
        // The same button but a different last argument ends the screen with RESULT_FAIL instead
        // of RESULT_ERROR.
        PayErrorHandler.showPayError(activity, new PayException(2002, "银行卡已失效", 2, "E2002"), 3);

        press(ShadowDialog.getLatestDialog(), "知道了");
        ShadowLooper.idleMainLooper();

        assertEquals(PayActivity.RESULT_FAIL, shadowOf(activity).getResultCode());
        assertEquals("银行卡已失效", shadowOf(activity).getResultIntent().getStringExtra(PayActivity.KEY_MESSAGE));
    }

    @Test
    public void anEmptyMessageCancelsAtOnce() {
        // An empty message skips the dialog and cancels the screen at once, so no looper idle is
        // needed before checking.
        PayErrorHandler.showErrorDialog(activity, "", "E2003", null, 1);

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }

    @Test
    public void levelErrorsShowLevelOneWithoutTheCode() {
        // At level 1 showLevelError toasts the bare message, whereas PayFlowUtils' level-1 toast
        // appends the code in parentheses.
        PayErrorHandler.showLevelError(activity, new PayException(2004, "网络繁忙", 1, "E2004"), 1);

        assertEquals("网络繁忙", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void levelErrorsShowLevelFourWithTheCodeAndEndTheScreen() {
        PayErrorHandler.showLevelError(activity, new PayException(2005, "风控拦截", 4, "E2005"), 1);

        Dialog dialog = ShadowDialog.getLatestDialog();
        // Through showLevelError at level 4, the dialog does show the code line.
        assertTrue(shows(dialog, "错误代码: E2005"));
        press(dialog, "知道了");
        ShadowLooper.idleMainLooper();

        assertEquals(PayActivity.RESULT_ERROR, shadowOf(activity).getResultCode());
    }
}
