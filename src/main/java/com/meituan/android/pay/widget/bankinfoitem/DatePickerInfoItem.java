/*
 * Makes the expiry field read-only; touching it opens a two-wheel dialog. The field's text is
 * parsed back into the wheels' starting indices, confirm writes the wheels' texts into the field,
 * and the form value is that text without its slash.
 */
package com.meituan.android.pay.widget.bankinfoitem;

import android.app.Dialog;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.meituan.android.pay.R;
import com.meituan.android.pay.model.bean.BankFactor;
import com.meituan.android.pay.widget.WheelView.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import unnamed.OnWheelClickListener;
import unnamed.SafeKeyboardController;
import unnamed.TextWheelAdapter;

/**
 * The card's expiry row: a tap opens a wheel picker of month and year (this year and the next
 * {@value #YEARS} - 1); confirm shows "MM/YY" and the value goes as MMYY.
 */
public class DatePickerInfoItem extends SimpleBankInfoItem {
    private static final int YEARS = 20;

    public DatePickerInfoItem(Context context, BankFactor factor, final SafeKeyboardController keyboard) {
        super(context, factor, keyboard);
        // It never takes focus and can't be typed into; the touch listener opens the picker
        // instead.
        getEditText().setFocusable(false);
        getEditText().setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // Acts only on finger up, and by returning true for every event it keeps the
                // field's own clear and help taps from running.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (keyboard != null) {
                        keyboard.hide();
                    }
                    showPicker();
                }
                return true;
            }
        });
    }

    /** Opens the picker on the field's month and year, or this month. */
    public Dialog showPicker() {
        Calendar now = Calendar.getInstance();
        int thisYear = now.get(Calendar.YEAR) % 100;
        // Calendar months start at 0, which matches the month wheel's indices.
        int month = now.get(Calendar.MONTH);
        int year = 0;
        String value = getValue();
        // A value of "0729" gives month index 6 and year index 29 minus this two-digit year, with
        // past years clamped to 0; an index outside a wheel is ignored by setCurrentItem, which
        // leaves that wheel on 0.
        if (value.length() == 4) {
            month = Integer.parseInt(value.substring(0, 2)) - 1;
            year = Math.max(0, Integer.parseInt(value.substring(2)) - thisYear);
        }
        List<String> months = new ArrayList<>();
        for (int i = 1; i <= 12; i++) {
            months.add(String.format(Locale.US, "%02d", i));
        }
        List<String> years = new ArrayList<>();
        for (int i = 0; i < YEARS; i++) {
            // Years wrap after 99, so starting at 95 the list runs 95..99 and then 00..14.
            years.add(String.format(Locale.US, "%02d", (thisYear + i) % 100));
        }
        final Dialog dialog = new Dialog(getContext());
        dialog.setContentView(R.layout.mpay__date_picker);
        final WheelView monthWheel = wheel(dialog, R.id.month_wheel, months, month);
        final WheelView yearWheel = wheel(dialog, R.id.year_wheel, years, year);
        dialog.findViewById(R.id.date_confirm).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                ListWheelAdapter m = (ListWheelAdapter) monthWheel.getViewAdapter();
                ListWheelAdapter y = (ListWheelAdapter) yearWheel.getViewAdapter();
                // Writes "MM/YY", such as "07/29", which getValue turns into the four digits
                // showPicker parses.
                getEditText().setText(m.getItemText(monthWheel.getCurrentItem()) + "/" + y.getItemText(yearWheel.getCurrentItem()));
                dialog.dismiss();
            }
        });
        dialog.show();
        return dialog;
    }

    /** A wheel of the texts on the given one; a tap on another row moves to it. */
    static WheelView wheel(Dialog dialog, int id, List<String> texts, int current) {
        WheelView wheel = (WheelView) dialog.findViewById(id);
        // The adapter goes in first because setCurrentItem ignores any index while the wheel has
        // no adapter.
        wheel.setViewAdapter(new ListWheelAdapter(dialog.getContext(), texts));
        wheel.setCurrentItem(current);
        wheel.addClickingListener(new OnWheelClickListener() {
            @Override
            public void onItemClicked(WheelView wheel, int itemIndex) {
                // WheelView reports only rows other than the current one, and this moves the wheel
                // to the tapped row.
                wheel.setCurrentItem(itemIndex);
            }
        });
        return wheel;
    }

    @Override
    protected String getValue() {
        // "07/29" is sent as "0729".
        return super.getValue().replace("/", "");
    }

    /** The rows of a picker wheel: its texts. */
    static class ListWheelAdapter extends TextWheelAdapter<String> {
        ListWheelAdapter(Context context, List<String> texts) {
            super(context, -1, 0, 0, texts);
        }

        @Override
        public int getItemsCount() {
            return items.size();
        }

        @Override
        public CharSequence getItemText(int index) {
            return items.get(index);
        }
    }
}
