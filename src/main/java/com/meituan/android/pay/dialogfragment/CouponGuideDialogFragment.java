/*
 * Keeps the promotion in the fragment's arguments so the dialog can be rebuilt after the activity
 * is recreated; when the dialog closes with the host still attached, the host is cast to the
 * coupon-guide listener and told the payment is finished, so any host must implement that
 * interface.
 */
package com.meituan.android.pay.dialogfragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.meituan.android.pay.R;
import com.meituan.android.pay.model.bean.Promotion;

import unnamed.CouponDialogClickListener;

/**
 * The coupon a payment won, shown once it is paid; closing it finishes the payment.
 */
public class CouponGuideDialogFragment extends DialogFragment {

    /**
     * The activity must be a FragmentActivity or the cast fails; the tag "coupon_guide" names the
     * fragment in the manager.
     */
    public static void show(Activity activity, Promotion promotion) {
        CouponGuideDialogFragment fragment = new CouponGuideDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable("promotion", promotion);
        fragment.setArguments(args);
        fragment.show(((FragmentActivity) activity).getSupportFragmentManager(), "coupon_guide");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Reads the promotion back from the arguments each time the dialog is built, recreation
        // included.
        return new CouponDialog(getActivity(), (Promotion) getArguments().getSerializable("promotion"));
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (getActivity() == null) {
            return; // dismissed as the screen went (a rotation shows the coupon again on the new one)
        }
        ((CouponGuideDialogFragment$CouponGuideListener) getActivity()).onPayFinished();
    }

    /** The promotion's title with its confirm button, which closes it. */
    public static class CouponDialog extends Dialog {

        /**
         * The promotion must not be null, since its title and button text are read right away.
         */
        CouponDialog(Context context, Promotion promotion) {
            super(context);
            setContentView(R.layout.pay__dialog_coupon_guide);
            ((TextView) findViewById(R.id.pay__coupon_title)).setText(promotion.getPageTitle());
            TextView confirm = (TextView) findViewById(R.id.pay__coupon_confirm);
            confirm.setText(promotion.getConfirmButton());
            confirm.setOnClickListener(CouponDialogClickListener.create(this));
        }

        /**
         * The confirm button only dismisses; the DialogFragment hears that dismissal in onDismiss,
         * which does the finishing.
         */
        public static void onDialogClick(CouponDialog dialog, View view) {
            dialog.dismiss();
        }
    }
}
