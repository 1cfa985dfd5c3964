/*
 * Runs inside WithdrawIdentityAuthActivity. It reads the card id and amount from the host's intent
 * extras, and the rate and withdraw number from the host's route. The confirm click posts
 * confirmWithdraw with the typed password. Success opens the SMS step for a result, and a
 * RESULT_OK from that step is passed on as the host's own result. Errors go to PayFlowUtils; if
 * the SMS step is left any other way, this password page stays open.
 */
package com.meituan.android.wallet.balance;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.meituan.android.library.R;
import com.meituan.android.wallet.balance.bean.BalanceRoute;
import com.meituan.android.wallet.balance.bean.WithdrawConfirmResult;

import unnamed.PayContext;
import unnamed.PayFlowUtils;

import static com.meituan.android.wallet.retrofit.WalletRequests.service;

/**
 * The pay password of a withdrawal: the withdrawal is confirmed with it, and the SMS step
 * (WithdrawVerifySmsActivity) that follows ends the host with RESULT_OK.
 */
public class WithdrawVerifyPasswordFragment extends Fragment implements PayContext {
    private static final int VERIFY_SMS = 2;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.wallet__confirm_psw, container, false);
        view.findViewById(R.id.wallet__psw_confirm).setOnClickListener(v -> {
            // The cast requires this fragment to be hosted by WithdrawIdentityAuthActivity. The
            // password is read at click time, so an empty field is sent as is.
            WithdrawIdentityAuthActivity host = (WithdrawIdentityAuthActivity) getActivity();
            BalanceRoute route = host.route();
            service(this, 0).confirmWithdraw(host.getIntent().getStringExtra("card_id"), host.getIntent().getStringExtra("amount"),
                    route.getRate(), ((EditText) view.findViewById(R.id.wallet__psw)).getText().toString(), route.getWithdrawNo());
        });
        return view;
    }

    @Override
    public void onRequestStart(int requestCode) {
    }

    @Override
    public void onRequestSuccess(int requestCode, Object result) {
        Intent intent = new Intent(getActivity(), WithdrawVerifySmsActivity.class);
        intent.putExtra("withdraw_sms_config", ((WithdrawConfirmResult) result).getVerifySmsPageConfig(getActivity()));
        intent.putExtra("withdraw_no", ((WithdrawIdentityAuthActivity) getActivity()).route().getWithdrawNo());
        // Started from the fragment, so the result comes back to this fragment's onActivityResult
        // under VERIFY_SMS.
        startActivityForResult(intent, VERIFY_SMS);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == VERIFY_SMS && resultCode == Activity.RESULT_OK) {
            // The host's result is set before it finishes, so WithdrawActivity sees RESULT_OK and
            // returns to the balance page.
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
        }
    }

    @Override
    public void onRequestError(int requestCode, Exception exception) {
        PayFlowUtils.showError(getActivity(), exception, BalanceActivity.class);
    }

    @Override
    public void onRequestFinal(int requestCode) {
    }
}
