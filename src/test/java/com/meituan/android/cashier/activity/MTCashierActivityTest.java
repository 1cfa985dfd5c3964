package com.meituan.android.cashier.activity;

import static com.meituan.android.pay.PayScreensUi.dialogList;
import static com.meituan.android.pay.PayScreensUi.payDialogButtons;
import static com.meituan.android.pay.PayScreensUi.payDialogContent;
import static com.sankuai.meituan.takeoutnew.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.meituan.android.cashier.R;
import com.meituan.android.cashier.fragment.MTCFlashPayFragment;
import com.meituan.android.pay.dialogfragment.CouponGuideDialogFragment;
import com.meituan.android.pay.dialogfragment.NoPswGuideDialogFragment;
import com.meituan.android.pay.fingerprint.VerifyFingerprintActivity;
import com.meituan.android.pay.PayScreensUi;
import com.meituan.android.pay.activity.PayActivity;
import com.meituan.android.pay.fragment.VerifyBankInfoFragment;
import com.meituan.android.pay.fragment.VerifyPasswordFragment;
import com.meituan.android.pay.widget.BankCardNumEditText;
import com.meituan.android.pay.widget.bankinfoitem.DatePickerInfoItem;
import com.meituan.android.pay.widget.bankinfoitem.SimpleBankInfoItem;
import com.meituan.android.paycommon.lib.WebView.WebViewActivity;
import com.meituan.android.paycommon.lib.paypassword.verifypassword.PasswordConfirmPageFragment;
import com.meituan.android.wallet.paymanager.MeituanPayManagerActivity;
import com.sankuai.meituan.takeoutnew.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mobileqq.openpay.api.IOpenApi;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import server.Backend;

import unnamed.FingerprintPayConfig;
import unnamed.PayUtils2;
import unnamed.PermissionHelper;
import unnamed.QqPayApiHolder;
import unnamed.StatReporter;

