package com.meituan.android.wallet.verifysms;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.meituan.android.library.R;
import com.meituan.android.pay.activity.PayActivity;
import com.meituan.android.paycommon.lib.activity.PayBaseActivity;

import unnamed.PayContext;
import unnamed.PayFlowUtils;

import static com.meituan.android.wallet.retrofit.WalletRequests.service;

/**
 * Verifies an SMS code sent to the user's mobile (extra "phone", shown when given) before a new pay
 * password is set; once it is set the screen closes with 1111 (the flow is done). The code is sent
 * on opening and can be sent again.
 */
public class WalletVerifySMSActivity extends PayBaseActivity implements PayContext {
    private static final String SCENE = "wallet";
    private static final int SEND = 0;
    private static final int VERIFY = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wallet__withdraw_verify_sms);
        if (getIntent().hasExtra("phone")) {
            ((TextView) findViewById(R.id.sms_tip)).setText(getString(R.string.wallet__withdraw_verify_sms_tip, getIntent().getStringExtra("phone")));
        }
        findViewById(R.id.resend_sms).setOnClickListener(v -> service(this, SEND).sendSmsToSetPsw(SCENE));
        findViewById(R.id.sms_confirm).setOnClickListener(v -> service(this, VERIFY)
                .verifySmsToSetPsw(((EditText) findViewById(R.id.sms_code)).getText().toString(), SCENE));
        if (savedInstanceState == null) {
            service(this, SEND).sendSmsToSetPsw(SCENE);
        }
    }

    @Override
    public void onRequestStart(int requestCode) {
    }

    @Override
    public void onRequestSuccess(int requestCode, Object result) {
        if (requestCode == VERIFY) {
            PayActivity.setPassword(this, SCENE);
        }
    }

    @Override
    public void onRequestError(int requestCode, Exception exception) {
        PayFlowUtils.showError(this, exception, null);
    }

    @Override
    public void onRequestFinal(int requestCode) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        PayActivity.onPasswordSet(this, requestCode, resultCode);
    }
}
