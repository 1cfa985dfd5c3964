package com.meituan.android.pay.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.meituan.android.pay.fragment.VerifyBankInfoFragment;
import com.meituan.android.pay.hellodialog.SelectBankDialog;
import com.meituan.android.pay.fragment.VerifyPasswordFragment;
import com.meituan.android.pay.model.bean.BankInfo;
import com.meituan.android.pay.model.bean.MtPaymentListPage;
import com.meituan.android.pay.model.bean.PasswordVerify;
import com.meituan.android.pay.model.bean.Payment;
import com.meituan.android.pay.retrofit.PayRequestService;
import com.meituan.android.paybase.utils.MTPayNeedToPersist;
import com.meituan.android.paycommon.lib.activity.PayBaseActivity;
import com.meituan.android.paycommon.lib.paypassword.setpassword.SetPasswordFragment;
import com.meituan.android.paycommon.lib.widgets.progressdialog.MTProgressDialog;

import unnamed.PayConfigManager;
import unnamed.PayContext;
import unnamed.PayFlowUtils;
import unnamed.RequestEnvironment;
import unnamed.RequestServiceFactory;

/**
 * The Meituan quick-pay screen (bank card or balance). Its flow ends through the routing statics,
 * which hand the outcome back to the screen that started it and close the given screen. The
 * cashier's bank-card payment opens it through the conch pay link (ConchPayLauncher) with the
 * pay page's URL, whose answer says what to show: the password of a bound card or the form of a new one.
 * The password page may change the card to another of the user's payments, or to the page's new-card form.
 */
public class PayActivity extends PayBaseActivity implements PayContext, SelectBankDialog.OnPaymentSelectedListener {
    /** Result code of a pay that failed; the message is in {@link #KEY_MESSAGE}. */
    public static final int RESULT_FAIL = 2;
    /** Result code of a pay that stopped on an error; the message is in {@link #KEY_MESSAGE}. */
    public static final int RESULT_ERROR = 3;
    public static final String KEY_MESSAGE = "pay_msg";
    /** The bank-card form to fill (a {@link BankInfo}); the form's submit closes the screen with its values. */
    public static final String KEY_BANK_INFO = "bank_info";
    /** The pay password to check (a {@link PasswordVerify}); the right one closes the screen with RESULT_OK. */
    public static final String KEY_PASSWORD_VERIFY = "password_verify";
    /** The scene of a pay password to set (none is set yet, or its check has passed); the server's yes closes the screen with RESULT_OK. */
    public static final String KEY_SET_PASSWORD_SCENE = "set_password_scene";
    private static final int REQUEST_SET_PASSWORD = 1110;
    /** The pay page the server answered, or null; kept when the screen is made again (turned). */
    @MTPayNeedToPersist
    private BankInfo page;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null && getIntent().getData() != null) {
            RequestServiceFactory.getInstance().createService(RequestEnvironment.current(), PayRequestService.class, this, 0)
                    .getPayPage(getIntent().getData().getQueryParameter("url"), PayConfigManager.getProvider().getExtraParam());
        } else if (savedInstanceState == null) {
            showPage((BankInfo) getIntent().getSerializableExtra(KEY_BANK_INFO),
                    (PasswordVerify) getIntent().getSerializableExtra(KEY_PASSWORD_VERIFY));
        }
    }

    /** Shows the bank-card form, the password check, or setting the password the intent names. */
    private void showPage(BankInfo bankInfo, PasswordVerify verify) {
        if (bankInfo != null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, VerifyBankInfoFragment.newInstance(bankInfo)).commit();
        } else if (verify != null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, VerifyPasswordFragment.newInstance(verify)).commit();
        } else if (getIntent().hasExtra(KEY_SET_PASSWORD_SCENE)) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content,
                    SetPasswordFragment.newInstance(getIntent().getStringExtra(KEY_SET_PASSWORD_SCENE))).commit();
        }
    }

    @Override
    public void onRequestStart(int requestCode) {
        showProgress(MTProgressDialog.ProgressType.CASHIER);
    }

    /** The pay page: a bound card's password check ({@link BankInfo#getPasswordVerify}) or a new card's form. */
    @Override
    public void onRequestSuccess(int requestCode, Object result) {
        page = (BankInfo) result;
        if (isAlive(this)) {
            showPage(page.getPasswordVerify() == null ? page : null, page.getPasswordVerify());
        }
    }

    /** A payment picked on the password page: the new-card entry opens the pay page's bank-card form, a card is paid with. */
    @Override
    public void onPaymentSelected(Payment payment) {
        if (MtPaymentListPage.CARD_PAY.equals(payment.getPayType())) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, VerifyBankInfoFragment.newInstance(page)).addToBackStack(null).commit();
        } else {
            ((VerifyPasswordFragment) getSupportFragmentManager().findFragmentById(android.R.id.content)).setPayment(payment);
        }
    }

    @Override
    public void onRequestError(int requestCode, Exception exception) {
        handleError(this, exception.getMessage());
    }

    @Override
    public void onRequestFinal(int requestCode) {
        hideProgress();
    }

    /** Opens the new-password step of a scene whose check has passed, for {@link #onPasswordSet}. */
    public static void setPassword(Activity activity, String scene) {
        activity.startActivityForResult(new Intent(activity, PayActivity.class).putExtra(KEY_SET_PASSWORD_SCENE, scene), REQUEST_SET_PASSWORD);
    }

    /** Once the new password is set, the screen that opened the step closes with 1111 (the flow is done). */
    public static void onPasswordSet(Activity activity, int requestCode, int resultCode) {
        if (requestCode == REQUEST_SET_PASSWORD && resultCode == Activity.RESULT_OK) {
            PayFlowUtils.finishOrStart(activity, null);
        }
    }

    public static void handleCancel(Activity activity) {
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
    }

    public static void handleFailure(Activity activity, String message) {
        finishWith(activity, RESULT_FAIL, message);
    }

    public static void handleError(Activity activity, String message) {
        finishWith(activity, RESULT_ERROR, message);
    }

    private static void finishWith(Activity activity, int resultCode, String message) {
        Intent data = new Intent();
        data.putExtra(KEY_MESSAGE, message);
        activity.setResult(resultCode, data);
        activity.finish();
    }
}
