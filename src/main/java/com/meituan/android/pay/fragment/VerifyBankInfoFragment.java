package com.meituan.android.pay.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.meituan.android.pay.R;
import com.meituan.android.pay.activity.MTCCameraActivity;
import com.meituan.android.pay.model.bean.BankFactor;
import com.meituan.android.pay.model.bean.BankInfo;
import com.meituan.android.pay.model.bean.CardBinTip;
import com.meituan.android.pay.retrofit.PayRequestService;
import com.meituan.android.pay.widget.EditTextWithClearAndHelpButton;
import com.meituan.android.pay.widget.bankinfoitem.SimpleBankInfoItem;
import com.meituan.android.paycommon.lib.fragment.PayBaseFragment;

import java.util.HashMap;
import java.util.List;

import unnamed.BankInfoItemCreator;
import unnamed.BankInfoRefreshTask;
import unnamed.BankInfoRenderer;
import unnamed.CardBinTipClickListener;
import unnamed.DialogUtils;
import unnamed.PayConfigManager;
import unnamed.PayContext;
import unnamed.RequestEnvironment;
import unnamed.RequestServiceFactory;
import unnamed.SafeKeyboardController;
import unnamed.VerifyBankInfoClickListener;
import unnamed.VerifyBankInfoTouchListener;

/**
 * The bank-card form: the card's fields from the server, typed on the safe keyboard. Six digits of
 * the card number ask the server which bank it is; submit sends the typed values to the URL the page
 * names, whose answer is the form's next step (a credit card's expiry, the SMS code) or, once the
 * card is bound and paid with, closes the screen with RESULT_OK; a page naming none hands the typed
 * values back to the screen that opened the form (under {@link #EXTRA_VALUES}).
 */
