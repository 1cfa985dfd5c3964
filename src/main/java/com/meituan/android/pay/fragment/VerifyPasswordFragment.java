package com.meituan.android.pay.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.meituan.android.pay.R;
import com.meituan.android.pay.activity.PayActivity;
import com.meituan.android.pay.dialogfragment.SelectBankDialogFragment;
import com.meituan.android.pay.fingerprint.VerifyFingerprintActivity;
import com.meituan.android.pay.hellodialog.SelectBankDialog;
import com.meituan.android.pay.model.bean.Agreement;
import com.meituan.android.pay.model.bean.MtPaymentListPage;
import com.meituan.android.pay.model.bean.Payment;
import com.meituan.android.pay.model.bean.PasswordVerify;
import com.meituan.android.pay.retrofit.PayRequestService;
import com.meituan.android.paybase.utils.MTPayNeedToPersist;
import com.meituan.android.paycommon.lib.WebView.WebViewActivity;
import com.meituan.android.paycommon.lib.business.AbstractPasswordKeyboardFragment;
import com.meituan.android.paycommon.lib.paypassword.retrievepassword.RetrievePasswordActivity;
import com.meituan.android.paycommon.lib.paypassword.verifypassword.PasswordConfirmPageFragment;
import com.meituan.android.paycommon.lib.utils.PayDialog;
import com.meituan.android.paycommon.lib.widgets.SafePasswordView;

import java.util.HashMap;

import unnamed.DialogUtils;
import unnamed.FingerprintPayConfig;
import unnamed.PasswordAgreementClickListener;
import unnamed.PasswordCheckedChangeListener;
import unnamed.PasswordClickListener;
import unnamed.PasswordDialogCallbackA;
import unnamed.PasswordDialogCallbackB;
import unnamed.PasswordDialogCallbackC;
import unnamed.PasswordDialogCallbackD;
import unnamed.PasswordFragmentRunnable;
import unnamed.PasswordSelectBankRunnable;
import unnamed.PaymentListAdapter;
import unnamed.PayConfigManager;
import unnamed.PayContext;
import unnamed.PayException;
import unnamed.RequestEnvironment;
import unnamed.RequestServiceFactory;

/**
 * The quick-pay password check: six digits on the safe keyboard go to the payment server. The right
 * password closes the screen with RESULT_OK; a wrong one (the server counts them) offers to type it
 * again or to retrieve it, and once the server locks the password, to retrieve it or give up.
 * When the page lists the user's payments, it pays with the card shown, which the user may change;
 * when it offers no-password pay, its checkbox (with the offer's agreement) opens it with the payment.
 * With fingerprint pay turned on, a page of the fingerprint verify type opens fingerprint verification first.
 */
public class VerifyPasswordFragment extends AbstractPasswordKeyboardFragment implements PayContext {
    public static final String ARG_VERIFY = "password_verify";
    /**
     * The server's code of a password locked after too many wrong ones (the code of a wrong one is
     * PasswordConfirmPageFragment.WRONG_PASSWORD).
     */
    public static final int CODE_LOCKED = 118003;
    private static final int REQUEST_VERIFY = 0;
    private static final int REQUEST_RETRIEVE = 1;
    private static final int REQUEST_FINGERPRINT = 2;
    /** The page's verify type that, with fingerprint pay turned on in the wallet, asks for a fingerprint instead. */
    private static final int VERIFY_FINGERPRINT = 2;
    /**
     * The card paid with, or null when the page lists no payments or none but the new-card entry
     * (the card is then not shown and the password check sends none); kept when the page is made
     * again (turned).
     */
    @MTPayNeedToPersist
    private Payment payment;
    /** What the password check sends besides the password: the no-password offer taken. */
    private final HashMap<String, String> params = new HashMap<>();

