package com.meituan.android.pay.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import com.meituan.android.pay.R;

import unnamed.ClearButtonRunnable;

/**
 * A form field of the pay pages. While it has focus and text, a clear button at its end empties it;
 * otherwise the end shows the field's own icon (e.g. the card number's camera), if any.
 */
public class EditTextWithClearAndHelpButton extends EditText {
    private Drawable clearIcon;
    private Drawable helpIcon;
    private boolean clearShown;
    private OnClearClickListener clearListener;
    private HelpButtonListener helpListener;

    public EditTextWithClearAndHelpButton(Context context) {
        super(context);
        init();
    }

    public EditTextWithClearAndHelpButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        clearIcon = getResources().getDrawable(R.drawable.mpay__clear);
        addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                post(ClearButtonRunnable.create(EditTextWithClearAndHelpButton.this));
            }
        });
    }

    /** The icon the field's end shows while the clear button is not shown. */
    public void setHelpIcon(Drawable icon) {
        helpIcon = icon;
        runClearButtonTask(this);
    }

    public void setHelpButtonListener(HelpButtonListener listener) {
        helpListener = listener;
    }

    public void setOnClearClickListener(OnClearClickListener listener) {
        clearListener = listener;
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        runClearButtonTask(this);
    }

    /** Shows the clear button while the field has focus and text, the help icon otherwise. */
    public static void runClearButtonTask(EditTextWithClearAndHelpButton field) {
        field.clearShown = field.isFocused() && field.length() > 0;
        field.setCompoundDrawablesWithIntrinsicBounds(null, null, field.clearShown ? field.clearIcon : field.helpIcon, null);
    }

    /** A tap at the field's end empties it while the clear button shows, else tells the help listener. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Drawable end = clearShown ? clearIcon : helpIcon;
        if (end == null || event.getAction() != MotionEvent.ACTION_UP
                || event.getX() < getWidth() - getPaddingRight() - end.getIntrinsicWidth()) {
            return super.onTouchEvent(event);
        }
        if (clearShown) {
            setText("");
            if (clearListener != null) {
                clearListener.onClearClick();
            }
        } else if (helpListener != null) {
            helpListener.onHelpButtonClick(this);
        }
        return true;
    }

    /** Hears the clear button empty the field. */
    public interface OnClearClickListener {
        void onClearClick();
    }

    /** Hears the editor actions of the form's fields. */
    public interface EditTextListener {
    }

    /** Hears a tap on a field's help button (the card number's camera). */
    public interface HelpButtonListener {
        void onHelpButtonClick(EditTextWithClearAndHelpButton field);
    }
}
