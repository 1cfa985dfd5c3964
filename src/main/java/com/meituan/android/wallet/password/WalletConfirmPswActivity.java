package com.meituan.android.wallet.password;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;

import com.meituan.android.library.R;
import com.meituan.android.pay.activity.PayActivity;
import com.meituan.android.paybase.fragment.BaseFragment;
import com.meituan.android.paycommon.lib.activity.PayBaseActivity;
import com.meituan.android.wallet.password.bean.WalletNoPswPayIdentifyResponse;
import com.meituan.android.wallet.paymanager.SetNoPassPayFragment;
import com.meituan.android.wallet.paymanager.bean.WalletOperateFingerprintPayResponse;

import unnamed.FingerprintPayConfig;
import unnamed.PayConfigManager;
import unnamed.PayContext;
import unnamed.PayFlowUtils;
import unnamed.SubscriberIdUtil;

import static com.meituan.android.wallet.retrofit.WalletRequests.service;

/**
 * Asks for the pay password before a wallet setting changes: with the extra "modify_password"
 * before a new password, with "finger_type" and "fingerprintdata" before fingerprint pay is turned
 * on, with EXTRA_UNBIND_CARD before a bank card is unbound, and with no extras before the
 * no-password pay settings, which it then hosts. The fingerprint mode returns 1 (turned on) or 2
 * (refused) with the server's message as "fingerprint_pay_result". The modify mode then asks for
 * the new password and closes with 1111 once it is set.
 */
public class WalletConfirmPswActivity extends PayBaseActivity implements PayContext {

    /** The id of a card to unbind once the password checks out; the screen then closes with RESULT_OK. */
    public static final String EXTRA_UNBIND_CARD = "bankcard_id";
    private static final int VERIFY_FOR_NO_PASS_PAY = 0;
    private static final int VERIFY_FOR_FINGERPRINT_PAY = 1;
    private static final int VERIFY_FOR_UNBIND_CARD = 2;
    private static final int VERIFY_FOR_MODIFY = 3;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wallet__confirm_psw);
        // A turned screen gets the hosted page back, and the password stays checked.
        if (getSupportFragmentManager().findFragmentById(R.id.wallet__psw_container) != null) {
            findViewById(R.id.wallet__psw_form).setVisibility(View.GONE);
        }
        findViewById(R.id.wallet__psw_confirm).setOnClickListener(v -> confirm(((EditText) findViewById(R.id.wallet__psw)).getText().toString()));
    }

    private void confirm(String password) {
        if (getIntent().getBooleanExtra("modify_password", false)) {
            service(this, VERIFY_FOR_MODIFY).verifyPswToModifyPsw(password, "wallet");
        } else if (getIntent().hasExtra("fingerprintdata")) {
            service(this, VERIFY_FOR_FINGERPRINT_PAY).verifyPswToOpenFingerprintPay(password,
                    String.valueOf(getIntent().getIntExtra("finger_type", 0)), PayConfigManager.getProvider().getToken());
        } else if (getIntent().hasExtra(EXTRA_UNBIND_CARD)) {
            service(this, VERIFY_FOR_UNBIND_CARD).verifyPswToUnbindCard(getIntent().getStringExtra(EXTRA_UNBIND_CARD), password, "wallet");
        } else {
            service(this, VERIFY_FOR_NO_PASS_PAY).verifyPswToSetNoPassPay(password, SubscriberIdUtil.getSubscriberId2(this));
        }
    }

    @Override
    public void onRequestStart(int requestCode) {
    }

    @Override
    public void onRequestSuccess(int requestCode, Object result) {
        if (requestCode == VERIFY_FOR_FINGERPRINT_PAY) {
            WalletOperateFingerprintPayResponse response = (WalletOperateFingerprintPayResponse) result;
            if (response.isSuccess()) {
                FingerprintPayConfig.setFingerprintPayEnabled(true);
            }
            setResult(response.isSuccess() ? 1 : 2, new Intent().putExtra("fingerprint_pay_result", response.getMessage()));
            finish();
            return;
        }
        if (requestCode == VERIFY_FOR_MODIFY) {
            PayActivity.setPassword(this, "wallet");
            return;
        }
        if (requestCode == VERIFY_FOR_UNBIND_CARD) {
            setResult(RESULT_OK);
            finish();
            return;
        }
        findViewById(R.id.wallet__psw_form).setVisibility(View.GONE);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.wallet__psw_container, SetNoPassPayFragment.newInstance((WalletNoPswPayIdentifyResponse) result))
                .commitAllowingStateLoss();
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

    /**
     * The hosted page may take the back press (the no-password page submits its changes then).
     */
    @Override
    public void onBackPressed() {
        Fragment page = getSupportFragmentManager().findFragmentById(R.id.wallet__psw_container);
        if (page instanceof BaseFragment && ((BaseFragment) page).isInterceptBackPress()) {
            return;
        }
        super.onBackPressed();
    }
}