/**
 * The cashier as the order tab's pay button opens it (PayUtils2.startPay, request 111) for the
 * unpaid order T880002 of the payment server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MTCashierActivityTest {
    private Backend backend;
    private ActivityController<MTCashierActivity> controller;
    private ActivityController<PayActivity> quickPay;

    @Before
    public void setUp() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionHelper.PERMISSIONS);
        backend = Backend.start();
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        if (quickPay != null) {
            quickPay.pause().stop().destroy();
        }
        backend.stop();
    }

    /** Opens the cashier with the intent the order tab's pay button starts. */
    private MTCashierActivity startCashier() {
        Activity orderTab = Robolectric.buildActivity(Activity.class).setup().get();
        PayUtils2.startPay(orderTab, 111, "T880002", "P880002");
        ShadowActivity.IntentForResult started = shadowOf(orderTab).getNextStartedActivityForResult();
        assertEquals(111, started.requestCode);
        controller = Robolectric.buildActivity(MTCashierActivity.class, started.intent).setup();
        return controller.get();
    }

    /** Opens the cashier and waits for its pay methods. */
    private MTCashierActivity openCashier() throws InterruptedException {
        MTCashierActivity cashier = startCashier();
        waitFor(() -> methods(cashier).getChildCount() == 7);
        return cashier;
    }

    /** Opens the cashier for a user whose flash pay is on and waits for the flash pay page. */
    private View openFlashPay() throws InterruptedException {
        backend.noPassPay(300, true);
        MTCashierActivity cashier = startCashier();
        waitFor(() -> flashPage(cashier) != null && flashPage(cashier).getView() != null);
        return flashPage(cashier).getView();
    }

    private static Fragment flashPage(MTCashierActivity cashier) {
        Fragment page = cashier.getSupportFragmentManager().findFragmentByTag("content");
        return page instanceof MTCFlashPayFragment ? page : null;
    }

    private static RadioGroup methods(MTCashierActivity cashier) {
        return (RadioGroup) cashier.findViewById(R.id.cashier__methods);
    }

    private static void payWith(MTCashierActivity cashier, int method) {
        ((RadioButton) methods(cashier).getChildAt(method)).setChecked(true);
        cashier.findViewById(R.id.cashier__pay).performClick();
    }

    private static PasswordConfirmPageFragment passwordPage(MTCashierActivity cashier) {
        for (Fragment fragment : cashier.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof PasswordConfirmPageFragment) {
                return (PasswordConfirmPageFragment) fragment;
            }
        }
        return null;
    }

    private static void typePassword(MTCashierActivity cashier, String password) {
        View page = passwordPage(cashier).getView();
        ((EditText) page.findViewById(com.meituan.android.paycommon.lib.R.id.paycommon__password)).setText(password);
        page.findViewById(com.meituan.android.paycommon.lib.R.id.paycommon__password_confirm).performClick();
    }

    /** The bank's pay page opens through the conch pay link, which the quick-pay screen takes with the page's URL. */
    private static void assertConchLink(String url, Intent link) {
        assertEquals("meituanpayment://conchpay/launch", link.getData().buildUpon().clearQuery().build().toString());
        assertEquals(url, link.getData().getQueryParameter("url"));
        assertEquals(PayActivity.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0).activityInfo.name);
    }

    /** The balance, paid inside the cashier. */
    private static final int BALANCE = 6;

    /** Pays by the balance: waits for the cashier's password page and types the password there. */
    private static void enterBalancePassword(MTCashierActivity cashier, String password) throws InterruptedException {
        payWith(cashier, BALANCE);
        waitFor(() -> passwordPage(cashier) != null && passwordPage(cashier).getView() != null);
        typePassword(cashier, password);
    }

    /** Pays order T880002 by its bound bank card and returns the bank's pay page the cashier opens, without a password page of its own. */
    private ShadowActivity.IntentForResult payByCard(MTCashierActivity cashier) throws InterruptedException {
        payWith(cashier, 0);
        ShadowActivity.IntentForResult page = cardPayPage(cashier);
        assertNull(passwordPage(cashier));
        return page;
    }

    private static ShadowActivity.IntentForResult cardPayPage(MTCashierActivity cashier) throws InterruptedException {
        waitFor(() -> shadowOf(cashier).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult page = shadowOf(cashier).getNextStartedActivityForResult();
        assertEquals(StatReporter.REQUEST_PAY_PAGE, page.requestCode);
        assertConchLink("https://pay.shop.example/quickbank?tradeno=T880002", page.intent);
        return page;
    }

    /** Opens the quick-pay screen with the cashier's link and waits for the page the server answers. */
    private <F extends Fragment> F quickPayPage(Intent link, Class<F> page) throws InterruptedException {
        quickPay = Robolectric.buildActivity(PayActivity.class, link).setup();
        waitFor(() -> page.isInstance(quickPay.get().getSupportFragmentManager().findFragmentById(android.R.id.content)));
        return page.cast(quickPay.get().getSupportFragmentManager().findFragmentById(android.R.id.content));
    }

    /** Pays order T880002 by bank card and closes the bank's pay page without an answer. */
    private MTCashierActivity payByCardAndLeaveThePage() throws InterruptedException {
        MTCashierActivity cashier = openCashier();
        ShadowActivity.IntentForResult page = payByCard(cashier);
        controller.pause().stop();
        shadowOf(cashier).receiveResult(page.intent, Activity.RESULT_CANCELED, null);
        controller.restart().resume().windowFocusChanged(true);
        return cashier;
    }

    /**
     * The cashier routes the order to the native page with its shop, amount and the server's pay
     * methods; the balance asks for the pay password, whose wrong entry stays on the page with the
     * server's message.
     */
    @Test
    public void routesListsTheMethodsAndAsksForThePassword() throws Exception {
        MTCashierActivity cashier = openCashier();

        assertEquals("面馆", ((TextView) cashier.findViewById(R.id.cashier__subject)).getText().toString());
        assertEquals("¥18.00", ((TextView) cashier.findViewById(R.id.cashier__total_fee)).getText().toString());
        assertEquals("招商银行储蓄卡(尾号6222)", ((RadioButton) methods(cashier).getChildAt(0)).getText().toString());
        assertEquals("银联支付", ((RadioButton) methods(cashier).getChildAt(1)).getText().toString());
        assertTrue(cashier.findViewById(R.id.cashier__pay).isEnabled());

        payWith(cashier, BALANCE);
        waitFor(() -> passwordPage(cashier) != null && passwordPage(cashier).getView() != null);
        View page = passwordPage(cashier).getView();
        assertEquals("请输入支付密码", ((TextView) page.findViewById(com.meituan.android.paycommon.lib.R.id.paycommon__password_title)).getText().toString());

        typePassword(cashier, "111111");
        TextView error = (TextView) page.findViewById(com.meituan.android.paycommon.lib.R.id.paycommon__password_error);
        waitFor(() -> error.getVisibility() == View.VISIBLE);
        assertEquals("支付密码错误，请重新输入", error.getText().toString());
        assertEquals("", ((EditText) page.findViewById(com.meituan.android.paycommon.lib.R.id.paycommon__password)).getText().toString());
        assertFalse(cashier.isFinishing());
    }

    /**
     * With the server's risk check on, the right password leads to the SMS step, which shows the
     * user's mobile: a wrong code stays there with the message, the right one pays from the balance and
     * the cashier returns the order paid.
     */
    @Test
    public void smsStepVerifiesItsCode() throws Exception {
        backend.askSms("135790");
        MTCashierActivity cashier = openCashier();
        enterBalancePassword(cashier, "246810");
        waitFor(() -> shadowOf(cashier).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult step = shadowOf(cashier).getNextStartedActivityForResult();
        assertEquals(MTCVerifySMSActivity.class.getName(), step.intent.getComponent().getClassName());
        ActivityController<MTCVerifySMSActivity> smsController = Robolectric.buildActivity(MTCVerifySMSActivity.class, step.intent).setup();
        MTCVerifySMSActivity sms = smsController.get();
        assertEquals("13812345678", ((TextView) sms.findViewById(R.id.cashier__sms_phone)).getText().toString());

        ((EditText) sms.findViewById(R.id.cashier__sms_code)).setText("000000");
        sms.findViewById(R.id.cashier__sms_confirm).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("验证码错误，请重新输入", ShadowToast.getTextOfLatestToast());
        ((EditText) sms.findViewById(R.id.cashier__sms_code)).setText("135790");
        sms.findViewById(R.id.cashier__sms_confirm).performClick();
        waitFor(sms::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(sms).getResultCode());
        shadowOf(cashier).receiveResult(step.intent, Activity.RESULT_OK, shadowOf(sms).getResultIntent());
        smsController.pause().stop().destroy();

        assertTrue(cashier.isFinishing());
        assertEquals(1, shadowOf(cashier).getResultIntent().getIntExtra("result", 0));
        assertEquals("102.00", backend.balance());
    }

    /** Turned, the cashier still shows the order and its pay methods, and pays with the one chosen. */
    @Test
    public void payMethodsShowAgainWhenTurned() throws Exception {
        openCashier();
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        MTCashierActivity cashier = controller.get();

        assertEquals("面馆", ((TextView) cashier.findViewById(R.id.cashier__subject)).getText().toString());
        assertEquals(7, methods(cashier).getChildCount());
        assertTrue(cashier.findViewById(R.id.cashier__pay).isEnabled());
        payWith(cashier, BALANCE);
        waitFor(() -> passwordPage(cashier) != null);
        assertNotNull(passwordPage(cashier));
    }

    /** Back from the password page, the cashier shows its pay methods again. */
    @Test
    public void payMethodsShowAgainBackFromThePasswordPage() throws Exception {
        MTCashierActivity cashier = openCashier();
        payWith(cashier, BALANCE);
        waitFor(() -> passwordPage(cashier) != null && passwordPage(cashier).getView() != null);
        cashier.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(passwordPage(cashier));
        assertEquals(7, methods(cashier).getChildCount());
    }

    /** The bound card's pay page is the quick-pay screen's check of that card's pay password, the only one asked. */
    @Test
    public void boundCardPayPageChecksItsPassword() throws Exception {
        VerifyPasswordFragment page = cardPasswordPage();

        assertEquals("请输入招商银行储蓄卡(尾号6222)的支付密码",
                ((TextView) page.getView().findViewById(com.meituan.android.pay.R.id.page_title)).getText().toString());
    }

    /** With fingerprint pay turned on in the wallet, the card's pay page opens fingerprint verification; returns its intent. */
    private Intent fingerprintVerification() throws InterruptedException {
        FingerprintPayConfig.setFingerprintPayEnabled(true);
        cardPasswordPage();
        Intent scan = shadowOf(quickPay.get()).getNextStartedActivityForResult().intent;
        assertEquals(VerifyFingerprintActivity.class.getName(), scan.getComponent().getClassName());
        return scan;
    }

    /** A matched fingerprint pays the card without the password. */
    @Test
    public void matchedFingerprintPaysWithoutThePassword() throws Exception {
        Intent scan = fingerprintVerification();
        shadowOf(quickPay.get()).receiveResult(scan, Activity.RESULT_OK, null);
        waitFor(quickPay.get()::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(quickPay.get()).getResultCode());
        assertEquals(1, backend.cardsPaid().size());
    }

    /** A fingerprint that fails (this device has none) falls back to the password page, whose password pays. */
    @Test
    public void failedFingerprintFallsBackToThePassword() throws Exception {
        Intent scan = fingerprintVerification();
        ActivityController<VerifyFingerprintActivity> fingerprint = Robolectric.buildActivity(VerifyFingerprintActivity.class, scan).setup();
        assertTrue(fingerprint.get().isFinishing());
        shadowOf(quickPay.get()).receiveResult(scan, shadowOf(fingerprint.get()).getResultCode(), null);
        fingerprint.pause().stop().destroy();
        assertFalse(quickPay.get().isFinishing());

        VerifyPasswordFragment page = (VerifyPasswordFragment) quickPay.get().getSupportFragmentManager().findFragmentById(android.R.id.content);
        ((EditText) page.getView().findViewById(com.meituan.android.pay.R.id.password)).setText("246810");
        waitFor(quickPay.get()::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(quickPay.get()).getResultCode());
    }

    /** Opens the bound card's password page. */
    private VerifyPasswordFragment cardPasswordPage() throws InterruptedException {
        return quickPayPage(payByCard(openCashier()).intent, VerifyPasswordFragment.class);
    }

    private static TextView cardShown(VerifyPasswordFragment page) {
        return (TextView) page.getView().findViewById(com.meituan.android.pay.R.id.select_bank);
    }

    /** Taps the password page's card and picks the payment in the given row of the picker. */
    private static void changeCard(VerifyPasswordFragment page, int row) throws InterruptedException {
        cardShown(page).performClick();
        shadowOf(dialogList()).performItemClick(row);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The bound card's password page pays with the card it shows, which the user changes from the page's payments. */
    @Test
    public void passwordPagePaysWithTheCardPicked() throws Exception {
        VerifyPasswordFragment page = cardPasswordPage();
        assertEquals("招商银行储蓄卡(6222)", cardShown(page).getText().toString());
        changeCard(page, 1);
        assertEquals("工商银行储蓄卡(1234)", cardShown(page).getText().toString());

        ((EditText) page.getView().findViewById(com.meituan.android.pay.R.id.password)).setText("246810");
        waitFor(quickPay.get()::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(quickPay.get()).getResultCode());
        assertEquals("[1002]", backend.cardsPaid().toString());
        assertFalse(backend.noPassOn());
    }

    /** Turned, the password page keeps the card picked, and pays with it. */
    @Test
    public void passwordPageKeepsTheCardPickedWhenTurned() throws Exception {
        changeCard(cardPasswordPage(), 1);
        quickPay.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        VerifyPasswordFragment page = (VerifyPasswordFragment) quickPay.get().getSupportFragmentManager().findFragmentById(android.R.id.content);
        assertEquals("工商银行储蓄卡(1234)", cardShown(page).getText().toString());

        ((EditText) page.getView().findViewById(com.meituan.android.pay.R.id.password)).setText("246810");
        waitFor(quickPay.get()::isFinishing);
        assertEquals("[1002]", backend.cardsPaid().toString());
    }

    /** The new-card entry of the password page's payments opens the pay page's bank-card form; back, the page keeps the card picked. */
    @Test
    public void passwordPageNewCardOpensTheBankCardForm() throws Exception {
        VerifyPasswordFragment page = cardPasswordPage();
        changeCard(page, 1);
        changeCard(page, 3);
        assertTrue(PayScreensUi.formField(quickPay.get(), 0, 0) instanceof BankCardNumEditText);

        quickPay.get().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("工商银行储蓄卡(1234)", cardShown(page).getText().toString());
    }

    /** Turned, the password page's new-card entry still opens the pay page's bank-card form. */
    @Test
    public void passwordPageNewCardOpensTheBankCardFormWhenTurned() throws Exception {
        cardPasswordPage();
        quickPay.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        changeCard((VerifyPasswordFragment) quickPay.get().getSupportFragmentManager().findFragmentById(android.R.id.content), 3);
        assertTrue(PayScreensUi.formField(quickPay.get(), 0, 0) instanceof BankCardNumEditText);
    }

    /** The password page offers no-password pay with its agreement; ticked, the right password opens it. */
    @Test
    public void passwordPageOpensNoPasswordPayWhenTicked() throws Exception {
        View page = cardPasswordPage().getView();
        TextView agreement = (TextView) page.findViewById(com.meituan.android.pay.R.id.agreement);
        assertEquals("《小额免密支付协议》", agreement.getText().toString());
        agreement.performClick();
        assertEquals("https://pay.shop.example/nopass/agreement", shadowOf(quickPay.get()).getNextStartedActivity().getStringExtra(WebViewActivity.EXTRA_URL));

        ((CompoundButton) page.findViewById(com.meituan.android.pay.R.id.nopassword_check)).setChecked(true);
        ((EditText) page.findViewById(com.meituan.android.pay.R.id.password)).setText("246810");
        waitFor(quickPay.get()::isFinishing);
        assertTrue(backend.noPassOn());
    }

    /** Without a bound card the cashier offers a new card, paid without the password on the new card's form; returns the form's screen. */
    private PayActivity newCardForm() throws InterruptedException {
        backend.unbindCard();
        MTCashierActivity cashier = openCashier();
        assertEquals("添加银行卡支付", ((RadioButton) methods(cashier).getChildAt(0)).getText().toString());
        payWith(cashier, 0);
        Intent link = cardPayPage(cashier).intent;
        assertNull(passwordPage(cashier));
        quickPayPage(link, VerifyBankInfoFragment.class);
        return quickPay.get();
    }

    /** Fills the form's card number and phone and submits them. */
    private static void submitCard(PayActivity form, String card) {
        PayScreensUi.formField(form, 0, 0).setText(card);
        PayScreensUi.formField(form, 1, 0).setText("13800000000");
        form.findViewById(com.meituan.android.pay.R.id.submit_button).performClick();
    }

    /** The form's only row once the server has answered the next step, as the row's class. */
    private static boolean formRowIs(PayActivity form, Class<?> row) {
        ViewGroup box = (ViewGroup) ((ViewGroup) form.findViewById(com.meituan.android.pay.R.id.bankinfo_container)).getChildAt(0);
        return ((ViewGroup) form.findViewById(com.meituan.android.pay.R.id.bankinfo_container)).getChildCount() == 1
                && row.isInstance(((ViewGroup) box.getChildAt(1)).getChildAt(0));
    }

    /**
     * A new credit card's form goes to the payment server, which asks for its expiry (picked on the
     * wheels), then for the code sent to the phone; the right code binds the card and pays with it,
     * and the next cashier offers that card.
     */
    @Test
    public void newCardPaysThroughTheBankCardFormsSteps() throws Exception {
        PayActivity form = newCardForm();
        assertTrue(PayScreensUi.formField(form, 0, 0) instanceof BankCardNumEditText);
        submitCard(form, "625966012345");
        waitFor(() -> formRowIs(form, DatePickerInfoItem.class));
        PayScreensUi.tap(PayScreensUi.formField(form, 0, 0), 1, 1);
        ShadowDialog.getLatestDialog().findViewById(com.meituan.android.pay.R.id.date_confirm).performClick();
        form.findViewById(com.meituan.android.pay.R.id.submit_button).performClick();

        waitFor(() -> formRowIs(form, SimpleBankInfoItem.class) && !formRowIs(form, DatePickerInfoItem.class));
        PayScreensUi.formField(form, 0, 0).setText(backend.newCardSmsCode());
        form.findViewById(com.meituan.android.pay.R.id.submit_button).performClick();
        waitFor(form::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        assertEquals("[625966012345]", backend.cardsPaid().toString());
        controller.pause().stop().destroy();
        assertEquals("建设银行信用卡(尾号2345)", ((RadioButton) methods(openCashier()).getChildAt(0)).getText().toString());
    }

    /** A card the payment server does not know is refused with its message; the form stays. */
    @Test
    public void newCardTheServerDoesNotKnowIsRefused() throws Exception {
        PayActivity form = newCardForm();
        submitCard(form, "621234012345");
        waitFor(() -> ShadowToast.showedToast("无法识别该银行卡，请核对卡号"));
        assertTrue(ShadowToast.showedToast("无法识别该银行卡，请核对卡号"));
        assertFalse(form.isFinishing());
        assertTrue(backend.cardsPaid().isEmpty());
    }

    /** With flash pay on, the order within the no-password quota is paid with the route's card, without a password page, and the cashier returns it paid. */
    @Test
    public void flashPayPaysWithoutThePassword() throws Exception {
        View page = openFlashPay();
        MTCashierActivity cashier = controller.get();

        assertEquals("面馆", ((TextView) page.findViewById(R.id.cashier__subject)).getText().toString());
        assertEquals("¥18.00", ((TextView) page.findViewById(R.id.cashier__total_fee)).getText().toString());
        assertEquals("招商银行储蓄卡(尾号6222)", ((TextView) page.findViewById(R.id.cashier__flash_pay_method)).getText().toString());
        page.findViewById(R.id.cashier__pay).performClick();
        View progress = page.findViewById(R.id.cashier__flash_pay_progress);
        assertEquals(View.VISIBLE, progress.getVisibility());
        progress.draw(new Canvas(Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888)));
        assertFalse(page.findViewById(R.id.cashier__pay).isEnabled());
        waitFor(cashier::isFinishing);
        assertNull(shadowOf(cashier).peekNextStartedActivityForResult());
        assertEquals(Activity.RESULT_OK, shadowOf(cashier).getResultCode());
        assertEquals(1, shadowOf(cashier).getResultIntent().getIntExtra("result", 0));
    }

    /** A flash payment the server refuses (the quota was lowered below the order) leaves the page for the common cashier. */
    @Test
    public void failedFlashPayFallsBackToTheCashier() throws Exception {
        View page = openFlashPay();
        MTCashierActivity cashier = controller.get();
        backend.noPassPay(10, true);

        page.findViewById(R.id.cashier__pay).performClick();
        waitFor(() -> methods(cashier).getChildCount() == 7);
        assertEquals(7, methods(cashier).getChildCount());
        assertNull(flashPage(cashier));
    }

    /** With the server's guide campaign on, the cashier opens with the no-password guide. */
    private Dialog noPasswordGuide() throws InterruptedException {
        backend.offerNoPassGuide(true);
        startCashier();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof NoPswGuideDialogFragment.NoPswGuideDialog);
        return ShadowDialog.getLatestDialog();
    }

    /** The guide's link opens its page; its close button closes it. */
    @Test
    public void noPasswordGuideLinkAndClose() throws Exception {
        Dialog guide = noPasswordGuide();
        MTCashierActivity cashier = controller.get();

        assertEquals("开通小额免密支付", ((TextView) guide.findViewById(com.meituan.android.pay.R.id.pay__nopsw_title)).getText().toString());
        guide.findViewById(com.meituan.android.pay.R.id.pay__nopsw_guide).performClick();
        assertEquals("https://pay.shop.example/nopass/guide", shadowOf(cashier).getNextStartedActivity().getStringExtra(WebViewActivity.EXTRA_URL));
        assertTrue(guide.isShowing());
        guide.findViewById(com.meituan.android.pay.R.id.pay__nopsw_close).performClick();
        assertFalse(guide.isShowing());
    }

    /** Turned, the cashier shows the guide again, and closing that one shows the pay methods. */
    @Test
    public void noPasswordGuideShowsAgainWhenTurned() throws Exception {
        Dialog before = noPasswordGuide();
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        MTCashierActivity cashier = controller.get();
        Dialog guide = ShadowDialog.getLatestDialog();
        assertTrue(guide != before && guide.isShowing());
        guide.findViewById(com.meituan.android.pay.R.id.pay__nopsw_close).performClick();
        waitFor(() -> methods(cashier).getChildCount() == 7);
        assertEquals(7, methods(cashier).getChildCount());
    }

    /** The guide's button opens the pay settings, where no-password payment is opened, and the cashier goes on. */
    @Test
    public void noPasswordGuideOpensThePaySettings() throws Exception {
        Dialog guide = noPasswordGuide();
        MTCashierActivity cashier = controller.get();

        guide.findViewById(com.meituan.android.pay.R.id.pay__nopsw_confirm).performClick();
        assertEquals(MeituanPayManagerActivity.class.getName(), shadowOf(cashier).getNextStartedActivity().getComponent().getClassName());
        assertFalse(guide.isShowing());
        waitFor(() -> methods(cashier).getChildCount() == 7);
        assertEquals(7, methods(cashier).getChildCount());
    }

    /** The bank's page closed without an answer: the order query finds it unpaid and the timeout notice closes the cashier cancelled. */
    @Test
    public void unpaidAfterThePageShowsTheTimeoutNotice() throws Exception {
        MTCashierActivity cashier = payByCardAndLeaveThePage();
        ViewGroup content = payDialogContent();

        assertEquals(cashier.getString(R.string.cashier__pay_timeout_content), ((TextView) content.getChildAt(0)).getText().toString());
        payDialogButtons().getChildAt(0).performClick();
        assertTrue(cashier.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(cashier).getResultCode());
    }

    /**
     * Marked paid by the test, the query finds the order paid; the card's coupon is shown and
     * taking it returns RESULT_OK with result 1.
     */
    @Test
    public void paidAfterThePageShowsTheCouponAndReturnsSuccess() throws Exception {
        backend.markPaid("T880002");
        MTCashierActivity cashier = payByCardAndLeaveThePage();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof CouponGuideDialogFragment.CouponDialog);
        Dialog coupon = ShadowDialog.getLatestDialog();

        assertEquals("恭喜获得3元红包", ((TextView) coupon.findViewById(com.meituan.android.pay.R.id.pay__coupon_title)).getText().toString());
        assertFalse(cashier.isFinishing());
        coupon.findViewById(com.meituan.android.pay.R.id.pay__coupon_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(cashier.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(cashier).getResultCode());
        assertEquals(1, shadowOf(cashier).getResultIntent().getIntExtra("result", 0));
    }

    /** Turned, the cashier shows the coupon again; taking it returns RESULT_OK from the new one. */
    @Test
    public void paidCouponShowsAgainWhenTurned() throws Exception {
        backend.markPaid("T880002");
        payByCardAndLeaveThePage();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof CouponGuideDialogFragment.CouponDialog);
        Dialog before = ShadowDialog.getLatestDialog();
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        MTCashierActivity cashier = controller.get();
        Dialog coupon = ShadowDialog.getLatestDialog();
        assertTrue(coupon != before && coupon.isShowing());
        assertFalse(cashier.isFinishing());
        coupon.findViewById(com.meituan.android.pay.R.id.pay__coupon_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(cashier.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(cashier).getResultCode());
    }

    /** While the server is over-loaded its notice holds paying back, also without asking again, until its timeout. */
    @Test
    public void overLoadNoticeHoldsPayingBackUntilItsTimeout() throws Exception {
        backend.overload("当前支付人数过多，请稍后再试", 5000);
        MTCashierActivity cashier = openCashier();
        payWith(cashier, 0);
        ViewGroup content = payDialogContent();
        assertEquals("当前支付人数过多，请稍后再试", ((TextView) content.getChildAt(0)).getText().toString());
        ShadowDialog.getLatestDialog().dismiss();

        backend.overload(null, 0);
        payWith(cashier, 0);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(5000));
        payWith(cashier, 0);
        cardPayPage(cashier);
    }

    /** Puts the UnionPay plugin on the device, with its launcher entry. */
    private static void installUnionPay() {
        ComponentName plugin = new ComponentName("com.unionpay.uppay", "com.unionpay.uppay.PayActivity");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(plugin);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(plugin, launcher);
    }

    /** Pays order T880002 with the installed UnionPay plugin, which answers with the given pay_result. */
    private MTCashierActivity payByUnionPay(Intent answer) throws InterruptedException {
        installUnionPay();
        MTCashierActivity cashier = openCashier();

        payWith(cashier, 1);
        waitFor(() -> shadowOf(cashier).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult started = shadowOf(cashier).getNextStartedActivityForResult();
        assertEquals("UP880002", started.intent.getStringExtra("tn"));
        shadowOf(cashier).receiveResult(started.intent, Activity.RESULT_OK, answer);
        return cashier;
    }

    /**
     * Paid by UnionPay, the payment offers the WeChat no-password guide with the server's text;
     * "remind later" tells the server (action 3) and returns the order paid.
     */
    @Test
    public void paidWithoutPromotionOffersTheWechatGuide() throws Exception {
        MTCashierActivity cashier = payByUnionPay(new Intent().putExtra("pay_result", "success"));
        ViewGroup content = payDialogContent();

        assertEquals("开通微信免密支付，单笔200元以内无需输入密码", ((TextView) content.getChildAt(0)).getText().toString());
        payDialogButtons().getChildAt(0).performClick();
        waitFor(() -> backend.wechatActions().contains("3"));
        assertTrue(backend.wechatActions().contains("3"));
        assertTrue(cashier.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(cashier).getResultCode());
        assertEquals(1, shadowOf(cashier).getResultIntent().getIntExtra("result", 0));
    }

    /** "Open now" on the WeChat guide tells the server (action 2); without WeChat it says so and returns the order paid. */
    @Test
    public void wechatGuideWithoutWechatSaysItIsNotInstalled() throws Exception {
        MTCashierActivity cashier = payByUnionPay(new Intent().putExtra("pay_result", "success"));
        payDialogButtons().getChildAt(1).performClick();
        waitFor(() -> backend.wechatActions().contains("2"));
        assertTrue(backend.wechatActions().contains("2"));
        assertEquals(cashier.getString(com.meituan.android.paycommon.lib.R.string.paycommon__wechat__not_installed), ShadowToast.getTextOfLatestToast());
        assertTrue(cashier.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(cashier).getResultCode());
    }

    /**
     * With WeChat installed, "open now" opens WeChat's signing page; back in the cashier, it asks
     * the server, which WeChat told of the signing, and the success layout's button returns the order paid.
     */
    @Test
    public void wechatGuideOpensWechatAndAsksTheServerOnReturn() throws Exception {
        installWechat();
        MTCashierActivity cashier = payByUnionPay(new Intent().putExtra("pay_result", "success"));
        payDialogButtons().getChildAt(1).performClick();
        assertFalse(cashier.isFinishing());
        backend.signWechatNoPassword();
        controller.pause().resume();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().findViewById(com.meituan.android.paycommon.lib.R.id.paycommon__wechat_open_message) != null);
        AlertDialog signed = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(cashier.getString(com.meituan.android.paycommon.lib.R.string.paycommon__wechat__open_success_text),
                ((TextView) signed.findViewById(com.meituan.android.paycommon.lib.R.id.paycommon__wechat_open_message)).getText().toString());
        signed.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(cashier.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(cashier).getResultCode());
    }

    /** Turned while the UnionPay plugin was in front, the cashier still hears it paid and returns the order paid. */
    @Test
    public void unionPayPaidWhileTurnedReturnsPaid() throws Exception {
        installUnionPay();
        MTCashierActivity before = openCashier();
        payWith(before, 1);
        waitFor(() -> shadowOf(before).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult started = shadowOf(before).getNextStartedActivityForResult();

        controller.recreate();
        MTCashierActivity cashier = controller.get();
        shadowOf(cashier).receiveResult(started.intent, Activity.RESULT_OK, new Intent().putExtra("pay_result", "success"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(cashier.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(cashier).getResultCode());
        assertEquals(1, shadowOf(cashier).getResultIntent().getIntExtra("result", 0));
    }

    /** A channel that fails (the UnionPay plugin answers "fail") closes the cashier cancelled with result 2 and the message. */
    @Test
    public void failedChannelReturnsCancelledWithTheFailure() throws Exception {
        MTCashierActivity cashier = payByUnionPay(new Intent().putExtra("pay_result", "fail").putExtra("pay_result_msg", "卡余额不足"));

        assertTrue(cashier.isFinishing());
        assertEquals("卡余额不足", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(cashier).getResultCode());
        assertEquals(2, shadowOf(cashier).getResultIntent().getIntExtra("result", 0));
    }

    /**
     * The QQ wallet is asked with the app id and token the server gives; the wallet stand-in takes no
     * payment, so the cashier says the QQ wallet payment failed and stays open.
     */
    @Test
    public void qqWalletPaymentTheWalletDoesNotTakeFails() throws Exception {
        IOpenApi before = QqPayApiHolder.getOpenApi();
        MTCashierActivity cashier = openCashier();

        payWith(cashier, 3);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(cashier.getString(R.string.cashier__qq__pay_fail), ShadowToast.getTextOfLatestToast());
        assertNotNull(QqPayApiHolder.getOpenApi());
        assertNotSame(before, QqPayApiHolder.getOpenApi());
        assertFalse(cashier.isFinishing());
    }

    /** Installs WeChat, signed as the WeChat SDK checks and naming its pay entry. */
    private static void installWechat() throws Exception {
        Field certificate = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        certificate.setAccessible(true);
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        wechat.signatures = new Signature[]{new Signature((String) certificate.get(null))};
        wechat.applicationInfo = new ApplicationInfo();
        wechat.applicationInfo.metaData = new Bundle();
        wechat.applicationInfo.metaData.putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME", "com.tencent.mm.pay.PayEntryActivity");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
    }

    /**
     * WeChat pay hands WeChat the server's pay parameters; WeChat's paid answer, which reaches
     * WXPayEntryActivity, pays the order and the cashier goes on to the after-pay guide.
     */
    @Test
    public void wechatPayPaysWhenWechatAnswersPaid() throws Exception {
        installWechat();
        MTCashierActivity cashier = openCashier();
        Application app = RuntimeEnvironment.getApplication();

        payWith(cashier, 4);
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null
                && "com.tencent.mm".equals(shadowOf(app).peekNextStartedActivity().getComponent().getPackageName()));
        assertEquals("wxT880002", shadowOf(app).getNextStartedActivity().getStringExtra("_wxapi_payreq_prepayid"));
        PayResp paid = new PayResp();
        paid.errCode = BaseResp.ErrCode.ERR_OK;
        MMessageActV2.Args answer = new MMessageActV2.Args();
        answer.targetPkgName = app.getPackageName();
        answer.targetClassName = WXPayEntryActivity.class.getName();
        answer.bundle = new Bundle();
        paid.toBundle(answer.bundle);
        answer.bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.send(app, answer);
        Robolectric.buildActivity(WXPayEntryActivity.class, shadowOf(app).getNextStartedActivity()).setup();

        assertEquals("开通微信免密支付，单笔200元以内无需输入密码", ((TextView) payDialogContent().getChildAt(0)).getText().toString());
    }

    /** WeChat pay without WeChat installed says so and leaves the cashier open. */
    @Test
    public void wechatPayWithoutWechatSaysItIsNotInstalled() throws Exception {
        MTCashierActivity cashier = openCashier();

        payWith(cashier, 4);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(cashier.getString(com.meituan.android.paycommon.lib.R.string.paycommon__wechat__not_installed), ShadowToast.getTextOfLatestToast());
        assertFalse(cashier.isFinishing());
    }

    /** WeChat no-password pay the user never signed is refused by the server: the cashier shows why and stays open. */
    @Test
    public void unsignedWechatNoPasswordPayIsRefused() throws Exception {
        MTCashierActivity cashier = openCashier();

        payWith(cashier, 2);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("微信免密支付未开通"));
        assertFalse(cashier.isFinishing());
    }

    /** Alipay's stand-in takes no payment: the cashier shows Alipay's failure and stays open. */
    @Test
    public void alipayPaymentAlipayFailsShowsItsMessage() throws Exception {
        MTCashierActivity cashier = openCashier();

        payWith(cashier, 5);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("支付宝暂不可用", ShadowToast.getTextOfLatestToast());
        assertFalse(cashier.isFinishing());
    }
}
