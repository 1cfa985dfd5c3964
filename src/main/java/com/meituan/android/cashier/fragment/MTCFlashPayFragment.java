package com.meituan.android.cashier.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.android.cashier.R;
import com.meituan.android.cashier.activity.MTCashierActivity;
import com.meituan.android.cashier.model.bean.FlashPay;
import com.meituan.android.cashier.model.params.PayParams;

import java.util.Locale;

import unnamed.PayContext;

/**
 * The flash pay page: the order (argument trade_number) paid with the route's flash pay method
 * (route_info) without choosing one and without the pay password, its progress mark spinning
 * while the payment is on its way. The cashier screen takes the payment's result like any other;
 * a flash payment that fails leaves this page and routes the order again to the common cashier.
 */
public class MTCFlashPayFragment extends Fragment implements PayContext {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.cashier__fragment_flash_pay, container, false);
        FlashPay flashPay = (FlashPay) getArguments().getSerializable("route_info");
        ((TextView) view.findViewById(R.id.cashier__subject)).setText(flashPay.getOrderName());
        ((TextView) view.findViewById(R.id.cashier__total_fee)).setText(String.format(Locale.CHINA, "¥%.2f", flashPay.getTotalFee()));
        ((TextView) view.findViewById(R.id.cashier__flash_pay_method)).setText(flashPay.getPayment().getName());
        view.findViewById(R.id.cashier__pay).setOnClickListener(v -> pay(flashPay));
        return view;
    }

    private void pay(FlashPay flashPay) {
        PayParams payParams = new PayParams();
        payParams.tradeNo = getArguments().getString("trade_number");
        payParams.payToken = getArguments().getString("pay_token");
        payParams.payType = flashPay.getPayment().getPayType();
        payParams.flashPay = true;
        getView().findViewById(R.id.cashier__pay).setEnabled(false);
        ((FlashPayProgressView) getView().findViewById(R.id.cashier__flash_pay_progress)).start();
        MTCashierFragment.startPay(this, payParams, this);
    }

    @Override
    public void onRequestStart(int requestCode) {
        ((PayContext) getActivity()).onRequestStart(requestCode);
    }

    @Override
    public void onRequestSuccess(int requestCode, Object result) {
        ((PayContext) getActivity()).onRequestSuccess(requestCode, result);
    }

    @Override
    public void onRequestError(int requestCode, Exception exception) {
        MTCashierActivity activity = (MTCashierActivity) getActivity();
        activity.getSupportFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        activity.startFlashPayFallback();
    }

    @Override
    public void onRequestFinal(int requestCode) {
        ((PayContext) getActivity()).onRequestFinal(requestCode);
    }
}
