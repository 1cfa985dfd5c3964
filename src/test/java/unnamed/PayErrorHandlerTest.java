package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.meituan.android.pay.activity.PayActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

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
        PayErrorHandler.showPayError(activity, new PayException(2001, "支付异常", 4, "E2001"), 1);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertFalse(texts(dialog).contains("错误代码: E2001"));
        button(dialog, "知道了").performClick();
        ShadowLooper.idleMainLooper();

        assertTrue(activity.isFinishing());
        assertEquals(PayActivity.RESULT_ERROR, shadowOf(activity).getResultCode());
        assertEquals("支付异常", shadowOf(activity).getResultIntent().getStringExtra(PayActivity.KEY_MESSAGE));
    }

    @Test
    public void levelTwoRoutesByTheDismissAction() {
        PayErrorHandler.showPayError(activity, new PayException(2002, "银行卡已失效", 2, "E2002"), 3);

        button(ShadowDialog.getLatestDialog(), "知道了").performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(PayActivity.RESULT_FAIL, shadowOf(activity).getResultCode());
        assertEquals("银行卡已失效", shadowOf(activity).getResultIntent().getStringExtra(PayActivity.KEY_MESSAGE));
    }

    @Test
    public void anEmptyMessageCancelsAtOnce() {
        PayErrorHandler.showErrorDialog(activity, "", "E2003", null, 1);

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }

    @Test
    public void levelErrorsShowLevelOneWithoutTheCode() {
        PayErrorHandler.showLevelError(activity, new PayException(2004, "网络繁忙", 1, "E2004"), 1);

        assertEquals("网络繁忙", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void levelErrorsShowLevelFourWithTheCodeAndEndTheScreen() {
        PayErrorHandler.showLevelError(activity, new PayException(2005, "风控拦截", 4, "E2005"), 1);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(texts(dialog).contains("错误代码: E2005"));
        button(dialog, "知道了").performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(PayActivity.RESULT_ERROR, shadowOf(activity).getResultCode());
    }

    private static Button button(Dialog dialog, String text) {
        for (View view : views(dialog.getWindow().getDecorView())) {
            if (view instanceof Button && text.equals(((Button) view).getText().toString())) {
                return (Button) view;
            }
        }
        throw new AssertionError("no button " + text);
    }

    private static List<String> texts(Dialog dialog) {
        List<String> texts = new ArrayList<>();
        for (View view : views(dialog.getWindow().getDecorView())) {
            if (view instanceof TextView) {
                texts.add(((TextView) view).getText().toString());
            }
        }
        return texts;
    }

    private static List<View> views(View root) {
        List<View> all = new ArrayList<>();
        all.add(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                all.addAll(views(((ViewGroup) root).getChildAt(i)));
            }
        }
        return all;
    }
}
