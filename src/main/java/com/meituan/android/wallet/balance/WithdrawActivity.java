package com.meituan.android.wallet.balance;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.meituan.android.library.R;
import com.meituan.android.pay.model.bean.Payment;
import com.meituan.android.paycommon.lib.utils.PayDialog;

import unnamed.DialogUtils;
import unnamed.LinkOpener;
import unnamed.WithdrawActivityCancelListener;
import unnamed.WithdrawActivityDismissListener;

/**
 * Withdraws an amount of the balance to the card picked. An empty amount, or one over the balance
 * the route gives, is refused here; a valid one goes on to the identity and password step
 * (WithdrawIdentityAuthActivity), whose success returns to the balance page.
 */
public class WithdrawActivity extends DepositAndWithdrawBaseActivity {
    private static final int WITHDRAW = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleRes(R.string.wallet__withdraw_amount);
        setSelectPrefix(R.string.wallet__withdraw_to);
        withdrawAllView.setVisibility(View.VISIBLE);
    }

    @Override
    public void submitCardPayment(Payment payment) {
        LinkOpener.openLink(this, balanceRoute.getBindcardUrl());
    }

    @Override
    public void setAmountHint(String content) {
        DepositActivity.enableConfirm(this);
    }

    /** The balance that may be withdrawn, or the refusal once the amount typed is over it. */
    @Override
    public void showHint(String content) {
        promptView.setText(parseAmount(content) > totalBalance() ? getString(R.string.wallet__over_balance)
                : getString(R.string.wallet__withdraw_balance_hint, balanceRoute.getTotalBalance()));
    }

    private float totalBalance() {
        return parseAmount(balanceRoute.getTotalBalance());
    }

    @Override
    public void onWithdrawAllClick() {
        setInputContent(balanceRoute.getTotalBalance());
    }

    @Override
    public void onPromptIconClick() {
        LinkOpener.openLink(this, balanceRoute.getServiceChargeIntroductionUrl());
    }

    @Override
    public void onConfirm() {
        stopLoading();
        if (getAmount() <= 0 || payment == null) {
            DialogUtils.showToast(this, getString(R.string.wallet__input_amount), DialogUtils.ToastType.TOAST_TYPE_EXCEPTION);
        } else if (getAmount() > totalBalance()) {
            new PayDialog.Builder(this).setMessage(getString(R.string.wallet__over_balance))
                    .setLeftButton(getString(R.string.wallet__input_again), WithdrawActivityCancelListener.create(this))
                    .setRightButton(getString(R.string.wallet__withdraw_all), WithdrawActivityDismissListener.create(this))
                    .build().show();
        } else {
            Intent intent = new Intent(this, WithdrawIdentityAuthActivity.class);
            intent.putExtra("extra_balance_route", balanceRoute);
            intent.putExtra("card_id", payment.getCardInfo().getBankCard());
            intent.putExtra("amount", formatAmount(getAmount()));
            startActivityForResult(intent, WITHDRAW);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == WITHDRAW && resultCode == RESULT_OK) {
            goBalance();
            finish();
        }
    }

    /** "Input again" on the over-balance refusal: the amount is cleared. */
    public static void handleCancel(WithdrawActivity activity, Dialog dialog) {
        dialog.dismiss();
        activity.clearInput();
    }

    /** "Withdraw all" on the over-balance refusal: the amount becomes the whole balance. */
    public static void handleDismiss(WithdrawActivity activity, Dialog dialog) {
        dialog.dismiss();
        activity.onWithdrawAllClick();
    }
}
