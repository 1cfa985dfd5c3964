package com.meituan.android.paycommon.lib.widgets;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * The six-digit pay password field, typed on the safe keyboard and shown as dots; the sixth digit
 * tells the complete listener.
 */
public class SafePasswordView extends EditText {
    public static final int LENGTH = 6;
    private OnActionListener completeListener;

    public SafePasswordView(Context context) {
        super(context);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                if (s.length() == LENGTH && completeListener != null) {
                    completeListener.onAction();
                }
            }
        });
    }

    public void setOnCompleteListener(OnActionListener listener) {
        completeListener = listener;
    }

    public String getPassword() {
        return getText().toString();
    }

    /** Told of an action of the field (e.g. its sixth digit). */
    public interface OnActionListener {
        void onAction();
    }
}