    public static VerifyPasswordFragment newInstance(PasswordVerify verify) {
        VerifyPasswordFragment fragment = new VerifyPasswordFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_VERIFY, verify);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.mpay__fragment_verify_password, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        PasswordVerify verify = (PasswordVerify) getArguments().getSerializable(ARG_VERIFY);
        if (verify != null && verify.getPageTitle() != null) {
            ((TextView) view.findViewById(R.id.page_title)).setText(verify.getPageTitle());
        }
        view.findViewById(R.id.forget_password).setOnClickListener(PasswordClickListener.create(this));
        if (verify != null && verify.getPaymentListPage() != null) {
            setPayment(payment != null ? payment : MtPaymentListPage.getSelectedBindCard(verify.getPaymentListPage()));
            view.findViewById(R.id.select_bank).setVisibility(payment != null ? View.VISIBLE : View.GONE);
            view.findViewById(R.id.select_bank).setOnClickListener(v -> v.post(PasswordSelectBankRunnable.create(this,
                    SelectBankDialogFragment.newInstance(verify.getPaymentListPage(), 0, payment, SelectBankDialog.DismissType.CLOSE, false, true))));
        }
        if (verify != null && verify.getNoPasswordPay() != null) {
            CheckBox offer = (CheckBox) view.findViewById(R.id.nopassword_check);
            offer.setText(verify.getNoPasswordPay().getCheckboxText());
            offer.setVisibility(View.VISIBLE);
            offer.setOnCheckedChangeListener(PasswordCheckedChangeListener.create(this));
            TextView agreement = (TextView) view.findViewById(R.id.agreement);
            agreement.setText(verify.getAgreement().getName());
            agreement.setVisibility(View.VISIBLE);
            agreement.setOnClickListener(PasswordAgreementClickListener.create(this, params, verify.getAgreement()));
        }
        passwordView.setOnCompleteListener(new SafePasswordView.OnActionListener() {
            @Override
            public void onAction() {
                verify(passwordView.getPassword(), params);
            }
        });
        view.post(PasswordFragmentRunnable.create(this));
        if (savedInstanceState == null && verify != null && verify.getVerifyType() == VERIFY_FINGERPRINT
                && FingerprintPayConfig.isFingerprintPayEnabled()) {
            startActivityForResult(new Intent(getActivity(), VerifyFingerprintActivity.class), REQUEST_FINGERPRINT);
        }
    }

    private void verify(String password, HashMap<String, String> with) {
        RequestServiceFactory.getInstance().createService(RequestEnvironment.current(), PayRequestService.class, this, REQUEST_VERIFY)
                .verifyPassword(password, payment == null ? null : payment.getCardInfo().getBankCard(),
                        with, PayConfigManager.getProvider().getExtraParam());
    }

    /** A matched fingerprint pays without the password; after a failed or cancelled one the password is typed. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_FINGERPRINT && resultCode == Activity.RESULT_OK) {
            HashMap<String, String> fingerprint = new HashMap<>(params);
            fingerprint.put("verify_type", String.valueOf(VERIFY_FINGERPRINT));
            verify(null, fingerprint);
        }
    }

    /** Once laid out, the keyboard comes up for the password. */
    public static void runPasswordTask(VerifyPasswordFragment fragment) {
        if (fragment.getView() != null) {
            fragment.showKeyboard();
        }
    }

    /** The change-card entry: the picker of the page's payments, whose pick PayActivity hears. */
    public static void runSelectBankTask(VerifyPasswordFragment fragment, SelectBankDialogFragment selectBankFragment) {
        if (fragment.isAdded()) {
            selectBankFragment.showDialog(fragment.getFragmentManager());
        }
    }

    /** Shows the card to pay with, and pays with it; null shows none and pays with none named. */
    public void setPayment(Payment payment) {
        this.payment = payment;
        if (payment != null) {
            PaymentListAdapter.bindName((TextView) getView().findViewById(R.id.select_bank), payment);
        }
    }

    /** The no-password offer's checkbox: the password check opens no-password pay while it is ticked. */
    public static void onButtonCheckedChanged(VerifyPasswordFragment fragment, CompoundButton button, boolean isChecked) {
        if (isChecked) {
            fragment.params.put("open_nopasswordpay", "1");
        } else {
            fragment.params.remove("open_nopasswordpay");
        }
    }

    /** The offer's agreement opens on its own page. */
    public static void onAgreementClick(VerifyPasswordFragment fragment, HashMap params, Agreement agreement, View view) {
        WebViewActivity.open(fragment.getActivity(), agreement.getUrl());
    }

    /** "Forgot the password". */
    public static void onPasswordViewClick(VerifyPasswordFragment fragment, View view) {
        RetrievePasswordActivity.start(fragment.getActivity(), REQUEST_RETRIEVE);
    }

    /** Wrong password: type it again. */
    public static void onFirstDialogAction(VerifyPasswordFragment fragment, Dialog dialog) {
        dialog.dismiss();
        fragment.passwordView.setText("");
    }

    /** Wrong password: retrieve it. */
    public static void onSecondDialogAction(VerifyPasswordFragment fragment, Dialog dialog) {
        dialog.dismiss();
        RetrievePasswordActivity.start(fragment.getActivity(), REQUEST_RETRIEVE);
    }

    /** Locked password: retrieve it. */
    public static void onThirdDialogAction(VerifyPasswordFragment fragment, Dialog dialog) {
        onSecondDialogAction(fragment, dialog);
    }

    /** Locked password: give up the payment. */
    public static void onFourthDialogAction(VerifyPasswordFragment fragment, Dialog dialog) {
        dialog.dismiss();
        PayActivity.handleCancel(fragment.getActivity());
    }

    @Override
    public void onRequestStart(int requestCode) {
    }

    @Override
    public void onRequestSuccess(int requestCode, Object result) {
        if (getActivity() != null) {
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
        }
    }

    @Override
    public void onRequestError(int requestCode, Exception exception) {
        if (getActivity() == null) {
            return;
        }
        int code = exception instanceof PayException ? ((PayException) exception).getCode() : 0;
        if (code == PasswordConfirmPageFragment.WRONG_PASSWORD) {
            new PayDialog.Builder(getActivity()).setMessage(exception.getMessage()).setCancelable(false)
                    .setLeftButton(getString(R.string.mpay__password_forget), PasswordDialogCallbackB.create(this))
                    .setRightButton(getString(R.string.mpay__password_retry), PasswordDialogCallbackA.create(this))
                    .build().show();
        } else if (code == CODE_LOCKED) {
            new PayDialog.Builder(getActivity()).setMessage(exception.getMessage()).setCancelable(false)
                    .setLeftButton(getString(R.string.paycommon__permission_btn_cancel), PasswordDialogCallbackD.create(this))
                    .setRightButton(getString(R.string.paycommon__password_retrieve_password_title), PasswordDialogCallbackC.create(this))
                    .build().show();
        } else {
            passwordView.setText("");
            DialogUtils.showToast(getActivity(), exception.getMessage(), true);
        }
    }

    @Override
    public void onRequestFinal(int requestCode) {
    }
}
