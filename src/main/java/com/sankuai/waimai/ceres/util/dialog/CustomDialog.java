/*
 * Collects a dialog's parts in DialogBuilder through chained setters and turns them into a fresh
 * CustomDialog in create(), applying only the parts that were set. A list of choices is not
 * AlertDialog's own item list but a ListView set as the dialog's custom view, with its own click
 * handler. show() is create() followed by showing the result.
 */
package com.sankuai.waimai.ceres.util.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * The app's plain dialog: an optional title, a message or a list of choices, and up to two
 * buttons. Made through DialogBuilder; a button or a choice closes it after its listener ran.
 */
public class CustomDialog extends AlertDialog {

    protected CustomDialog(Context context) {
        super(context);
    }

    /**
     * Holds the parts until create(); every setter returns the builder, and calling one again
     * replaces what it set before.
     */
    public static class DialogBuilder {
        private final Context context;
        private CharSequence title;
        private CharSequence message;
        private CharSequence positiveText;
        private DialogInterface.OnClickListener positiveListener;
        private CharSequence negativeText;
        private DialogInterface.OnClickListener negativeListener;
        private CharSequence[] items;
        private DialogInterface.OnClickListener itemsListener;
        /**
         * True unless setCancelable(false) is called, so by default the back key cancels the
         * dialog.
         */
        private boolean cancelable = true;
        private DialogInterface.OnDismissListener dismissListener;

        public DialogBuilder(Context context) {
            this.context = context;
        }

        public DialogBuilder setTitle(int resId) {
            // The resource overloads look the text up at once with context.getText, so an unknown
            // id throws Resources.NotFoundException here rather than in create().
            return setTitle(context.getText(resId));
        }

        public DialogBuilder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public DialogBuilder setMessage(int resId) {
            return setMessage(context.getText(resId));
        }

        public DialogBuilder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public DialogBuilder setPositiveButton(int resId, DialogInterface.OnClickListener listener) {
            return setPositiveButton(context.getText(resId), listener);
        }

        /**
         * A null text means no button, because create() adds a button only for non-null text; a
         * null listener with a text still gives a button.
         */
        public DialogBuilder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public DialogBuilder setNegativeButton(int resId, DialogInterface.OnClickListener listener) {
            return setNegativeButton(context.getText(resId), listener);
        }

        public DialogBuilder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        /**
         * The listener gets the position of the chosen item as "which".
         */
        public DialogBuilder setItems(CharSequence[] items, DialogInterface.OnClickListener listener) {
            this.items = items;
            this.itemsListener = listener;
            return this;
        }

        public DialogBuilder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public DialogBuilder setOnDismissListener(DialogInterface.OnDismissListener listener) {
            this.dismissListener = listener;
            return this;
        }

        /**
         * Each call builds a new dialog and leaves the builder's fields as they are, so one
         * builder can make several dialogs sharing the same listeners.
         */
        public CustomDialog create() {
            final CustomDialog dialog = new CustomDialog(context);
            if (title != null) {
                dialog.setTitle(title);
            }
            if (message != null) {
                dialog.setMessage(message);
            }
            if (items != null) {
                // Message and items are independent: with both set, the dialog shows the message
                // and this list.
                ListView list = new ListView(context);
                list.setAdapter(new ArrayAdapter<CharSequence>(context, android.R.layout.simple_list_item_1, items));
                list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        if (itemsListener != null) {
                            // The listener gets this dialog as its DialogInterface and the row's
                            // position, so a tap on the third row passes 2.
                            itemsListener.onClick(dialog, position);
                        }
                        // Runs even without a listener, so any tap on a row closes the dialog.
                        dialog.dismiss();
                    }
                });
                dialog.setView(list);
            }
            if (positiveText != null) {
                dialog.setButton(BUTTON_POSITIVE, positiveText, positiveListener);
            }
            if (negativeText != null) {
                dialog.setButton(BUTTON_NEGATIVE, negativeText, negativeListener);
            }
            dialog.setCancelable(cancelable);
            // Applied unconditionally, unlike the parts above; with no listener given it is set to
            // null.
            dialog.setOnDismissListener(dismissListener);
            return dialog;
        }

        public CustomDialog show() {
            CustomDialog dialog = create();
            dialog.show();
            return dialog;
        }
    }

    /**
     * The same builder under the name some screens use.
     */
    public static class Builder extends DialogBuilder {
        public Builder(Context context) {
            super(context);
        }
    }
}
