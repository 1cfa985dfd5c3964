/*
 * Shows a bound Cashier's pay methods and turns the pay button into a payment request. bindCashier
 * stores the order's trade number, token and Cashier, then fills the view. onSaveInstanceState
 * keeps those three values so that onViewCreated can bind them again after the fragment is
 * recreated. pay checks the host activity's suspend state first, then builds PayParams from the
 * checked method. Other pages also use the two static helpers: startPay hands the parameters to
 * the host activity before it requests.
 */
package com.meituan.android.cashier.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.meituan.android.cashier.R;
import com.meituan.android.cashier.model.bean.Cashier;
import com.meituan.android.cashier.model.bean.CashierPayment;
import com.meituan.android.cashier.model.params.PayParams;
import com.meituan.android.cashier.retrofit.CashierRequestService;

import java.util.List;
import java.util.Locale;

import unnamed.PayConfigManager;
import unnamed.PayContext;
import unnamed.PayParamsHelper;
import unnamed.RequestEnvironment;
import unnamed.RequestServiceFactory;
import unnamed.SubscriberIdUtil;

/**
 * The native cashier page: the order's subject and amount, its pay methods (the first one
 * chosen) and the pay button, which pays with the chosen method (request 1 of the cashier screen),
 * or asks for a bank card's quick-pay page (request 3), which asks for the card's password.
 * The page is shown again when its view is made again (back from the password page, or turned).
 */
public class MTCashierFragment extends Fragment {

    private String tradeNo;
    private String payToken;
    private Cashier cashier;
    /**
     * Set from the bound Cashier; pay indexes it by the checked button's position, so it has to
     * follow the order in which bindCashier added the buttons.
     */
    private List<CashierPayment> payments;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.cashier__fragment_cashier, container, false);
        view.findViewById(R.id.cashier__pay).setOnClickListener(v -> pay());
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fields set by an earlier bindCashier win over the saved state, so a view made again
        // while the fragment lives binds from memory; only a recreated fragment reads the bundle.
        if (cashier == null && savedInstanceState != null) {
            tradeNo = savedInstanceState.getString("trade_number");
            payToken = savedInstanceState.getString("pay_token");
            cashier = (Cashier) savedInstanceState.getSerializable("cashier");
        }
        // With no Cashier yet, the view stays empty until the host calls bindCashier.
        if (cashier != null) {
            bindCashier(tradeNo, payToken, cashier);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("trade_number", tradeNo);
        outState.putString("pay_token", payToken);
        outState.putSerializable("cashier", cashier);
    }

    public void bindCashier(String tradeNo, String payToken, Cashier cashier) {
        this.tradeNo = tradeNo;
        this.payToken = payToken;
        this.cashier = cashier;
        this.payments = cashier.getCashierPaymentList();
        // The view is used without a check, so this needs onCreateView to have returned first.
        View view = getView();
        ((TextView) view.findViewById(R.id.cashier__subject)).setText(cashier.getOrderName());
        ((TextView) view.findViewById(R.id.cashier__total_fee)).setText(String.format(Locale.CHINA, "¥%.2f", cashier.getTotalFee()));
        RadioGroup methods = (RadioGroup) view.findViewById(R.id.cashier__methods);
        // Clearing first stops a second bind from doubling the buttons.
        methods.removeAllViews();
        // A null list adds no buttons; three payments add three buttons, and the first one is
        // checked.
        for (int i = 0; payments != null && i < payments.size(); i++) {
            RadioButton method = new RadioButton(getContext());
            // Each button needs its own id so that check and getCheckedRadioButtonId can find it.
            method.setId(View.generateViewId());
            method.setText(payments.get(i).getName());
            methods.addView(method);
            if (i == 0) {
                methods.check(method.getId());
            }
        }
        // With no payments the pay button is disabled, so pay is not offered for an empty list.
        view.findViewById(R.id.cashier__pay).setEnabled(payments != null && !payments.isEmpty());
    }

    private void pay() {
        MTCashierFragment$CashierListener listener = (MTCashierFragment$CashierListener) getActivity();
        // While the host is suspended, no request is sent and the host shows its over-load notice
        // again.
        if (!listener.isNotSuspended()) {
            listener.processSuspendPaying(getActivity());
            return;
        }
        RadioGroup methods = (RadioGroup) getView().findViewById(R.id.cashier__methods);
        // The checked id is turned back into a child position, which equals the payment's index
        // because the buttons were added in list order.
        int chosen = methods.indexOfChild(methods.findViewById(methods.getCheckedRadioButtonId()));
        PayParams payParams = new PayParams();
        payParams.tradeNo = tradeNo;
        payParams.payToken = payToken;
        payParams.payType = payments.get(chosen).getPayType();
        // A quickbank payment needs the card's pay page first: its parameters are kept with the
        // host, and request 3 asks for the page URL instead of paying now.
        if ("quickbank".equals(payParams.payType)) {
            listener.setPayParams(payParams);
            RequestServiceFactory.getInstance().createService(RequestEnvironment.current(), CashierRequestService.class, (PayContext) getActivity(), 3)
                    .getPaymentUrl(PayParamsHelper.build(payParams, SubscriberIdUtil.getSubscriberId2(getActivity())), PayConfigManager.getProvider().getExtraParam());
            return;
        }
        startPay(this, payParams, (PayContext) getActivity());
    }

    /** Pays with the parameters (request 1), which the cashier screen keeps for the password and SMS steps. */
    static void startPay(Fragment fragment, PayParams payParams, PayContext payContext) {
        ((MTCashierFragment$CashierListener) fragment.getActivity()).setPayParams(payParams);
        // Request code 1 lets the host's PayContext callbacks tell this answer apart from others,
        // such as the SMS step's 44.
        requestPay(fragment.getActivity(), payContext, 1, payParams);
    }

    /** Asks the payment server to pay with the parameters, as the context's request of that code. */
    public static void requestPay(Activity activity, PayContext payContext, int requestCode, PayParams payParams) {
        // No password is sent here; the SMS step sends the same parameters again with smsCode set.
        RequestServiceFactory.getInstance().createService(RequestEnvironment.current(), CashierRequestService.class, payContext, requestCode)
                .startDirectPay(PayParamsHelper.build(payParams, SubscriberIdUtil.getSubscriberId2(activity)), null,
                        PayConfigManager.getProvider().getExtraParam());
    }
}
