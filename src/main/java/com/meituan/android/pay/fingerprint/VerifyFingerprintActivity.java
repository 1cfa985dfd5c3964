package com.meituan.android.pay.fingerprint;

import android.app.Activity;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.meituan.android.pay.R;
import com.meituan.android.paycommon.lib.activity.PayBaseActivity;

import unnamed.FingerprintAuthFactory;
import unnamed.FingerprintAuthenticator;
import unnamed.FingerprintListener;
import unnamed.VerifyFingerprintBackListener;
import unnamed.VerifyFingerprintClickListener;

/**
 * Pays with a fingerprint: the key-backed scan where the device has it, else the platform's. A
 * match closes the screen with RESULT_OK; a mismatch asks again until the authenticator gives up,
 * and then (or on "use the password", or where no scan can start) the screen closes with
 * {@link #RESULT_USE_PASSWORD}. Back cancels.
 */
public class VerifyFingerprintActivity extends PayBaseActivity implements FingerprintListener {
    public static final int RESULT_USE_PASSWORD = 2;

    private FingerprintAuthenticator authenticator;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mpay__activity_verify_fingerprint);
        findViewById(R.id.use_password).setOnClickListener(VerifyFingerprintClickListener.create(this));
        findViewById(R.id.back).setOnClickListener(VerifyFingerprintBackListener.create(this));
        authenticator = FingerprintAuthFactory.create(this, 2);
        if (authenticator == null) {
            authenticator = FingerprintAuthFactory.create(this, 1);
        }
        if (authenticator == null || !authenticator.authenticate()) {
            finishWith(RESULT_USE_PASSWORD);
        }
    }

    @Override
    public void onDestroy() {
        if (authenticator != null) {
            authenticator.cancel();
        }
        super.onDestroy();
    }

    private void finishWith(int resultCode) {
        setResult(resultCode);
        finish();
    }

    @Override
    public void onSuccess(FingerprintManager.AuthenticationResult result) {
        finishWith(Activity.RESULT_OK);
    }

    @Override
    public void onRetry() {
        ((TextView) findViewById(R.id.fingerprint_hint)).setText(R.string.mpay__fingerprint_retry);
    }

    @Override
    public void onFailure() {
        finishWith(RESULT_USE_PASSWORD);
    }

    @Override
    public void onError() {
        finishWith(RESULT_USE_PASSWORD);
    }

    /** "Use the password". */
    public static void handleClick(VerifyFingerprintActivity activity, View view) {
        activity.finishWith(RESULT_USE_PASSWORD);
    }

    public static void handleBackClick(VerifyFingerprintActivity activity, View view) {
        activity.finishWith(Activity.RESULT_CANCELED);
    }
}
