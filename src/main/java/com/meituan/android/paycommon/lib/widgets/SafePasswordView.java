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
    private OnActionListener clearListener;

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
                } else if (s.length() == 0 && clearListener != null) {
                    clearListener.onAction();
                }
            }
        });
    }

    public void setOnCompleteListener(OnActionListener listener) {
        completeListener = listener;
    }

    /** Told when the field is emptied (to type it anew). */
    public void setOnClearListener(OnActionListener listener) {
        clearListener = listener;
    }

    public String getPassword() {
        return getText().toString();
    }

    /** Told of an action of the field (its sixth digit, or its emptying). */
    public interface OnActionListener {
        void onAction();
    }
}