public class VerifyBankInfoFragment extends PayBaseFragment implements PayContext,
        EditTextWithClearAndHelpButton.HelpButtonListener {
    public static final String ARG_BANK_INFO = "bank_info";
    public static final String EXTRA_VALUES = "bank_info_values";
    /** The request code BankInfoRenderer sends the card-BIN tip under. */
    private static final int REQUEST_CARD_BIN = 0;
    private static final int REQUEST_SCAN = 1;
    private static final int REQUEST_SUBMIT = 2;

    private BankInfo bankInfo;
    /** The values of the form's steps so far, sent with each submit. */
    private final HashMap<String, String> values = new HashMap<>();
    private SafeKeyboardController keyboard;
    /** The card number field the scan fills. */
    private EditText scanTarget;

    public static VerifyBankInfoFragment newInstance(BankInfo bankInfo) {
        VerifyBankInfoFragment fragment = new VerifyBankInfoFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_BANK_INFO, bankInfo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bankInfo = (BankInfo) getArguments().getSerializable(ARG_BANK_INFO);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.mpay__fragment_verify_bankinfo, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        keyboard = new SafeKeyboardController(getActivity(), (LinearLayout) view.findViewById(R.id.keyboard_holder),
                (ScrollView) view.findViewById(R.id.scroll_view));
        view.findViewById(R.id.scroll_view).setOnTouchListener(VerifyBankInfoTouchListener.create(this));
        view.findViewById(R.id.submit_button).setOnClickListener(VerifyBankInfoClickListener.create(this));
        view.post(BankInfoRefreshTask.create(this));
    }

    @Override
    public void onDestroyView() {
        keyboard.release();
        super.onDestroyView();
    }

    /** Renders the form from the bank info's factors; SMS rows come from {@link #buildSmsItem}. */
    public static void refreshBankInfo(VerifyBankInfoFragment fragment) {
        View view = fragment.getView();
        if (view == null) {
            return;
        }
        List<List<BankFactor>> factors = fragment.bankInfo.getFactors();
        BankInfoRenderer.setSmsItemProvider(BankInfoItemCreator.create(fragment));
        BankInfoRenderer.renderBankInfo(view, fragment.getActivity(), factors, true, fragment, fragment, fragment.keyboard);
        BankInfoRenderer.renderReadOnlyInfo(view, BankInfoRenderer.filterReadOnlyFactors(factors), fragment.getActivity());
    }

    /** The card number's camera: the card scan, whose number fills the field. */
    @Override
    public void onHelpButtonClick(EditTextWithClearAndHelpButton field) {
        keyboard.hide();
        scanTarget = field;
        startActivityForResult(new Intent(getActivity(), MTCCameraActivity.class), REQUEST_SCAN);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_SCAN && resultCode == Activity.RESULT_OK && scanTarget != null) {
            scanTarget.setText(data.getStringExtra(MTCCameraActivity.EXTRA_CARD_NUM));
        }
    }

    /** The SMS code is typed like any other field. */
    public static SimpleBankInfoItem buildSmsItem(VerifyBankInfoFragment fragment, BankFactor factor) {
        return new SimpleBankInfoItem(fragment.getActivity(), factor, fragment.keyboard);
    }

    /** Submit: the typed values go to the page's URL, or else back to the opening screen, which closes the form. */
    public static void handleClick(VerifyBankInfoFragment fragment, View view) {
        if (view.getId() != R.id.submit_button || fragment.getActivity() == null) {
            return;
        }
        fragment.keyboard.hide();
        if (fragment.bankInfo.getSubmitUrl() != null) {
            fragment.values.putAll(BankInfoRenderer.collectBankInfo(fragment.getView()));
            RequestServiceFactory.getInstance().createService(RequestEnvironment.current(), PayRequestService.class, fragment, REQUEST_SUBMIT)
                    .submitBankInfo(fragment.bankInfo.getSubmitUrl(), fragment.values, PayConfigManager.getProvider().getExtraParam());
            return;
        }
        Intent data = new Intent();
        data.putExtra(EXTRA_VALUES, BankInfoRenderer.collectBankInfo(fragment.getView()));
        fragment.getActivity().setResult(Activity.RESULT_OK, data);
        fragment.getActivity().finish();
    }

    /** A touch outside the fields puts the safe keyboard away. */
    public static boolean handleTouch(VerifyBankInfoFragment fragment, View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            fragment.keyboard.hide();
        }
        return false;
    }

    /** The bank's tip, in the pay library's help dialog. */
    public static void onCardBinTipClick(VerifyBankInfoFragment fragment, CardBinTip tip, View view) {
        if (fragment.getActivity() != null) {
            DialogUtils.showDialog(fragment.getActivity(), tip.getBankName(), tip.getTip(), null);
        }
    }

    @Override
    public void onRequestStart(int requestCode) {
    }

    @Override
    public void onRequestSuccess(int requestCode, Object result) {
        if (requestCode == REQUEST_SUBMIT && getActivity() != null) {
            BankInfo next = (BankInfo) result;
            if (next.getFactors() == null || next.getFactors().isEmpty()) {
                getActivity().setResult(Activity.RESULT_OK);
                getActivity().finish();
            } else {
                bankInfo = next;
                refreshBankInfo(this);
            }
            return;
        }
        View view = getView();
        if (requestCode != REQUEST_CARD_BIN || view == null || !(result instanceof CardBinTip)) {
            return;
        }
        CardBinTip tip = (CardBinTip) result;
        TextView bankName = (TextView) view.findViewById(R.id.bank_name);
        bankName.setText(tip.getBankName());
        bankName.setVisibility(View.VISIBLE);
        view.findViewById(R.id.bank_tips).setOnClickListener(CardBinTipClickListener.create(this, tip));
    }

    @Override
    public void onRequestError(int requestCode, Exception exception) {
        if (getActivity() != null) {
            DialogUtils.showToast(getActivity(), exception.getMessage(), true);
        }
    }

    @Override
    public void onRequestFinal(int requestCode) {
    }
}
