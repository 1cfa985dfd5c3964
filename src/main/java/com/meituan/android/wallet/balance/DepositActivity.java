/*
 * The page sends the deposit itself. onConfirm checks the amount and the chosen payment, then
 * posts confirmDeposit with this activity as the PayContext. The result comes back through the
 * onRequest callbacks: success shows a toast, goes back to the balance page and finishes, and
 * onRequestFinal stops the loading after success or error. enableConfirm is shared with
 * WithdrawActivity, which calls it from its own setAmountHint.
 */
package com.meituan.android.wallet.balance;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.meituan.android.library.R;
import com.meituan.android.pay.model.bean.Payment;
import com.meituan.android.wallet.balance.bean.DepositConfirm;

import unnamed.DialogUtils;
import unnamed.LinkOpener;
import unnamed.PayContext;
import unnamed.PayFlowUtils;

import static com.meituan.android.wallet.retrofit.WalletRequests.service;

/**
 * Deposits ("recharge") an amount into the balance from the card picked; the new-card entry opens
 * the route's bind-card page.
 */
public class DepositActivity extends DepositAndWithdrawBaseActivity implements PayContext {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleRes(R.string.wallet__deposit_amount);
        setSelectPrefix(R.string.wallet__deposit_from);
        // Deposit shows no prompt line, which is why showHint below does nothing.
        promptContainer.setVisibility(View.GONE);
    }

    @Override
    public void submitCardPayment(Payment payment) {
        LinkOpener.openLink(this, balanceRoute.getBindcardUrl());
    }

    @Override
    public void setAmountHint(String content) {
        enableConfirm(this);
    }

    /**
     * The confirm button takes clicks while the contract, if one must be signed, is ticked, and
     * none while its request runs (its progress shows).
     */
    static void enableConfirm(DepositAndWithdrawBaseActivity page) {
        // For example, a visible contract that is not ticked disables the button; with no contract
        // container, only the progress state decides.
        page.confirmButton.setEnabled(!page.confirmButton.isProgressShowing() && (page.contractContainer == null
                || page.contractContainer.getVisibility() != View.VISIBLE || page.contractCheckBox.isChecked()));
    }

    @Override
    public void showHint(String content) {
    }

    @Override
    public void onConfirm() {
        // No request goes out on this path, so onRequestFinal will not run; the loading is stopped
        // here instead.
        if (getAmount() <= 0 || payment == null) {
            stopLoading();
            DialogUtils.showToast(this, getString(R.string.wallet__input_amount), DialogUtils.ToastType.TOAST_TYPE_EXCEPTION);
            return;
        }
        // Request code 0 is the only one this page sends; the card's bank-card value is the card
        // id, and the amount is formatted by the base class.
        service(this, 0).confirmDeposit(payment.getCardInfo().getBankCard(), formatAmount(getAmount()));
    }

    @Override
    public void onRequestStart(int requestCode) {
    }

    @Override
    public void onRequestSuccess(int requestCode, Object result) {
        String message = ((DepositConfirm) result).getMessage();
        // A null or empty server message falls back to the default success text.
        DialogUtils.showToast(this, TextUtils.isEmpty(message) ? getString(R.string.wallet__deposit_success) : message,
                DialogUtils.ToastType.TOAST_TYPE_SUCCESS);
        goBalance();
        finish();
    }

    @Override
    public void onRequestError(int requestCode, Exception exception) {
        PayFlowUtils.showError(this, exception, BalanceActivity.class);
    }

    @Override
    public void onRequestFinal(int requestCode) {
        stopLoading();
    }
}
