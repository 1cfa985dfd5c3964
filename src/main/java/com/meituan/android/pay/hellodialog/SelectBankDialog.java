package com.meituan.android.pay.hellodialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.meituan.android.pay.model.bean.MtPaymentListPage;
import com.meituan.android.pay.model.bean.Payment;

import java.util.ArrayList;
import java.util.List;

/**
 * The payment picker: one row per payment of a payment list (the balance and the new-card entry
 * only when asked for), closed by picking one, which its listener then hears.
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

    public SelectBankDialog(Context context, MtPaymentListPage page, boolean showBalance, boolean showNewCard,
            DismissType dismissType, OnPaymentSelectedListener listener) {
        super(context);
        setTitle(page.getPageTitle());
        setCancelable(dismissType == DismissType.CLOSE);
        final List<Payment> payments = new ArrayList<>();
        List<String> names = new ArrayList<>();
        for (Payment payment : page.getMtPaymentList()) {
            if ((showBalance || !payment.isBalancePay())
                    && (showNewCard || !MtPaymentListPage.CARD_PAY.equals(payment.getPayType()))) {
                payments.add(payment);
                names.add(payment.getCardInfo() == null || TextUtils.isEmpty(payment.getCardInfo().getNameExt())
                        ? payment.getName() : payment.getName() + payment.getCardInfo().getNameExt());
            }
        }
        ListView list = new ListView(context);
        list.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener((parent, view, position, id) -> {
            dismiss();
            listener.onPaymentSelected(payments.get(position));
        });
        setContentView(list);
    }
}
