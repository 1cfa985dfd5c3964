/*
 * Builds one bank-card form row from a BankFactor: it inflates the row layout into itself, labels
 * it with the factor's display name and creates the input field through the overridable
 * createEditText. The field is seeded with the factor's default value and help info, and is tied
 * to the safe keyboard when one is passed. appendValue later copies the field's current text into
 * a caller's map under the factor's key, so several rows can fill one map.
 */
package com.meituan.android.pay.widget.bankinfoitem;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.view.View;

import com.meituan.android.pay.R;
import com.meituan.android.pay.model.bean.BankFactor;
import com.meituan.android.pay.widget.EditTextWithClearAndHelpButton;

import java.util.HashMap;

import unnamed.SafeKeyboardController;

/**
 * One typed row of the bank-card form: the factor's name, a field (typed on the safe keyboard when
 * the form has one) and its dividers. Its value goes back under the factor's key.
 */
public class SimpleBankInfoItem extends LinearLayout {
    protected final BankFactor factor;
    private final EditTextWithClearAndHelpButton editText;
    private final View dividerUp;
    private final View dividerDown;
    private EditTextWithClearAndHelpButton.EditTextListener editTextListener;

    public SimpleBankInfoItem(Context context, BankFactor factor, SafeKeyboardController keyboard) {
        super(context);
        this.factor = factor;
        setOrientation(VERTICAL);
        // attachToRoot is true, so the layout's children become children of this row; every
        // findViewById call below depends on this inflate running first.
        LayoutInflater.from(context).inflate(R.layout.mpay__bankinfo_item, this, true);
        // A factor without display data leaves the label as the layout defines it.
        if (factor.getDisplay() != null) {
            ((TextView) findViewById(R.id.bankinfo_name)).setText(factor.getDisplay().getFactorName());
        }
        dividerUp = findViewById(R.id.divider_up);
        dividerDown = findViewById(R.id.divider_down);
        // This runs inside the constructor, so a subclass override executes before that subclass's
        // own fields are assigned and must not read them.
        editText = createEditText(context);
        // A null or empty default leaves the field blank rather than writing an empty string into
        // it.
        if (!TextUtils.isEmpty(factor.getDefaultValue())) {
            editText.setText(factor.getDefaultValue());
        }
        if (factor.getHelpInfo() != null) {
            editText.setHelpInfo(factor.getHelpInfo());
        }
        ((LinearLayout) findViewById(R.id.bankinfo_field)).addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        // With no keyboard controller, the field keeps the system input and no touch listener is
        // set.
        if (keyboard != null) {
            editText.setOnTouchListener(new SafeKeyboardController.EditTextTouchListener(keyboard, 1));
            keyboard.addView(editText);
        }
    }

    /**
     * Subclasses return a specialised field here; the base row uses the plain field with clear and
     * help buttons.
     */
    protected EditTextWithClearAndHelpButton createEditText(Context context) {
        return new EditTextWithClearAndHelpButton(context);
    }

    public void setContentEditTextId(int id) {
        editText.setId(id);
    }

    public EditTextWithClearAndHelpButton.EditTextListener getEditTextListener() {
        return editTextListener;
    }

    public void setEditTextListener(EditTextWithClearAndHelpButton.EditTextListener listener) {
        this.editTextListener = listener;
    }

    public EditText getEditText() {
        return editText;
    }

    public View getDividerUp() {
        return dividerUp;
    }

    public View getDividerDown() {
        return dividerDown;
    }

    /** Puts the typed value under the factor's key. */
    public void appendValue(HashMap<String, String> values) {
        // put replaces any earlier value under the same key, so two rows sharing a factor key
        // leave only the later row's text.
        values.put(factor.getFactorKey(), getValue());
    }

    /**
     * The raw field text is used unchanged; subclasses override this to reshape what appendValue
     * stores.
     */
    protected String getValue() {
        return editText.getText().toString();
    }
}
