/*
 * Three request codes share one set of PayContext callbacks. BALANCE_PAGE fills the page, while
 * DEPOSIT_ROUTE and WITHDRAW_ROUTE start DepositActivity or WithdrawActivity with the route in the
 * extra_balance_route extra. The balance loads in onStart, so it refreshes each time the page
 * comes back into view, and its answer is kept in page for the link clicks.
 */
package com.meituan.android.wallet.balance;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.meituan.android.library.R;
import com.meituan.android.paycommon.lib.activity.PayBaseActivity;
import com.meituan.android.paycommon.lib.widgets.progressdialog.MTProgressDialog;
import com.meituan.android.wallet.balance.bean.BalancePage;
import com.meituan.android.wallet.index.WalletActivity;

import java.io.Serializable;

import unnamed.LinkOpener;
import unnamed.PayContext;
import unnamed.PayFlowUtils;

import static com.meituan.android.wallet.retrofit.WalletRequests.service;

/**
 * The balance page: the amount, the deposit and withdraw buttons the answer's flags turn on (each
 * asks for its route and opens its page with it), the balance detail link and a bottom link.
 */
public class BalanceActivity extends PayBaseActivity implements PayContext, View.OnClickListener {
    /**
     * These request codes are passed to service and come back to the callbacks, where they pick
     * the branch in onRequestStart and onRequestSuccess.
     */
    private static final int BALANCE_PAGE = 0;
    private static final int DEPOSIT_ROUTE = 1;
    private static final int WITHDRAW_ROUTE = 2;

    /**
     * Holds the last balance answer and stays null until the first load succeeds.
     */
    private BalancePage page;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wallet__balance);
        getSupportActionBar().setTitle(R.string.wallet__balance_title);
        // All four views go to onClick, which tells them apart by id.
        for (int id : new int[]{R.id.deposit_button, R.id.withdraw_button, R.id.balance_detail, R.id.bottom_link}) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        service(this, BALANCE_PAGE).balancePage();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.deposit_button) {
            service(this, DEPOSIT_ROUTE).depositRoute();
        } else if (view.getId() == R.id.withdraw_button) {
            service(this, WITHDRAW_ROUTE).withdrawRoute();
        } else if (page != null) {
            LinkOpener.openLink(this, view.getId() == R.id.balance_detail ? page.getBalanceDetailLink() : page.getBottomLink());
        }
    }

    @Override
    public void onRequestStart(int requestCode) {
        // The balance load runs without a dialog and the route requests with one; onRequestFinal
        // calls hideProgress for every request.
        if (requestCode != BALANCE_PAGE) {
            showProgress(MTProgressDialog.ProgressType.DEFAULT);
        }
    }

    @Override
    public void onRequestSuccess(int requestCode, Object result) {
        if (requestCode == BALANCE_PAGE) {
            page = (BalancePage) result;
            ((TextView) findViewById(R.id.balance_amount)).setText(page.getAmount());
            // A flag of exactly 1 shows a button, and any other value hides it.
            findViewById(R.id.deposit_button).setVisibility(page.getDepositButtonFlag() == 1 ? View.VISIBLE : View.GONE);
            findViewById(R.id.withdraw_button).setVisibility(page.getWithdrawButtonFlag() == 1 ? View.VISIBLE : View.GONE);
            findViewById(R.id.balance_detail).setVisibility(TextUtils.isEmpty(page.getBalanceDetailLink()) ? View.GONE : View.VISIBLE);
            ((TextView) findViewById(R.id.bottom_link)).setText(page.getBottomText());
        } else {
            // Every code other than BALANCE_PAGE reaches here: DEPOSIT_ROUTE opens DepositActivity
            // and anything else opens WithdrawActivity. The result is cast to Serializable, so a
            // result that is not one throws here.
            Intent intent = new Intent(this, requestCode == DEPOSIT_ROUTE ? DepositActivity.class : WithdrawActivity.class);
            intent.putExtra("extra_balance_route", (Serializable) result);
            startActivity(intent);
        }
    }

    @Override
    public void onRequestError(int requestCode, Exception exception) {
        // Errors from all three requests go to the same handler, which is given
        // WalletActivity.class.
        PayFlowUtils.showError(this, exception, WalletActivity.class);
    }

    @Override
    public void onRequestFinal(int requestCode) {
        hideProgress();
    }
}
