package com.meituan.android.pay.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * A form field of the pay pages. Its clear, help and editor listeners are set by the form.
 */
public class EditTextWithClearAndHelpButton extends EditText {

    public EditTextWithClearAndHelpButton(Context context) {
        super(context);
    }

    public EditTextWithClearAndHelpButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Hears the editor actions of the form's fields. */
    public interface EditTextListener {
    }

    /** Hears a tap on a field's help button. */
    public interface HelpButtonListener {
    }
}
