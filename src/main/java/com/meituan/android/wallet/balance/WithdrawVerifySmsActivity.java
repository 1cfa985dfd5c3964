/*
 * Each button sends its own request code through service(this, code): RESEND for sending the code
 * again, VERIFY for checking it. onRequestSuccess tells them apart by that code. Only a VERIFY
 * success finishes the page with RESULT_OK, and errors from either request go to PayFlowUtils.
 */
package com.meituan.android.wallet.balance;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.meituan.android.library.R;
import com.meituan.android.paycommon.lib.activity.PayBaseActivity;
import com.meituan.android.wallet.balance.bean.WithdrawVerifySmsPageConfig;

import unnamed.DialogUtils;
import unnamed.PayContext;
import unnamed.PayFlowUtils;

import static com.meituan.android.wallet.retrofit.WalletRequests.service;

/**
 * The SMS step of a withdrawal (extras "withdraw_sms_config" and "withdraw_no"): the code sent to
 * the user's mobile completes it (RESULT_OK); the code can be sent again.
 */
public class WithdrawVerifySmsActivity extends PayBaseActivity implements PayContext {
    private static final int VERIFY = 0;
    private static final int RESEND = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wallet__withdraw_verify_sms);
        // The extra must be present: a null config fails on the next line.
        WithdrawVerifySmsPageConfig config = (WithdrawVerifySmsPageConfig) getIntent().getSerializableExtra("withdraw_sms_config");
        getSupportActionBar().setTitle(config.getPageTitle());
        ((TextView) findViewById(R.id.sms_tip)).setText(config.getPageTip());
        // Read once and captured by both click handlers, so every request refers to the same
        // withdrawal.
        String withdrawNo = getIntent().getStringExtra("withdraw_no");
        findViewById(R.id.resend_sms).setOnClickListener(v -> service(this, RESEND).resendSmsWithdraw(withdrawNo));
        // The code is read at click time and sent unchecked.
        findViewById(R.id.sms_confirm).setOnClickListener(v -> service(this, VERIFY)
                .verifySmsWithdraw(withdrawNo, ((EditText) findViewById(R.id.sms_code)).getText().toString()));
    }

    @Override
    public void onRequestStart(int requestCode) {
    }

    @Override
    public void onRequestSuccess(int requestCode, Object result) {
        // A RESEND success leaves the page as it is.
        if (requestCode == VERIFY) {
            DialogUtils.showToast(this, getString(R.string.wallet__withdraw_success), DialogUtils.ToastType.TOAST_TYPE_SUCCESS);
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onRequestError(int requestCode, Exception exception) {
        PayFlowUtils.showError(this, exception, BalanceActivity.class);
    }

    @Override
    public void onRequestFinal(int requestCode) {
    }
}
