package com.meituan.android.wallet.balance;

import static com.meituan.android.pay.PayScreensUi.dialogList;
import static com.meituan.android.pay.PayScreensUi.payDialogButtons;
import static com.sankuai.meituan.takeoutnew.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.meituan.android.library.R;
import com.meituan.android.paycommon.lib.WebView.WebViewActivity;
import com.meituan.android.wallet.WalletPageActivity;
import com.meituan.android.wallet.WalletScreens;
import com.meituan.android.paycommon.lib.widgets.ProgressButton;
import com.meituan.android.wallet.index.WalletActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;


import server.Backend;
import unnamed.UrlOpener;

/**
 * The balance page, deposit and withdraw against the payment stand-in, which holds a balance of
 * 120.00 and two bound cards.
 */
@RunWith(RobolectricTestRunner.class)
public class BalanceActivityTest {
    private final WalletScreens screens = new WalletScreens();
    private Backend backend;
    private BalanceActivity balance;

    @Before
    public void setUp() throws Exception {
        backend = screens.start();
        balance = screens.open(BalanceActivity.class, homeBalanceEntry());
        waitFor(() -> amount().length() > 0);
    }

    @After
    public void tearDown() {
        screens.stop();
    }

    // Robolectric keeps one list of started activities for the whole application, in order; every
    // start (with or without a result) is read from its for-result list.

