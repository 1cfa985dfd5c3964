package com.meituan.android.pay.hellodialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.ListView;

import com.meituan.android.pay.model.bean.MtPaymentListPage;
import com.meituan.android.pay.model.bean.Payment;

import java.util.ArrayList;

import unnamed.PaymentListAdapter;

/**
 * The payment picker: one row per payment of a payment list (the balance and the new-card entry
 * only when asked for) with its labels, the one in use ticked; picking a usable one closes it and
 * its listener hears the pick.
 */
public class SelectBankDialog extends Dialog {

    /** Hears the payment picked. */
    public interface OnPaymentSelectedListener {
        void onPaymentSelected(Payment payment);
    }

    /** How the picker is left without a pick. */
    public enum DismissType {
        CLOSE
    }

    public SelectBankDialog(Context context, MtPaymentListPage page, float amount, Payment selected, boolean showBalance,
            boolean showNewCard, DismissType dismissType, OnPaymentSelectedListener listener) {
        super(context);
        setTitle(page.getPageTitle());
        setCancelable(dismissType == DismissType.CLOSE);
        final ArrayList<Payment> payments = new ArrayList<>();
        for (Payment payment : page.getMtPaymentList()) {
            if ((showBalance || !payment.isBalancePay())
                    && (showNewCard || !MtPaymentListPage.CARD_PAY.equals(payment.getPayType()))) {
                payments.add(payment);
            }
        }
        ListView list = new ListView(context);
        list.setAdapter(new PaymentListAdapter(context, payments, amount, selected, true, amount));
        list.setOnItemClickListener((parent, view, position, id) -> {
            if (payments.get(position).isInUnnormalState()) {
                return;
            }
            dismiss();
            listener.onPaymentSelected(payments.get(position));
        });
        setContentView(list);
    }
}
