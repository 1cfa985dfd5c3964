package com.meituan.android.wallet.password;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;

import com.meituan.android.library.R;
import com.meituan.android.paybase.fragment.BaseFragment;
import com.meituan.android.paycommon.lib.activity.PayBaseActivity;
import com.meituan.android.wallet.password.bean.WalletNoPswPayIdentifyResponse;
import com.meituan.android.wallet.paymanager.SetNoPassPayFragment;
import com.meituan.android.wallet.retrofit.WalletRequestService;

import unnamed.PayContext;
import unnamed.PayFlowUtils;
import unnamed.RequestEnvironment;
import unnamed.RequestServiceFactory;
import unnamed.SubscriberIdUtil;

/**
 * Asks for the pay password before a wallet setting changes: with the extra "modify_password"
 * before a new password, with "finger_type" and "fingerprintdata" before fingerprint pay is turned
 * on, and with no extras before the no-password pay settings, which it then hosts. Only the
 * no-password mode is part of this build yet.
 */
public class WalletConfirmPswActivity extends PayBaseActivity implements PayContext {

    private static final int VERIFY_FOR_NO_PASS_PAY = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wallet__confirm_psw);
        findViewById(R.id.wallet__psw_confirm).setOnClickListener(v -> RequestServiceFactory.getInstance()
                .createService(RequestEnvironment.current(), WalletRequestService.class, this, VERIFY_FOR_NO_PASS_PAY)
                .verifyPswToSetNoPassPay(((EditText) findViewById(R.id.wallet__psw)).getText().toString(),
                        SubscriberIdUtil.getSubscriberId2(this)));
    }

    @Override
    public void onRequestStart(int requestCode) {
    }

    @Override
    public void onRequestSuccess(int requestCode, Object result) {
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
