/*
 * Shared screen logic for moving money into or out of a balance: concrete subclasses supply the
 * amount hint, the prompt text, the confirm action and card-payment handling. onCreate reads a
 * BalanceRoute from the launching intent, and initView builds the amount input, the bank selector,
 * the prompt and the contract views. refreshPayment then fills them from the payment picked by
 * default or by the bank dialog. The payment and balanceRoute fields are the shared state that the
 * display, button text, dialog and contract views all read. Amounts go as text through parseAmount
 * and formatAmount, always with two decimals and a dot separator.
 */
package com.meituan.android.wallet.balance;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.meituan.android.library.R;
import com.meituan.android.pay.dialogfragment.SelectBankDialogFragment;
import com.meituan.android.pay.hellodialog.SelectBankDialog;
import com.meituan.android.pay.model.bean.MtPaymentListPage;
import com.meituan.android.pay.model.bean.Payment;
import com.meituan.android.paybase.utils.MTPayNeedToPersist;
import com.meituan.android.paycommon.lib.activity.PayBaseActivity;
import com.meituan.android.paycommon.lib.widgets.ProgressButton;
import com.meituan.android.wallet.balance.bean.BalanceRoute;
import com.meituan.android.wallet.widget.item.BalanceInputItem;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import unnamed.LinkOpener;

/**
 * Each method here begins with a PatchProxy guard. When that guard reports support, the call goes
 * through accessDispatch and the body below is skipped, so the two paths never both run.
 */