    /** The balance entry of the wallet home opens its link in the app, which names the balance page. */
    private Intent homeBalanceEntry() {
        Activity home = screens.open(WalletActivity.class, new Intent());
        UrlOpener.openUrl(home, "meituanpayment://wallet/balance");
        Intent intent = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(BalanceActivity.class.getName(),
                home.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        return intent;
    }

    private String amount() {
        return ((TextView) balance.findViewById(R.id.balance_amount)).getText().toString();
    }

    /** Presses a balance page button and opens the page it starts once the route has come. */
    private <T extends Activity> T openFromBalance(int button, Class<T> type) throws InterruptedException {
        ShadowActivity shadow = shadowOf(balance);
        balance.findViewById(button).performClick();
        waitFor(() -> shadow.peekNextStartedActivityForResult() != null);
        Intent intent = shadow.getNextStartedActivityForResult().intent;
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return screens.open(type, intent);
    }

    private static void type(Activity activity, int field, String text) {
        ((EditText) activity.findViewById(field)).setText(text);
    }

    /** The amount field of the page's input item (under its title). */
    private static EditText amountField(Activity page) {
        return (EditText) ((ViewGroup) ((ViewGroup) page.findViewById(R.id.input_container)).getChildAt(0)).getChildAt(1);
    }

    /** Reloads the balance page (as coming back to it does) and waits for the amount. */
    private void assertBalance(String expected) throws InterruptedException {
        screens.opened(1).pause().stop().restart(); // the balance page (after the wallet home)
        waitFor(() -> expected.equals(amount()));
        assertEquals(expected, amount());
    }

    @Test
    public void theBalancePageShowsTheAmountItsButtonsAndTheDetailLink() {
        assertEquals("120.00", amount());
        assertEquals(View.VISIBLE, balance.findViewById(R.id.deposit_button).getVisibility());
        assertEquals(View.VISIBLE, balance.findViewById(R.id.withdraw_button).getVisibility());

        balance.findViewById(R.id.balance_detail).performClick();
        Intent detail = shadowOf(balance).getNextStartedActivityForResult().intent;
        assertEquals(WebViewActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("https://wallet.example/balance/detail", detail.getStringExtra(WebViewActivity.EXTRA_URL));
    }

    @Test
    public void aDepositFromTheCardPickedAddsToTheBalanceAndAnEmptyAmountIsRefused() throws Exception {
        DepositActivity deposit = openFromBalance(R.id.deposit_button, DepositActivity.class);
        TextView card = (TextView) deposit.findViewById(R.id.select_result);
        assertEquals("招商银行储蓄卡(6222)", card.getText().toString());

        deposit.findViewById(R.id.confirm_btn).performClick();
        assertEquals("请输入金额", ShadowToast.getTextOfLatestToast());

        card.performClick();
        ListView cards = dialogList();
        shadowOf(cards).performItemClick(1);
        assertEquals("工商银行储蓄卡(1234)", card.getText().toString());

        amountField(deposit).setText("30.5");
        deposit.findViewById(R.id.confirm_btn).performClick();
        waitFor(deposit::isFinishing);
        assertEquals("充值成功", ShadowToast.getTextOfLatestToast());
        assertEquals(BalanceActivity.class.getName(), shadowOf(deposit).getNextStartedActivityForResult().intent.getComponent().getClassName());
        assertBalance("150.50");
    }

    /** On a device whose language writes a decimal comma, the deposit still sends the amount typed. */
    @Test
    public void aDepositOnADeviceWithADecimalCommaAddsTheAmountTyped() throws Exception {
        Locale device = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            DepositActivity deposit = openFromBalance(R.id.deposit_button, DepositActivity.class);
            amountField(deposit).setText("30.5");
            deposit.findViewById(R.id.confirm_btn).performClick();
            waitFor(deposit::isFinishing);
            assertEquals("充值成功", ShadowToast.getTextOfLatestToast());
            assertBalance("150.50");
        } finally {
            Locale.setDefault(device);
        }
    }

    /** Typing while a deposit runs leaves the confirm button off, so no second deposit is sent. */
    @Test
    public void typingWhileTheDepositRunsLeavesTheConfirmButtonOff() throws Exception {
        DepositActivity deposit = openFromBalance(R.id.deposit_button, DepositActivity.class);
        ProgressButton confirm = (ProgressButton) deposit.findViewById(R.id.confirm_btn);
        amountField(deposit).setText("30");
        confirm.performClick();
        amountField(deposit).setText("30.5");
        assertFalse(confirm.isEnabled());
        waitFor(deposit::isFinishing);
    }

    @Test
    public void thePickerShowsEachCardWithItsLabelsRefusesOneOverItsLimitAndANewCardOpensTheBindCardPage() throws Exception {
        DepositActivity deposit = openFromBalance(R.id.deposit_button, DepositActivity.class);
        TextView card = (TextView) deposit.findViewById(R.id.select_result);
        card.performClick();
        ListView cards = dialogList();
        View first = cards.getAdapter().getView(0, null, cards);
        View over = cards.getAdapter().getView(2, null, cards);
        assertEquals(4, cards.getAdapter().getCount()); // three bound cards and the new-card entry
        ViewGroup labels = (ViewGroup) first.findViewById(R.id.label_layout);
        assertEquals(2, labels.getChildCount());
        assertEquals("立减5元", ((TextView) labels.getChildAt(0)).getText().toString());
        assertEquals("满50减3", ((TextView) labels.getChildAt(1).findViewById(R.id.content)).getText().toString());
        assertEquals(View.VISIBLE, first.findViewById(R.id.is_selected).getVisibility());
        // A card on an event shows its event line instead of its labels.
        View event = cards.getAdapter().getView(1, null, cards);
        assertEquals(View.INVISIBLE, event.findViewById(R.id.is_selected).getVisibility());
        assertEquals("周五随机立减", ((TextView) event.findViewById(R.id.desc)).getText().toString());
        assertEquals(View.GONE, event.findViewById(R.id.label_layout).getVisibility());
        assertEquals("建设银行信用卡(8888)", ((TextView) over.findViewById(R.id.name)).getText().toString());
        assertEquals("超出该卡单笔限额", ((TextView) over.findViewById(R.id.desc)).getText().toString());
        assertTrue(!over.isEnabled());

        shadowOf(cards).performItemClick(2);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("招商银行储蓄卡(6222)", card.getText().toString());

        // The new-card entry opens the route's bind-card page.
        shadowOf(cards).performItemClick(3);
        assertEquals("https://wallet.example/bindcard",
                shadowOf(deposit).getNextStartedActivityForResult().intent.getStringExtra(WebViewActivity.EXTRA_URL));
    }

    @Test
    public void aWithdrawalOverTheBalanceIsRefusedAndTheWholeBalanceGoesThroughIdentityPasswordAndSms() throws Exception {
        WithdrawActivity withdraw = openFromBalance(R.id.withdraw_button, WithdrawActivity.class);
        EditText amount = amountField(withdraw);
        amount.setText("500");
        assertEquals("提现金额超过可提现余额", ((TextView) withdraw.findViewById(R.id.prompt)).getText().toString());
        withdraw.findViewById(R.id.confirm_btn).performClick();
        payDialogButtons().getChildAt(1).performClick();
        assertEquals("120.00", amount.getText().toString());

        withdraw.findViewById(R.id.confirm_btn).performClick();
        ShadowActivity.IntentForResult auth = shadowOf(withdraw).getNextStartedActivityForResult();
        WithdrawIdentityAuthActivity identity = screens.open(WithdrawIdentityAuthActivity.class, auth.intent);
        // The route names a real-name page: the identity check asks to go there first.
        payDialogButtons().getChildAt(1).performClick();
        assertEquals("https://wallet.example/realname",
                shadowOf(identity).getNextStartedActivityForResult().intent.getStringExtra(WebViewActivity.EXTRA_URL));

        type(identity, R.id.wallet__psw, "246810");
        identity.findViewById(R.id.wallet__psw_confirm).performClick();
        waitFor(() -> shadowOf(identity).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult sms = shadowOf(identity).getNextStartedActivityForResult();
        WithdrawVerifySmsActivity verify = screens.open(WithdrawVerifySmsActivity.class, sms.intent);
        assertEquals("验证码已发送至 13812345678", ((TextView) verify.findViewById(R.id.sms_tip)).getText().toString());

        // A wrong code is refused; the code sent again completes the withdrawal.
        type(verify, R.id.sms_code, "000000");
        verify.findViewById(R.id.sms_confirm).performClick();
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("验证码错误"));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("验证码错误，请重新输入"));
        String withdrawNo = sms.intent.getStringExtra("withdraw_no");
        String first = backend.withdrawSmsCode(withdrawNo);
        verify.findViewById(R.id.resend_sms).performClick();
        waitFor(() -> !first.equals(backend.withdrawSmsCode(withdrawNo)));
        type(verify, R.id.sms_code, backend.withdrawSmsCode(withdrawNo));
        verify.findViewById(R.id.sms_confirm).performClick();
        waitFor(verify::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(verify).getResultCode());
        shadowOf(identity).receiveResult(sms.intent, Activity.RESULT_OK, null);
        assertTrue(identity.isFinishing());
        shadowOf(withdraw).receiveResult(auth.intent, shadowOf(identity).getResultCode(), null);
        assertTrue(withdraw.isFinishing());
        // Nothing left: the page's answer turns the withdraw button off.
        assertBalance("0.00");
        assertEquals(View.GONE, balance.findViewById(R.id.withdraw_button).getVisibility());

        // The withdrawal comes first in the wallet home's withdraw records, and opens its detail.
        WalletPageActivity records = screens.openWithdrawRecords((Activity) screens.opened(0).get());
        ListView list = (ListView) records.findViewById(R.id.wallet__list);
        View record = list.getAdapter().getView(0, null, list);
        assertEquals("-120.00", ((TextView) record.findViewById(R.id.income)).getText().toString());
        list.performItemClick(record, 0, 0);
        ListView tasks = (ListView) screens.follow(records, WalletPageActivity.class).findViewById(R.id.wallet__list);
        waitFor(() -> tasks.getCount() == 1);
        assertEquals("120.00元", ((TextView) tasks.getAdapter().getView(0, null, tasks).findViewById(R.id.title_text)).getText().toString());
    }
}
