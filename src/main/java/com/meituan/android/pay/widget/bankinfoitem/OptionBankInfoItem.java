package com.meituan.android.pay.widget.bankinfoitem;

import android.app.Dialog;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.meituan.android.pay.R;
import com.meituan.android.pay.model.bean.BankFactor;
import com.meituan.android.pay.model.bean.Option;
import com.meituan.android.pay.widget.EditTextWithClearAndHelpButton;
import com.meituan.android.pay.widget.WheelView.WheelView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.ClearClickListener;
import unnamed.OptionClickListener;
import unnamed.OptionItemARunnable;
import unnamed.SafeKeyboardController;

/**
 * A row whose value is one of the factor's options (e.g. the ID type): a tap puts the safe keyboard
 * away and opens a wheel of the options; the field shows the chosen one's name and sends its value.
 * The clear button forgets the choice.
 */
public class OptionBankInfoItem extends SimpleBankInfoItem {
    private final SafeKeyboardController keyboard;
    private Option chosen;

    public OptionBankInfoItem(Context context, BankFactor factor, SafeKeyboardController keyboard) {
        super(context, factor, keyboard);
        this.keyboard = keyboard;
        final View.OnClickListener click = OptionClickListener.create(this, factor);
        getEditText().setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    click.onClick(view);
                }
                return false;
            }
        });
        ((EditTextWithClearAndHelpButton) getEditText()).setOnClearClickListener(ClearClickListener.create(this));
        for (Option option : options(factor)) {
            if (String.valueOf(option.getOptionValue()).equals(factor.getDefaultValue())) {
                choose(option);
            }
        }
    }

    private static List<Option> options(BankFactor factor) {
        return factor.getOptions() != null ? factor.getOptions() : new ArrayList<Option>();
    }

    /** The option's name as the field and the wheel show it. */
    private static String name(Option option) {
        return option.getDisplay() != null ? option.getDisplay().getFactorName() : "";
    }

    private void choose(Option option) {
        chosen = option;
        getEditText().setText(name(option));
    }

    /** The field was tapped: the picker opens once the safe keyboard is away. */
    public static void onOptionClick(OptionBankInfoItem item, BankFactor factor, View view) {
        if (item.keyboard != null) {
            item.keyboard.hide();
        }
        item.post(OptionItemARunnable.create(item));
    }

    /** The options' wheel, on the chosen one; confirm takes the option under the wheel. */
    public static void runOptionItemA(final OptionBankInfoItem item) {
        final List<Option> options = options(item.factor);
        List<String> names = new ArrayList<>();
        for (Option option : options) {
            names.add(name(option));
        }
        final Dialog dialog = new Dialog(item.getContext());
        dialog.setContentView(R.layout.mpay__option_picker);
        final WheelView wheel = DatePickerInfoItem.wheel(dialog, R.id.option_wheel, names, Math.max(0, options.indexOf(item.chosen)));
        dialog.findViewById(R.id.option_confirm).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!options.isEmpty()) {
                    item.choose(options.get(wheel.getCurrentItem()));
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /** The clear button emptied the field: no option is chosen. */
    public static void onClearClick(OptionBankInfoItem item) {
        item.chosen = null;
    }

    @Override
    public void appendValue(HashMap<String, String> values) {
        values.put(factor.getFactorKey(), chosen != null ? String.valueOf(chosen.getOptionValue()) : "");
    }
}
