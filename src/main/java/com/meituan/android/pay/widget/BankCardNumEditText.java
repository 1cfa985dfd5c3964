/*
 * Regroups the card digits through the format watcher as they are typed, and passes each change to
 * an optional listener as the number with every space stripped.
 */
package com.meituan.android.pay.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;

import unnamed.CardNumberFormatWatcher;

/**
 * The card number field: groups the digits as they are typed and reports the number without spaces.
 */
public class BankCardNumEditText extends EditTextWithClearAndHelpButton {
    private OnCardNumberChangedListener listener;

    public BankCardNumEditText(Context context) {
        super(context);
        // Added ahead of the reporting watcher below, so on each edit it runs before that watcher
        // does.
        addTextChangedListener(new CardNumberFormatWatcher(this));
        addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                if (listener != null) {
                    // Every space is dropped, so "6222 0212" reaches the listener as "62220212";
                    // with no listener set, changes go unreported.
                    listener.onCardNumberChanged(s.toString().replace(" ", ""));
                }
            }
        });
    }

    public void setOnCardNumberChangedListener(OnCardNumberChangedListener listener) {
        this.listener = listener;
    }

    public interface OnCardNumberChangedListener {
        void onCardNumberChanged(String number);
    }
}
