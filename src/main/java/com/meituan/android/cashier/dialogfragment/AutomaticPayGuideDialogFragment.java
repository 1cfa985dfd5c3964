package com.meituan.android.cashier.dialogfragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import com.meituan.android.cashier.dialog.AutomaticPayGuideDialog$GuideListener;
import com.meituan.android.cashier.model.bean.Cashier;
import com.meituan.android.cashier.model.bean.FlashPay;
import com.meituan.android.cashier.model.bean.NoPswGuide;
import com.meituan.android.pay.dialogfragment.NoPswGuideDialogFragment;

import java.io.Serializable;

/**
 * The no-password payment guide shown before a cashier page; once closed the page it was shown
 * for (a cashier or a flash pay) goes on to the screen.
 */
public class AutomaticPayGuideDialogFragment extends NoPswGuideDialogFragment {

    private static final String ARG_PAGE = "page";

    public static AutomaticPayGuideDialogFragment newInstance(Cashier cashier) {
        return create(cashier, cashier.getNoPswGuide());
    }

    public static AutomaticPayGuideDialogFragment newInstance(FlashPay flashPay) {
        return create(flashPay, flashPay.getNoPswGuide());
    }

    private static AutomaticPayGuideDialogFragment create(Serializable page, NoPswGuide guide) {
        AutomaticPayGuideDialogFragment fragment = new AutomaticPayGuideDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PAGE, page);
        args.putSerializable(ARG_GUIDE, guide);
        fragment.setArguments(args);
        return fragment;
    }

    public void show(FragmentManager manager) {
        show(manager, "automatic_pay_guide");
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (getActivity() == null) {
            return; // dismissed as the screen went (a rotation shows the guide again on the new one)
        }
        AutomaticPayGuideDialog$GuideListener listener = (AutomaticPayGuideDialog$GuideListener) getActivity();
        Serializable page = getArguments().getSerializable(ARG_PAGE);
        if (page instanceof Cashier) {
            listener.onCashierLoaded((Cashier) page);
        } else {
            listener.onFlashPayLoaded((FlashPay) page);
        }
    }
}
