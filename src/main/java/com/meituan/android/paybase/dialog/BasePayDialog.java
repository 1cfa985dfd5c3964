package com.meituan.android.paybase.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The pay screens' alert: a message, an optional error code and up to two buttons. A button without
 * a listener, or any button when dismissOnClick is set, dismisses the dialog; a listener then gets it.
 */
public class BasePayDialog extends Dialog {

    /** Told which dialog's button was pressed. */
    public interface OnClickListener {
        void onClick(Dialog dialog);
    }

    /** Told of a dialog action (a button of a dialog shown by a pay screen); a button's listener. */
    public interface DialogCallback extends OnClickListener {
        void onDialogEvent(Dialog dialog);

        @Override
        default void onClick(Dialog dialog) {
            onDialogEvent(dialog);
        }
    }

    /** Told of a dialog action (a button of a dialog shown by a wallet screen); a button's listener. */
    public interface DialogActionListener extends OnClickListener {
        void onDialogAction(Dialog dialog);

        @Override
        default void onClick(Dialog dialog) {
            onDialogAction(dialog);
        }
    }

    protected BasePayDialog(Context context, Builder<?> builder) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        root.setPadding(padding, padding, padding, padding);
        TextView message = new TextView(context);
        message.setText(builder.message);
        root.addView(message);
        if (!TextUtils.isEmpty(builder.errorCode)) {
            TextView code = new TextView(context);
            code.setText("错误代码: " + builder.errorCode);
            root.addView(code);
        }
        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        addButton(buttons, builder.leftText, builder.leftListener, builder.dismissOnClick);
        addButton(buttons, builder.rightText, builder.rightListener, builder.dismissOnClick);
        root.addView(buttons);
        setContentView(root);
        setCancelable(builder.cancelable);
    }

    private void addButton(LinearLayout buttons, String text, final OnClickListener listener,
            final boolean dismissOnClick) {
        if (text == null) {
            return;
        }
        Button button = new Button(getContext());
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener == null || dismissOnClick) {
                    dismiss();
                }
                if (listener != null) {
                    listener.onClick(BasePayDialog.this);
                }
            }
        });
        buttons.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
    }

    /**
     * Collects the dialog's parts; B is the builder's own type so that chained calls keep it.
     */
    public static class Builder<B extends Builder<B>> {
        protected final Activity activity;
        String message;
        String errorCode;
        String leftText;
        OnClickListener leftListener;
        String rightText;
        OnClickListener rightListener;
        boolean cancelable = true;
        boolean dismissOnClick;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        @SuppressWarnings("unchecked")
        private B self() {
            return (B) this;
        }

        public B setMessage(String message) {
            this.message = message;
            return self();
        }

        public B setErrorCode(String errorCode) {
            this.errorCode = errorCode;
            return self();
        }

        public B setLeftButton(String text, OnClickListener listener) {
            this.leftText = text;
            this.leftListener = listener;
            return self();
        }

        public B setRightButton(String text, OnClickListener listener) {
            this.rightText = text;
            this.rightListener = listener;
            return self();
        }

        /** The single button of a one-button dialog. */
        public B setPositiveButton(String text, OnClickListener listener) {
            return setRightButton(text, listener);
        }

        public B setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return self();
        }

        public B setDismissOnClick(boolean dismissOnClick) {
            this.dismissOnClick = dismissOnClick;
            return self();
        }

        public BasePayDialog create() {
            return new BasePayDialog(activity, this);
        }
    }
}
