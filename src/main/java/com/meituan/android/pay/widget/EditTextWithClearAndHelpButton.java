package com.meituan.android.pay.widget;

import android.content.Context;
import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import com.meituan.android.pay.R;
import com.meituan.android.pay.model.bean.HelpInfo;
import com.meituan.android.paycommon.lib.WebView.WebViewActivity;

import unnamed.ClearButtonDialogCallback;
import unnamed.ClearButtonRunnable;
import unnamed.ConfirmDialogCallback;
import unnamed.DialogUtils;
import unnamed.HelpButtonDialogCallback;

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
    private HelpInfo helpInfo;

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

    /** The field's help: its help icon opens a dialog of it (when no help listener takes the tap). */
    public void setHelpInfo(HelpInfo info) {
        helpInfo = info;
        setHelpIcon(getResources().getDrawable(R.drawable.mpay__help));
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
            clear();
        } else if (helpListener != null) {
            helpListener.onHelpButtonClick(this);
        } else if (helpInfo != null) {
            showHelpDialog();
        }
        return true;
    }

    /**
     * The help dialog: with a link, its button opens the help page; else, for a field holding text,
     * "re-enter" empties it. "OK" keeps the text and goes back to the field.
     */
    private void showHelpDialog() {
        String text = getText().toString();
        String functionText = null;
        DialogUtils.Callback2 function = null;
        if (!TextUtils.isEmpty(helpInfo.getLinkUrl())) {
            functionText = helpInfo.getLinkText();
            function = HelpButtonDialogCallback.create(this, helpInfo.getLinkUrl());
        } else if (!text.isEmpty()) {
            functionText = getResources().getString(R.string.mpay__help_reenter);
            function = ClearButtonDialogCallback.create(this, text);
        }
        DialogUtils.showDialogWithActions(getContext(), helpInfo.getTitle(), helpInfo.getContent(), helpInfo.getImageUrl(),
                functionText, function, getResources().getString(R.string.mpay__camera_ok), ConfirmDialogCallback.create(this, text));
    }

    /** "Re-enter": the text the dialog was about is emptied (the clear listener hears it). */
    public static void onClearButtonDialogAction(EditTextWithClearAndHelpButton field, String text, Dialog dialog) {
        if (TextUtils.equals(field.getText(), text)) {
            field.clear();
        }
        field.requestFocus();
    }

    /** Empties the field and tells the clear listener. */
    private void clear() {
        setText("");
        if (clearListener != null) {
            clearListener.onClearClick();
        }
    }

    /** "OK": back to the field, the caret after its text. */
    public static void onConfirmDialogAction(EditTextWithClearAndHelpButton field, String text, Dialog dialog) {
        field.requestFocus();
        field.setSelection(field.length());
    }

    /** The help link: the help page opens. */
    public static void onHelpButtonDialogAction(EditTextWithClearAndHelpButton field, String url, Dialog dialog) {
        WebViewActivity.open(field.getContext(), url);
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
