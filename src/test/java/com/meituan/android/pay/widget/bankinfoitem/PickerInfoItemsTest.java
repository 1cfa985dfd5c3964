/*
 * Drives the bank-card form inside a Robolectric PayActivity opened with a BankInfo built from
 * JSON: an expiry factor and an options factor. Each test taps a form field to open its picker
 * dialog, moves the WheelView widgets with dispatched touches or taps, confirms, and then checks
 * both the field's text and the value the form submits. The expiry test moves the month wheel with
 * a slow drag and the year wheel with a tap one row below centre. The option test picks the second
 * option and then clears it. submitted() clicks submit and reads the values from the activity's
 * result intent, and it can be called more than once in a test.
 */
package com.meituan.android.pay.widget.bankinfoitem;

import static com.meituan.android.pay.PayScreensUi.openPayActivity;
import static com.meituan.android.pay.PayScreensUi.formField;
import static com.meituan.android.pay.PayScreensUi.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.google.gson.Gson;
import com.meituan.android.pay.R;
import com.meituan.android.pay.activity.PayActivity;
import com.meituan.android.pay.fragment.VerifyBankInfoFragment;
import com.meituan.android.pay.model.bean.BankInfo;
import com.meituan.android.pay.widget.WheelView.WheelView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.HashMap;

/** The bank-card form's picked rows: the expiry (month/year wheels) and an option (the ID type). */
@RunWith(RobolectricTestRunner.class)
public class PickerInfoItemsTest {
    /**
     * Kept so that tearDown can take the activity through pause, stop and destroy after each test.
     */
    private ActivityController<PayActivity> controller;
    private PayActivity host;

    @Before
    public void setUp() {
        // The default year is two years ahead of today, as two digits; for example 2025 gives 25 +
        // 2 = 27, and the default value is "0127". The assertions below read year index 0 as the
        // current year, so this default sits at index 2.
        int year = Calendar.getInstance().get(Calendar.YEAR) % 100 + 2;
        // One group holding two factors, in this order: the expiry (a normal factor whose default
        // is MMYY) and the ID type (an options factor whose default is option_value 1 of two).
        // field(0) and field(1) follow this order.
        String factors = "{\"factors\": [[{\"factor_key\": \"bankcard_expire\", \"factor_type\": \"normal\","
                + " \"default_value\": \"01" + year + "\", \"factor_display\": {\"factor_name\": \"有效期\"}},"
                + "{\"factor_key\": \"certificate_type\", \"factor_type\": \"options\", \"default_value\": \"1\", \"options\": ["
                + "{\"option_value\": 1, \"factor_display\": {\"factor_name\": \"身份证\"}},"
                + "{\"option_value\": 2, \"factor_display\": {\"factor_name\": \"护照\"}}]}]]}";
        controller = openPayActivity(PayActivity.KEY_BANK_INFO, new Gson().fromJson(factors, BankInfo.class));
        host = controller.get();
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
    }

    /**
     * index is the factor's position in the JSON above: 0 is the expiry row and 1 is the option
     * row.
     */
    private EditText field(int index) {
        return formField(host, 0, index);
    }

    /**
     * Touches at the view's horizontal centre, using the same time for down and event time. Idling
     * the main looper after each event lets posted scroll work finish before the next event
     * arrives.
     */
    private static void touch(View view, long time, int action, float y) {
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, action, view.getWidth() / 2f, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Y7 wheel picker: a tap on the expiry opens the picker on its month and year; dragging the month
     * wheel up two rows and tapping the year row below the middle one set March of the year after,
     * which confirm shows and submit sends as MMYY.
     */
    @Test
    public void wheelsSetMonthAndYear() {
        EditText expiry = field(0);
        tap(expiry, 1, 1);
        // Read after the tap, so the drag's events carry later times than the tap's.
        long now = SystemClock.uptimeMillis();
        Dialog picker = ShadowDialog.getLatestDialog();
        WheelView month = (WheelView) picker.findViewById(R.id.month_wheel);
        WheelView year = (WheelView) picker.findViewById(R.id.year_wheel);
        // Month index 0 is January, from the "01" of the default. Year index 2 is the default's
        // year, two years ahead.
        assertEquals(0, month.getCurrentItem());
        assertEquals(2, year.getCurrentItem());

        // Treats the wheel as five visible rows. For example, a height of 250 gives middle 125 and
        // row 50, so the drag below ends at y 25.
        float middle = month.getHeight() / 2f;
        float row = month.getHeight() / 5f;
        // The drag moves up two rows over a second each way, which keeps its speed low. Content
        // moved up by two rows brings month index 2 (March) to the centre.
        touch(month, now, MotionEvent.ACTION_DOWN, middle);
        touch(month, now + 1000, MotionEvent.ACTION_MOVE, middle - 2 * row);
        touch(month, now + 2000, MotionEvent.ACTION_UP, middle - 2 * row);
        // A tap one row below the centre selects the next item, so the year goes from index 2 to
        // index 3.
        tap(year, year.getWidth() / 2f, middle + row);
        assertEquals(2, month.getCurrentItem());
        assertEquals(3, year.getCurrentItem());

        picker.findViewById(R.id.date_confirm).performClick();
        // Index 3 is three years ahead. It is computed the same way as in setUp, so it matches the
        // wheel.
        String yy = String.valueOf(Calendar.getInstance().get(Calendar.YEAR) % 100 + 3);
        assertEquals("03/" + yy, expiry.getText().toString());
        // The field shows MM/YY, but the submitted value is MMYY with no slash.
        assertEquals("03" + yy, submitted().get("bankcard_expire"));
    }

    /**
     * An option row shows the server's default; the wheel of options picks another, whose value is
     * sent; the clear button forgets the choice.
     */
    @Test
    public void optionWheelPicksAndClearForgets() {
        // Option row at index 1. It shows the name of option_value 1, the server's default.
        EditText type = field(1);
        assertEquals("身份证", type.getText().toString());
        // The row is tapped without focus here. It gets focus back before its right-edge tap
        // below.
        type.clearFocus();
        tap(type, 1, 1);
        Dialog picker = ShadowDialog.getLatestDialog();
        WheelView wheel = (WheelView) picker.findViewById(R.id.option_wheel);
        // At 70% of the height, under the five-row reading (centre row 40% to 60%), the tap lands
        // in the row below the centre. That selects the second option, whose value is 2.
        tap(wheel, wheel.getWidth() / 2f, wheel.getHeight() * 0.7f);
        picker.findViewById(R.id.option_confirm).performClick();
        assertEquals("护照", type.getText().toString());
        // The submitted value is option_value as a string, not the option's name.
        assertEquals("2", submitted().get("certificate_type"));

        type.requestFocus();
        // Idling lets work posted by the focus change run before the next tap.
        shadowOf(Looper.getMainLooper()).idle();
        // x is the last pixel left of the right padding. That is where the row's clear control is
        // hit, rather than its text.
        tap(type, type.getWidth() - type.getPaddingRight() - 1, 1);
        assertEquals("", type.getText().toString());
        // After clearing, the key is still sent, with an empty string.
        assertEquals("", submitted().get("certificate_type"));
    }

    /**
     * Enables the button first, so the click is taken whatever state the form left it in, for
     * example after the option was cleared.
     */
    private HashMap<?, ?> submitted() {
        host.findViewById(R.id.submit_button).setEnabled(true);
        host.findViewById(R.id.submit_button).performClick();
        // The result intent carries a HashMap keyed by factor_key.
        return (HashMap<?, ?>) shadowOf(host).getResultIntent().getSerializableExtra(VerifyBankInfoFragment.EXTRA_VALUES);
    }
}