public abstract class DepositAndWithdrawBaseActivity extends PayBaseActivity implements
        View.OnClickListener, CompoundButton.OnCheckedChangeListener, SelectBankDialog.OnPaymentSelectedListener,
        BalanceInputItem.TextChangedListener {
    /**
     * The redirect object passed to every PatchProxy guard in this class.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Created in initView, so it is null until then. Methods that touch it check for null and
     * otherwise do nothing, or return an empty string.
     */
    private BalanceInputItem balanceInput;
    protected ProgressButton confirmButton;
    private TextView selectResultView;
    private TextView selectPrefixView;
    protected TextView promptView;
    protected TextView withdrawAllView;
    protected TextView contractContentView;
    protected ImageView promptIcon;
    protected CheckBox contractCheckBox;
    protected LinearLayout selectBankContainer;
    protected LinearLayout promptContainer;
    protected LinearLayout contractContainer;
    /**
     * The payment method now shown. Null hides the bank row and makes the confirm button fall back
     * to the route's bind-card text.
     */
    @MTPayNeedToPersist
    protected Payment payment;

    /**
     * Route data read from the launching intent under the key extra_balance_route. It supplies the
     * payment list, the contract settings and the fallback button text.
     */
    @MTPayNeedToPersist
    protected BalanceRoute balanceRoute;

    /**
     * Card payments go straight to the subclass and are not stored. A quickbank payment becomes
     * the current payment and is redrawn. Null or any other pay type is ignored.
     */
    public void onPaymentSelected(Payment payment) {
        if (PatchProxy.isSupport(new Object[]{payment}, this, patchRedirect, false, 26182, new Class[]{Payment.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{payment}, this, patchRedirect, false, 26182, new Class[]{Payment.class}, Void.TYPE);
            return;
        }
        if (payment != null && payment.getPayType().equals("cardpay")) {
            submitCardPayment(payment);
        } else if (payment != null && payment.getPayType().equals("quickbank")) {
            this.payment = payment;
            refreshPayment(this.payment);
        }
    }

    public abstract void submitCardPayment(Payment payment);

    /**
     * Updates the amount hint and the prompt from the same string. Both are subclass hooks.
     */
    public void refreshInput(String hint) {
        if (PatchProxy.isSupport(new Object[]{hint}, this, patchRedirect, false, 26181, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{hint}, this, patchRedirect, false, 26181, new Class[]{String.class}, Void.TYPE);
            return;
        }
        setAmountHint(hint);
        showHint(hint);
    }

    public abstract void setAmountHint(String hint);

    public abstract void showHint(String hint);

    public abstract void onConfirm();

    /**
     * Builds the views in dependency order. The input must exist before refreshPayment, because
     * refreshPayment skips its display steps while balanceInput is null.
     */
    private void initView() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 26176, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 26176, new Class[0], Void.TYPE);
            return;
        }
        setContentView(R.layout.wallet__balance_deposit_and_withdraw_base);
        this.balanceInput = new BalanceInputItem(this, (LinearLayout) findViewById(R.id.root_view), (ScrollView) findViewById(R.id.scroll_view));
        ((LinearLayout) findViewById(R.id.input_container)).addView(this.balanceInput);
        this.balanceInput.setTextChangedListener(this);
        this.confirmButton = (ProgressButton) findViewById(R.id.confirm_btn);
        this.confirmButton.setOnClickListener(this);
        // A subclass's setAmountHint runs here, before the select, prompt and contract views below
        // are assigned, so it sees those fields as null.
        setAmountHint(getInputContent());
        this.selectBankContainer = (LinearLayout) findViewById(R.id.select_bank_container);
        this.selectPrefixView = (TextView) findViewById(R.id.select_prefix);
        this.selectResultView = (TextView) findViewById(R.id.select_result);
        this.selectResultView.setOnClickListener(this);
        this.promptContainer = (LinearLayout) findViewById(R.id.prompt_container);
        this.promptView = (TextView) findViewById(R.id.prompt);
        this.promptIcon = (ImageView) findViewById(R.id.prompt_icon);
        this.promptIcon.setOnClickListener(this);
        this.withdrawAllView = (TextView) findViewById(R.id.withdraw_all);
        this.withdrawAllView.setOnClickListener(this);
        this.contractContainer = (LinearLayout) findViewById(R.id.qdb_contract_container);
        this.contractCheckBox = (CheckBox) findViewById(R.id.qdb_contract_checkbox);
        this.contractCheckBox.setOnCheckedChangeListener(this);
        this.contractContentView = (TextView) findViewById(R.id.qdb_contract_content);
        this.contractContentView.setOnClickListener(this);
        // The route's default bound bank or balance is used only when no payment is already held,
        // so an existing selection is kept.
        if (this.balanceRoute != null && this.balanceRoute.getPaymentListPage() != null && this.payment == null) {
            this.payment = this.balanceRoute.getPaymentListPage().getSelectedBindBankOrBalance();
        }
        refreshPayment(this.payment);
    }

    /**
     * Returns the raw text of the input, or an empty string before initView has created it.
     */
    public String getInputContent() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 26189, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 26189, new Class[0], String.class);
        }
        if (this.balanceInput != null) {
            return this.balanceInput.getInputContent();
        }
        return "";
    }

    /**
     * Shows the payment's name with the card's name extension added. A null name counts as empty.
     * For example, a name N and an extension E give "NE". A null payment hides the whole bank row
     * instead.
     */
    private void showPayment(Payment payment) {
        if (PatchProxy.isSupport(new Object[]{payment}, this, patchRedirect, false, 26183, new Class[]{Payment.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{payment}, this, patchRedirect, false, 26183, new Class[]{Payment.class}, Void.TYPE);
            return;
        }
        if (payment != null) {
            String name = payment.getName();
            if (!(payment.getCardInfo() == null || TextUtils.isEmpty(payment.getCardInfo().getNameExt()))) {
                name = (name == null ? "" : name) + payment.getCardInfo().getNameExt();
            }
            this.selectResultView.setText(name);
            this.selectBankContainer.setVisibility(View.VISIBLE);
            return;
        }
        this.selectBankContainer.setVisibility(View.GONE);
    }

    /**
     * The display steps run only once the input exists. The button text comes from the field
     * this.payment, not from the argument, so callers set the field first, as onPaymentSelected
     * does. The contract view is refreshed either way.
     */
    public void refreshPayment(Payment payment) {
        if (PatchProxy.isSupport(new Object[]{payment}, this, patchRedirect, false, 26177, new Class[]{Payment.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{payment}, this, patchRedirect, false, 26177, new Class[]{Payment.class}, Void.TYPE);
            return;
        }
        if (this.balanceInput != null) {
            showPayment(payment);
            showHint(getInputContent());
            updateConfirmButton();
            setAmountHint(getInputContent());
        }
        updateContractView();
    }

    /**
     * The contract row is shown only when the route exists and asks for signing, and then it shows
     * the route's contract title. Before initView the container is null and nothing changes.
     */
    private void updateContractView() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 26178, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 26178, new Class[0], Void.TYPE);
        } else if (this.contractContainer != null) {
            if (this.balanceRoute == null || !this.balanceRoute.getNeedSign()) {
                this.contractContainer.setVisibility(View.GONE);
            } else {
                this.contractContainer.setVisibility(View.VISIBLE);
                if (this.contractContentView != null) {
                    this.contractContentView.setText(this.balanceRoute.getContractTitle());
                }
            }
        }
    }

    /**
     * Always two decimals, at least one digit before the point, and a US dot separator, so
     * Float.parseFloat can read the result back. For example, 3.5f gives "3.50" and 0.126f gives
     * "0.13".
     */
    public String formatAmount(float amount) {
        if (PatchProxy.isSupport(new Object[]{new Float(amount)}, this, patchRedirect, false, 26192, new Class[]{Float.TYPE}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{new Float(amount)}, this, patchRedirect, false, 26192, new Class[]{Float.TYPE}, String.class);
        }
        return new DecimalFormat("#0.00", new DecimalFormatSymbols(Locale.US)).format((double) amount);
    }

    /**
     * Lenient parse. Null, empty or unparseable text such as "abc" gives 0.0f, so callers cannot
     * tell bad input from a real zero.
     */
    public float parseAmount(String pString) {
        if (PatchProxy.isSupport(new Object[]{pString}, this, patchRedirect, false, 26191, new Class[]{String.class}, Float.TYPE)) {
            return ((Float) PatchProxy.accessDispatch(new Object[]{pString}, this, patchRedirect, false, 26191, new Class[]{String.class}, Float.TYPE)).floatValue();
        }
        try {
            return TextUtils.isEmpty(pString) ? 0.0f : Float.parseFloat(pString);
        } catch (NumberFormatException nbe) {
            return 0.0f;
        }
    }

    /**
     * Rounds to cents by a text round trip. For example, 1.006f becomes "1.01" and then 1.01f.
     */
    public float roundAmount(float amount) {
        if (PatchProxy.isSupport(new Object[]{new Float(amount)}, this, patchRedirect, false, 26190, new Class[]{Float.TYPE}, Float.TYPE)) {
            return ((Float) PatchProxy.accessDispatch(new Object[]{new Float(amount)}, this, patchRedirect, false, 26190, new Class[]{Float.TYPE}, Float.TYPE)).floatValue();
        }
        return parseAmount(formatAmount(amount));
    }

    /**
     * The amount now typed, parsed the same lenient way. Bad or empty input reads as 0.
     */
    public float getAmount() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 26188, new Class[0], Float.TYPE)) {
            return ((Float) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 26188, new Class[0], Float.TYPE)).floatValue();
        }
        return parseAmount(getInputContent());
    }

    /**
     * The current payment's button text wins. Without a payment, the route's bind-card text is
     * used. With neither, the button keeps its text.
     */
    public void updateConfirmButton() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 26186, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 26186, new Class[0], Void.TYPE);
        } else if (this.payment != null) {
            this.confirmButton.setText(this.payment.getConfirmButtonText());
        } else if (this.balanceRoute != null) {
            this.confirmButton.setText(this.balanceRoute.getBindcardButtonText());
        }
    }

    /**
     * Does nothing here. Subclasses may override it.
     */
    public void resetInput() {
    }

    /**
     * Has no effect before initView has created the input.
     */
    public void setInputContent(String inputContent) {
        if (PatchProxy.isSupport(new Object[]{inputContent}, this, patchRedirect, false, 26195, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{inputContent}, this, patchRedirect, false, 26195, new Class[]{String.class}, Void.TYPE);
        } else if (this.balanceInput != null) {
            this.balanceInput.setContent(inputContent);
        }
    }

    /**
     * Looks up the string resource and shows it as the input's title, once the input exists.
     */
    public void setTitleRes(int titleRes) {
        if (PatchProxy.isSupport(new Object[]{new Integer(titleRes)}, this, patchRedirect, false, 26194, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(titleRes)}, this, patchRedirect, false, 26194, new Class[]{Integer.TYPE}, Void.TYPE);
        } else if (this.balanceInput != null) {
            this.balanceInput.setTitle(getString(titleRes));
        }
    }

    /**
     * Sets the label before the chosen bank, once initView has found that view.
     */
    public void setSelectPrefix(int prefixRes) {
        if (PatchProxy.isSupport(new Object[]{new Integer(prefixRes)}, this, patchRedirect, false, 26193, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(prefixRes)}, this, patchRedirect, false, 26193, new Class[]{Integer.TYPE}, Void.TYPE);
        } else if (this.selectPrefixView != null) {
            this.selectPrefixView.setText(getString(prefixRes));
        }
    }

    public void goBalance() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 26187, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 26187, new Class[0], Void.TYPE);
            return;
        }
        // Because of CLEAR_TOP, if BalanceActivity is already in the task, the activities above it
        // are finished and it comes to the front instead of a new copy being stacked.
        Intent intent = new Intent(this, BalanceActivity.class);
        // Intent.FLAG_ACTIVITY_CLEAR_TOP
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * Clears the amount field, once it exists.
     */
    public void clearInput() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 26196, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 26196, new Class[0], Void.TYPE);
        } else if (this.balanceInput != null) {
            this.balanceInput.clearInput();
        }
    }

    /**
     * Click hooks for the prompt icon and the withdraw-all link. They do nothing unless a subclass
     * overrides them.
     */
    public void onPromptIconClick() {
    }

    public void onWithdrawAllClick() {
    }

    /**
     * Ends the loading state that onClick starts for the confirm button. It checks
     * isProgressShowing first, so calling it twice is harmless.
     */
    public void stopLoading() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 26198, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 26198, new Class[0], Void.TYPE);
        } else if (this.confirmButton != null && this.confirmButton.isProgressShowing()) {
            this.confirmButton.hideProgress();
        }
    }

    /**
     * Clears the typed amount, opens the balance screen, then lets super finish this activity.
     * That order means the balance screen is started before this one closes.
     */
    @Override
    public void onBackPressed() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 26185, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 26185, new Class[0], Void.TYPE);
            return;
        }
        if (this.balanceInput != null) {
            this.balanceInput.clearInput();
        }
        goBalance();
        super.onBackPressed();
    }

    /**
     * Toggling the contract checkbox recomputes the amount hint from the current input, so a
     * subclass hint can depend on the checkbox state.
     */
    public void onCheckedChanged(CompoundButton pCompoundButton, boolean isChecked) {
        if (PatchProxy.isSupport(new Object[]{pCompoundButton, new Byte(isChecked ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, 26180, new Class[]{CompoundButton.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{pCompoundButton, new Byte(isChecked ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, 26180, new Class[]{CompoundButton.class, Boolean.TYPE}, Void.TYPE);
        } else if (pCompoundButton.getId() == R.id.qdb_contract_checkbox) {
            setAmountHint(getInputContent());
        }
    }

    /**
     * Dispatches by view id.
     */
    @Override
    public void onClick(View pView) {
        if (PatchProxy.isSupport(new Object[]{pView}, this, patchRedirect, false, 26179, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{pView}, this, patchRedirect, false, 26179, new Class[]{View.class}, Void.TYPE);
        } else if (pView.getId() == R.id.select_result) {
            // The bank dialog opens only when the route, its payment list and a current payment
            // all exist. It is given the amount typed at click time.
            if (this.balanceRoute != null && this.balanceRoute.getPaymentListPage() != null && this.payment != null) {
                showSelectBankDialog(this, this.balanceRoute.getPaymentListPage(), this.payment, getAmount());
            }
        } else if (pView.getId() == R.id.confirm_btn) {
            // Progress shows before onConfirm runs. Subclasses end it with stopLoading.
            this.confirmButton.showProgress();
            onConfirm();
        } else if (pView.getId() == R.id.prompt_icon) {
            onPromptIconClick();
        } else if (pView.getId() == R.id.withdraw_all) {
            onWithdrawAllClick();
        } else if (pView.getId() == R.id.qdb_contract_content && this.balanceRoute != null && !TextUtils.isEmpty(this.balanceRoute.getContractUrl())) {
            LinkOpener.openLink(this, this.balanceRoute.getContractUrl());
        }
    }

    /**
     * Opens the bank list as a dialog fragment on the activity's support fragment manager. The
     * list, the amount and the current selection are passed in, and this activity receives the
     * choice through onPaymentSelected.
     */
    private void showSelectBankDialog(FragmentActivity act, MtPaymentListPage mtPaymentListPage, Payment selectedPayment, float amount) {
        if (PatchProxy.isSupport(new Object[]{act, mtPaymentListPage, selectedPayment, new Float(amount)}, this, patchRedirect, false, 26184, new Class[]{FragmentActivity.class, MtPaymentListPage.class, Payment.class, Float.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{act, mtPaymentListPage, selectedPayment, new Float(amount)}, this, patchRedirect, false, 26184, new Class[]{FragmentActivity.class, MtPaymentListPage.class, Payment.class, Float.TYPE}, Void.TYPE);
        } else {
            SelectBankDialogFragment.newInstance(mtPaymentListPage, amount, selectedPayment, SelectBankDialog.DismissType.CLOSE, false, true).showDialog(act.getSupportFragmentManager());
        }
    }

    /**
     * The route is read before super.onCreate and initView, so the default payment lookup and the
     * contract view can use it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, patchRedirect, false, 26175, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, patchRedirect, false, 26175, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        this.balanceRoute = (BalanceRoute) getIntent().getSerializableExtra("extra_balance_route");
        super.onCreate(savedInstanceState);
        initView();
    }

    /**
     * After super, the shared payment and route are dropped and any confirm-button progress is
     * hidden.
     */
    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 26197, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 26197, new Class[0], Void.TYPE);
            return;
        }
        super.onDestroy();
        this.payment = null;
        this.balanceRoute = null;
        stopLoading();
    }
}
