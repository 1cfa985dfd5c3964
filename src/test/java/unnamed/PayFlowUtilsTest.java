package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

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

        assertEquals("余额不足(E1001)", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void levelTwoIsADialogWhoseButtonEndsTheScreen() {
        PayFlowUtils.showError(activity, new PayException(1002, "订单已关闭", 2, "E1002"), null);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(texts(dialog).contains("订单已关闭"));
        assertFalse(activity.isFinishing());
        button(dialog, "知道了").performClick();
        ShadowLooper.idleMainLooper();

        assertFalse(dialog.isShowing());
        assertTrue(activity.isFinishing());
        assertEquals(1111, shadowOf(activity).getResultCode());
    }

    @Test
    public void levelTwoWithoutMessageEndsTheScreenAtOnce() {
        PayFlowUtils.showError(activity, new PayException(1003, "", 2, "E1003"), null);

        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void levelThreeIsADialogThatKeepsTheScreen() {
        PayFlowUtils.showError(activity, new PayException(1004, "请稍后再试", 3, "E1004"), null);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(texts(dialog).contains("错误代码: E1004"));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void otherErrorsShowTheLoadLaterText() {
        PayFlowUtils.showError(activity, new IllegalStateException("socket"), null);

        assertEquals(activity.getString(com.meituan.android.paycommon.lib.R.string.paycommon__error_msg_load_later),
                ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void onlyLevelFiveForcesExit() {
        assertTrue(PayFlowUtils.isForceExit(new PayException(1, "m", 5, "c")));
        assertFalse(PayFlowUtils.isForceExit(new PayException(1, "m", 4, "c")));
    }

    @Test
    public void errorDialogsShowTheCodeOnlyWhenAsked() {
        PayErrorDialogs.showErrorMessage(activity, new PayException(1005, "卡片异常", 2, "E1005"));
        List<String> withoutCode = texts(ShadowDialog.getLatestDialog());
        PayErrorDialogs.showErrorWithCode(activity, new PayException(1005, "卡片异常", 2, "E1005"));

        assertFalse(withoutCode.contains("错误代码: E1005"));
        assertTrue(texts(ShadowDialog.getLatestDialog()).contains("错误代码: E1005"));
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
