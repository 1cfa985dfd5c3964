package com.meituan.android.cashier.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.meituan.android.cashier.R;
import com.meituan.android.cashier.fragment.MTCashierFragment;
import com.meituan.android.cashier.model.bean.PayResult;
import com.meituan.android.cashier.model.params.PayParams;
import com.meituan.android.paycommon.lib.activity.PayBaseActivity;
import com.meituan.android.paycommon.lib.widgets.progressdialog.MTProgressDialog;

import unnamed.DialogUtils;
import unnamed.PayContext;

/**
 * The SMS step of a payment: the code sent to the phone (extra "phone") is typed and the payment
 * (extra "pay_params") is made again with it. Paid, it returns RESULT_OK with the parameters and
 * the pay result ("pay_params", "sms_pay_result"); a wrong code stays with the server's message.
 */
public class MTCVerifySMSActivity extends PayBaseActivity implements PayContext {

    private PayParams payParams;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cashier__activity_verify_sms);
        payParams = (PayParams) getIntent().getSerializableExtra("pay_params");
        String phone = getIntent().getStringExtra("phone");
        ((TextView) findViewById(R.id.cashier__sms_phone)).setText(phone == null ? "" : phone);
        findViewById(R.id.cashier__sms_confirm).setOnClickListener(v -> verify());
    }

    private void verify() {
        String code = ((EditText) findViewById(R.id.cashier__sms_code)).getText().toString();
        if (TextUtils.isEmpty(code)) {
            return;
        }
        payParams.smsCode = code;
        MTCashierFragment.requestPay(this, this, 44, payParams);
    }

    @Override
    public void onRequestStart(int requestCode) {
        showProgress(MTProgressDialog.ProgressType.CASHIER);
    }

    @Override
    public void onRequestSuccess(int requestCode, Object result) {
        Intent data = new Intent();
        data.putExtra("pay_params", payParams);
        data.putExtra("sms_pay_result", (PayResult) result);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onRequestError(int requestCode, Exception exception) {
        DialogUtils.showToast(this, exception.getMessage(), true);
    }

    @Override
    public void onRequestFinal(int requestCode) {
        hideProgress();
    }
}
