package com.meituan.android.pay.dialogfragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;

import com.meituan.android.pay.model.bean.Promotion;

/**
 * The coupon a payment won, shown once it is paid; closing it finishes the payment.
 */
public class CouponGuideDialogFragment extends DialogFragment {

    public static void show(Activity activity, Promotion promotion) {
        CouponGuideDialogFragment fragment = new CouponGuideDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable("promotion", promotion);
        fragment.setArguments(args);
        fragment.show(((FragmentActivity) activity).getSupportFragmentManager(), "coupon_guide");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Promotion promotion = (Promotion) getArguments().getSerializable("promotion");
        return new AlertDialog.Builder(getActivity()).setMessage(promotion.getPageTitle())
                .setPositiveButton(promotion.getConfirmButton(), null).create();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        ((CouponGuideDialogFragment$CouponGuideListener) getActivity()).onPayFinished();
    }
}
