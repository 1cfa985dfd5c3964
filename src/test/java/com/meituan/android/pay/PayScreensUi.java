package com.meituan.android.pay;

import static com.sankuai.meituan.takeoutnew.Waits.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.meituan.android.pay.activity.PayActivity;
import com.meituan.android.pay.widget.bankinfoitem.SimpleBankInfoItem;
import com.meituan.android.paycommon.lib.utils.PayDialog;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.Serializable;

import java.util.ArrayList;

/**
 * What the pay screens' tests do on the main looper: wait for a server's answer, wait for a dialog
 * and find its content, buttons or list, press a dialog's button, tap a view, find a field of the
 * bank-card form.
 */
public final class PayScreensUi {
    private PayScreensUi() {
    }

    /** PayActivity opened on the page its extra names (as the pay flow opens it), its first work run. */
    public static ActivityController<PayActivity> openPayActivity(String key, Serializable page) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayActivity.class).putExtra(key, page);
        ActivityController<PayActivity> controller = Robolectric.buildActivity(PayActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    /** Whether one of the dialog's views shows the text. */
    public static boolean shows(Dialog dialog, String text) {
        ArrayList<View> found = new ArrayList<>();
        dialog.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }

    /** Clicks the dialog's view showing the text. */
    public static void press(Dialog dialog, String text) {
        ArrayList<View> found = new ArrayList<>();
        dialog.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The content of the latest pay dialog once it shows: its message first, its buttons row last. */
    public static ViewGroup payDialogContent() throws InterruptedException {
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof PayDialog && ShadowDialog.getLatestDialog().isShowing());
        return (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
    }

    /** The buttons row of the latest pay dialog once it shows (left button first). */
    public static ViewGroup payDialogButtons() throws InterruptedException {
        ViewGroup content = payDialogContent();
        return (ViewGroup) content.getChildAt(content.getChildCount() - 1);
    }

    /** The list of the latest dialog (a picker such as the bank cards') once it shows. */
    public static ListView dialogList() throws InterruptedException {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return (ListView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
    }

    /** A finger down and up at the point. */
    public static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The field of the bank-card form's row, by section and row. */
    public static EditText formField(Activity host, int section, int row) {
        ViewGroup box = (ViewGroup) ((ViewGroup) host.findViewById(R.id.bankinfo_container)).getChildAt(section);
        return ((SimpleBankInfoItem) ((ViewGroup) box.getChildAt(1)).getChildAt(row)).getEditText();
    }
}
