/*
 * The constructor sets up a decimal amount field with an edit filter and a done action. The
 * keyboard steps are static helpers that take the field as an argument. Gaining focus posts a
 * delayed task built from the field.
 */
package com.meituan.android.wallet.widget;

import android.content.Context;
import android.graphics.Rect;
import android.text.InputFilter;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import unnamed.BalanceEditTextTask;
import unnamed.BalanceEditorActionListener;
import unnamed.KeyboardUtils;

/**
 * The amount field of the balance pages: yuan with at most two decimals. Focused, it brings up the
 * keyboard once its window has settled; "done" puts the keyboard away.
 */
public class BalanceEditText extends EditText {

    public BalanceEditText(Context context) {
        super(context);
        // The keyboard offers digits and a decimal point but no sign.
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        setImeOptions(EditorInfo.IME_ACTION_DONE);
        setFilters(new InputFilter[]{(source, start, end, dest, dstart, dend) -> {
            // Builds the text as it would read after the edit: the kept text before dstart, the
            // inserted part, then the kept text after dend. This way the whole result is checked,
            // not just the typed characters.
            String text = dest.subSequence(0, dstart) + source.subSequence(start, end).toString()
                    + dest.subSequence(dend, dest.length());
            // Returning null accepts the edit and "" drops it, leaving the text unchanged. For
            // example, "12.3" plus "4" gives "12.34" and is accepted, while "12.345" and "1.2.3"
            // are rejected. ".5" and an empty field also match.
            return text.matches("\\d*(\\.\\d{0,2})?") ? null : "";
        }});
        setOnEditorActionListener(BalanceEditorActionListener.create(this));
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        if (focused) {
            // The task runs 200 ms later on the UI thread, and nothing here cancels it if focus
            // leaves before then.
            postDelayed(BalanceEditTextTask.create(this), 200);
        }
    }

    /**
     * Shows the soft keyboard for the given field through KeyboardUtils.
     */
    public static void runDelayedAction(BalanceEditText editText) {
        KeyboardUtils.showKeyboard(editText);
    }

    /**
     * Returns true only for the done action, marking it handled; any other action returns false so
     * the default handling goes on.
     */
    public static boolean handleEditorAction(BalanceEditText editText, TextView view, int actionId, KeyEvent event) {
        if (actionId != EditorInfo.IME_ACTION_DONE) {
            return false;
        }
        // Hides the keyboard for the view that fired the action.
        KeyboardUtils.hideKeyboard(view);
        return true;
    }
}
