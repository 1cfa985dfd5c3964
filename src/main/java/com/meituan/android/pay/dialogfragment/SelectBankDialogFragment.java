/*
 * newInstance stores every picker input in the arguments bundle under string keys that
 * onCreateDialog reads back, so the picker can be rebuilt when the activity is recreated; the host
 * activity must implement SelectBankDialog.OnPaymentSelectedListener, as PayActivity does.
 */
package com.meituan.android.pay.dialogfragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;

import com.meituan.android.pay.hellodialog.SelectBankDialog;
import com.meituan.android.pay.model.bean.MtPaymentListPage;
import com.meituan.android.pay.model.bean.Payment;

/**
 * Shows the payment picker (SelectBankDialog) for its host activity, which hears the payment
 * picked as the picker's OnPaymentSelectedListener.
 */
public class SelectBankDialogFragment extends DialogFragment {

    public static SelectBankDialogFragment newInstance(MtPaymentListPage page, float amount, Payment selected,
            SelectBankDialog.DismissType dismissType, boolean showBalance, boolean showNewCard) {
        Bundle args = new Bundle();
        args.putSerializable("page", page);
        args.putFloat("amount", amount);
        args.putSerializable("selected", selected);
        args.putSerializable("dismiss_type", dismissType);
        args.putBoolean("show_balance", showBalance);
        args.putBoolean("show_new_card", showNewCard);
        SelectBankDialogFragment fragment = new SelectBankDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void showDialog(FragmentManager manager) {
        show(manager, "select_bank");
    }

    /**
     * Casting getActivity fails with ClassCastException if the host does not implement the
     * listener.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        // The key strings must match those in newInstance exactly; the constructor takes the two
        // flags before the dismiss type, the reverse of newInstance's parameter order.
        return new SelectBankDialog(getActivity(), (MtPaymentListPage) args.getSerializable("page"),
                args.getFloat("amount"), (Payment) args.getSerializable("selected"), args.getBoolean("show_balance"), args.getBoolean("show_new_card"),
                (SelectBankDialog.DismissType) args.getSerializable("dismiss_type"),
                (SelectBankDialog.OnPaymentSelectedListener) getActivity());
    }
}
