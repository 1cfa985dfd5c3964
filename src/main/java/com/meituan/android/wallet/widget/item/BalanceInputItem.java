package com.meituan.android.wallet.widget.item;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.meituan.android.wallet.widget.BalanceEditText;

/**
 * The amount row of the deposit and withdraw pages: a title over the amount field. While the field
 * has focus the page scrolls to the end of its root, so the confirm button stays above the
 * keyboard.
 */
public class BalanceInputItem extends LinearLayout {
    private final TextView title;
    private final BalanceEditText input;

    /** Hears the amount typed (the deposit and withdraw pages refresh their hints with it). */
    public interface TextChangedListener {
        void refreshInput(String content);
    }

    public BalanceInputItem(Context context, LinearLayout root, ScrollView scrollView) {
        super(context);
        setOrientation(VERTICAL);
        title = new TextView(context);
        addView(title);
        input = new BalanceEditText(context);
        addView(input);
        input.setOnFocusChangeListener((view, focused) -> {
            if (focused) {
                scrollView.post(() -> scrollView.smoothScrollTo(0, root.getBottom()));
            }
        });
    }

    public void setTextChangedListener(TextChangedListener listener) {
        input.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                listener.refreshInput(s.toString());
            }
        });
    }

    public String getInputContent() {
        return input.getText().toString();
    }

    public void setContent(String content) {
        input.setText(content);
        input.setSelection(input.length());
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    public void clearInput() {
        input.setText("");
    }
}
