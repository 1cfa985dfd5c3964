/*
 * Builds the guide dialog from the NoPasswordGuide stored under ARG_GUIDE, which whoever shows the
 * fragment must put in its arguments first; each button gets its own listener holding the dialog,
 * and the link and confirm listeners also hold the guide, so the click handlers need no fields.
 */
package com.meituan.android.pay.dialogfragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.TextView;

import com.meituan.android.pay.R;
import com.meituan.android.pay.model.bean.NoPasswordGuide;
import com.meituan.android.paycommon.lib.WebView.WebViewActivity;
import com.meituan.android.wallet.paymanager.MeituanPayManagerActivity;

import unnamed.NoPswGuideClickListener;
import unnamed.NoPswGuideCloseListener;
import unnamed.NoPswGuideConfirmListener;

/**
 * The no-password payment guide (argument "guide"): its link opens the guide's page, its button
 * the pay settings where no-password payment is opened, and its close button just closes it.
 */
public class NoPswGuideDialogFragment extends DialogFragment {

    /**
     * No factory here fills this key, so the caller's arguments must carry the guide under it.
     */
    protected static final String ARG_GUIDE = "guide";

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Rebuilt from the arguments on each creation, so the guide survives activity recreation.
        return new NoPswGuideDialog(getActivity(), (NoPasswordGuide) getArguments().getSerializable(ARG_GUIDE));
    }

    public static class NoPswGuideDialog extends Dialog {

        /**
         * The guide must not be null: title, content, link text and confirm text are all read from
         * it here.
         */
        NoPswGuideDialog(Context context, NoPasswordGuide guide) {
            super(context);
            setContentView(R.layout.pay__dialog_no_psw_guide);
            ((TextView) findViewById(R.id.pay__nopsw_title)).setText(guide.getTitle());
            ((TextView) findViewById(R.id.pay__nopsw_content)).setText(guide.getContent());
            TextView link = (TextView) findViewById(R.id.pay__nopsw_guide);
            link.setText(guide.getGuideText());
            link.setOnClickListener(NoPswGuideClickListener.create(this, guide));
            TextView confirm = (TextView) findViewById(R.id.pay__nopsw_confirm);
            confirm.setText(guide.getConfirmText());
            confirm.setOnClickListener(NoPswGuideConfirmListener.create(this, guide));
            findViewById(R.id.pay__nopsw_close).setOnClickListener(NoPswGuideCloseListener.create(this));
        }

        /**
         * Opens the guide page without dismissing, so the dialog is still showing when the user
         * comes back.
         */
        public static void onGuideClick(NoPswGuideDialog dialog, NoPasswordGuide guide, View view) {
            WebViewActivity.open(dialog.getContext(), guide.getGuideUrl());
        }

        /**
         * Starts the pay manager screen and then dismisses, so unlike the link this click closes
         * the dialog.
         */
        public static void onConfirmClick(NoPswGuideDialog dialog, NoPasswordGuide guide, View view) {
            dialog.getContext().startActivity(new Intent(dialog.getContext(), MeituanPayManagerActivity.class));
            dialog.dismiss();
        }

        public static void onCloseClick(NoPswGuideDialog dialog, View view) {
            dialog.dismiss();
        }
    }
}
