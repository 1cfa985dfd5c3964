/*
 * Swaps in the grouping card-number field for the base row's field. With a camera, its icon goes
 * on that field and its taps go to the help listener instead of a help dialog. The value read for
 * the form has its grouping spaces removed.
 */
package com.meituan.android.pay.widget.bankinfoitem;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.meituan.android.pay.model.bean.BankFactor;
import com.meituan.android.pay.widget.BankCardNumEditText;
import com.meituan.android.pay.widget.EditTextWithClearAndHelpButton;

import unnamed.SafeKeyboardController;

/**
 * The card number row: digits grouped as typed, the value sent without spaces; with a camera, the
 * camera icon at the field's end.
 */
public class BankCardInfoItem extends SimpleBankInfoItem {

    public BankCardInfoItem(Context context, BankFactor factor, SafeKeyboardController keyboard) {
        super(context, factor, keyboard);
    }

    public BankCardInfoItem(Context context, BankFactor factor, Drawable cameraIcon,
                            EditTextWithClearAndHelpButton.HelpButtonListener helpListener, SafeKeyboardController keyboard) {
        // The casts here and below hold only if getEditText returns the field made by
        // createEditText.
        this(context, factor, keyboard);
        ((EditTextWithClearAndHelpButton) getEditText()).setHelpIcon(cameraIcon);
        ((EditTextWithClearAndHelpButton) getEditText()).setHelpButtonListener(helpListener);
    }

    @Override
    protected EditTextWithClearAndHelpButton createEditText(Context context) {
        return new BankCardNumEditText(context);
    }

    /**
     * The listener hears the number without spaces on every change.
     */
    public void setAfterTextChangedListener(BankCardNumEditText.OnCardNumberChangedListener listener) {
        ((BankCardNumEditText) getEditText()).setOnCardNumberChangedListener(listener);
    }

    @Override
    protected String getValue() {
        // "6222 0212 3456" is sent as "622202123456".
        return super.getValue().replace(" ", "");
    }
}
