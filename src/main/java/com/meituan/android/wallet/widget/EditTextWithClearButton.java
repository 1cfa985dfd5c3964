package com.meituan.android.wallet.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.meituan.android.pay.widget.EditTextWithClearAndHelpButton;

import unnamed.ClearButtonEditTextTask;
import unnamed.ClearButtonEditorActionListener2;
import unnamed.KeyboardUtils;

/**
 * A wallet form field with the pay fields' clear button. Once its screen has settled it takes the
 * focus and brings up the keyboard; "done" puts the keyboard away.
 */
public class EditTextWithClearButton extends EditTextWithClearAndHelpButton {

    public EditTextWithClearButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setImeOptions(EditorInfo.IME_ACTION_DONE);
        setOnEditorActionListener(ClearButtonEditorActionListener2.create(this));
        postDelayed(ClearButtonEditTextTask.create(this), 200);
    }

    public static void runDelayedAction(EditTextWithClearButton field) {
        field.requestFocus();
        KeyboardUtils.showKeyboard(field);
    }

    public static boolean handleEditorAction(EditTextWithClearButton field, TextView view, int actionId, KeyEvent event) {
        if (actionId != EditorInfo.IME_ACTION_DONE) {
            return false;
        }
        KeyboardUtils.hideKeyboard(view);
        return true;
    }
}
