/*
 * Exercises the pay-settings screen against a Backend started per test, which holds the pay
 * password and wallet settings. Each test sets fingerprint hardware and enrolment on the
 * Robolectric fingerprint shadow before opening the screen. open then polls until the loaded
 * settings show. Flows into other screens are followed by hand: a click queues an intent on the
 * shadow, the test builds that activity from it, and results are fed back with receiveResult. The
 * two controller fields are torn down in tearDown, so helpers store the screens they build there.
 */
package com.meituan.android.wallet.paymanager;

import static com.meituan.android.pay.PayScreensUi.payDialogButtons;
import static com.sankuai.meituan.takeoutnew.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.meituan.android.library.R;
import com.meituan.android.pay.activity.PayActivity;
import com.meituan.android.paycommon.lib.paypassword.retrievepassword.RetrievePasswordActivity;
import com.meituan.android.wallet.index.WalletActivity;
import com.meituan.android.wallet.password.WalletConfirmPswActivity;
import com.meituan.android.wallet.password.bean.WalletIsFingerprintPayAllowedResponse;
import com.meituan.android.wallet.verifysms.WalletVerifySMSActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import server.Backend;
import unnamed.PermissionHelper;
import unnamed.SdkPreferences;

/**
 * The pay-settings screen against the payment server stand-in, which keeps the user's pay password
 * and wallet settings (fingerprint pay on at the start).
 */
@RunWith(RobolectricTestRunner.class)
public class MeituanPayManagerActivityTest {
    /**
     * Holds the server state the tests assert on: the pay password, the SMS code sent for password
     * flows, and wallet feedback.
     */
    private Backend backend;
    /**
     * Set by open; tearDown destroys it only if a test opened the screen.
     */
    private ActivityController<MeituanPayManagerActivity> controller;
    /**
     * Set when a test builds the password screen; tearDown skips it once destroyed, so a test that
     * destroyed it itself is not torn down twice.
     */
    private ActivityController<WalletConfirmPswActivity> confirm;

    @Before
    public void setUp() throws Exception {
        // Permissions are granted before any screen exists, so permission checks pass;
        // USE_FINGERPRINT is added for the fingerprint manager queries.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionHelper.PERMISSIONS);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.USE_FINGERPRINT");
        backend = Backend.start();
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        if (confirm != null && !confirm.get().isDestroyed()) {
            confirm.pause().stop().destroy();
        }
        backend.stop();
    }

    /**
     * Sets whether fingerprint hardware is detected and how many fingerprints are enrolled, on the
     * shadow of the system FingerprintManager; every test calls it before open.
     */
    private static void fingerprints(boolean hardware, int enrolled) {
        FingerprintManager manager = RuntimeEnvironment.getApplication().getSystemService(FingerprintManager.class);
        ShadowFingerprintManager shadow = Shadow.extract(manager);
        shadow.setIsHardwareDetected(hardware);
        shadow.setDefaultFingerprints(enrolled);
    }

    /** Opens the screen and waits until the stand-in's settings have been applied. */
    private MeituanPayManagerActivity open(BooleanSupplier loaded) throws InterruptedException {
        // setup runs the full create, start and resume cycle, but the settings arrive
        // asynchronously, so the caller's condition is polled before the activity is returned.
        controller = Robolectric.buildActivity(MeituanPayManagerActivity.class).setup();
        waitFor(loaded);
        return controller.get();
    }

    /** Takes the settings' no-password entry and passes the password check; returns the settings screen. */
    private MeituanPayManagerActivity openNoPassPay() throws InterruptedException {
        // Hardware is off for these flows, and the no-password entry becoming visible marks the
        // settings as loaded.
        fingerprints(false, 0);
        MeituanPayManagerActivity settings = open(() -> controller.get().findViewById(R.id.pay_without_password).getVisibility() == View.VISIBLE);
        settings.findViewById(R.id.pay_without_password).performClick();
        // 246810 is the password the Backend accepts at the start, as the wrong-password case in
        // the modify test shows.
        confirm = Robolectric.buildActivity(WalletConfirmPswActivity.class, shadowOf(settings).getNextStartedActivity()).setup();
        WalletConfirmPswActivity host = confirm.get();
        ((EditText) host.findViewById(R.id.wallet__psw)).setText("246810");
        host.findViewById(R.id.wallet__psw_confirm).performClick();
        // The quota list appearing on the same activity shows the password was accepted and the
        // no-password page is displayed.
        waitFor(() -> host.findViewById(R.id.quote_item_container) != null);
        return settings;
    }

    /**
     * Checks only the view's own visibility flag, not whether its parents are shown; isShown is
     * used where that matters.
     */
    private static boolean shown(MeituanPayManagerActivity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void withAPasswordShowsModifyRetrieveNoPassAndFingerprintEntriesThatOpenTheirScreens() throws Exception {
        fingerprints(true, 1);
        // With hardware present and one fingerprint enrolled, the fingerprint row is awaited as
        // the sign the settings have loaded.
        MeituanPayManagerActivity activity = open(() -> controller.get().findViewById(R.id.fingerprint_pay_container).getVisibility() == View.VISIBLE);

        assertTrue(shown(activity, R.id.modify_password));
        assertTrue(shown(activity, R.id.retrieve_password));
        // set_passoword is the set-password entry, hidden because the Backend holds a password.
        assertFalse(shown(activity, R.id.set_passoword));
        assertTrue(shown(activity, R.id.pay_without_password));
        assertEquals("未开通", ((TextView) activity.findViewById(R.id.pay_without_password_desc)).getText().toString());
        assertEquals("单笔300元以内免输密码", ((TextView) activity.findViewById(R.id.pay_without_password_content)).getText().toString());
        // The box starts checked because fingerprint pay is on in the Backend at the start.
        assertTrue(((CheckBox) activity.findViewById(R.id.fingerprint_pay_checkbox)).isChecked());
        assertEquals("验证指纹即可付款", ((TextView) activity.findViewById(R.id.fingerprint_pay_desc_text)).getText().toString());

        ShadowActivity shadow = shadowOf(activity);
        activity.findViewById(R.id.modify_password).performClick();
        Intent modify = shadow.getNextStartedActivity();
        assertEquals(WalletConfirmPswActivity.class.getName(), modify.getComponent().getClassName());
        // Both entries open WalletConfirmPswActivity; the modify intent carries modify_password as
        // true, while the no-password intent lacks the extra entirely.
        assertTrue(modify.getBooleanExtra("modify_password", false));

        activity.findViewById(R.id.pay_without_password).performClick();
        Intent noPass = shadow.getNextStartedActivity();
        assertEquals(WalletConfirmPswActivity.class.getName(), noPass.getComponent().getClassName());
        assertFalse(noPass.hasExtra("modify_password"));
    }

    /**
     * Types a new password twice in the set-password step that {@code from} opened and hands its
     * result back: the stand-in has it and {@code from} reports the flow done (1111).
     */
    private void setNewPassword(Activity from, String password) throws InterruptedException {
        // Polls until from has started a for-result step, then builds PayActivity from that step's
        // intent.
        ShadowActivity shadow = shadowOf(from);
        waitFor(() -> shadow.peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult step = shadow.getNextStartedActivityForResult();
        ActivityController<PayActivity> pay = Robolectric.buildActivity(PayActivity.class, step.intent).setup();
        for (int entry = 0; entry < 2; entry++) {
            ((EditText) pay.get().findViewById(R.id.password)).setText(password);
            // Idling runs the posted main-thread work, so the screen reacts to one entry before
            // the next is typed; no button is clicked between them.
            shadowOf(Looper.getMainLooper()).idle();
        }
        waitFor(pay.get()::isFinishing);
        // Only PayActivity's result code is handed back to from; the data intent is null.
        shadow.receiveResult(step.intent, shadowOf(pay.get()).getResultCode(), null);
        pay.pause().stop().destroy();
        // from must then have set 1111 as its own result, and the Backend must now hold the new
        // password.
        assertEquals(1111, shadowOf(from).getResultCode());
        assertEquals(password, backend.payPassword());
    }

    /** Types a code on an SMS screen and confirms it. */
    private static void enterCode(Activity sms, String code) {
        ((EditText) sms.findViewById(R.id.sms_code)).setText(code);
        sms.findViewById(R.id.sms_confirm).performClick();
    }

    @Test
    public void modifyChecksTheOldPasswordThenSetsTheNewOne() throws Exception {
        fingerprints(false, 0);
        MeituanPayManagerActivity settings = open(() -> shown(controller.get(), R.id.pay_without_password));
        settings.findViewById(R.id.modify_password).performClick();
        // Modify is started for result, so its intent is read from the for-result queue.
        confirm = Robolectric.buildActivity(WalletConfirmPswActivity.class, shadowOf(settings).getNextStartedActivityForResult().intent).setup();
        WalletConfirmPswActivity host = confirm.get();
        EditText old = (EditText) host.findViewById(R.id.wallet__psw);

        old.setText("135790");
        host.findViewById(R.id.wallet__psw_confirm).performClick();
        // A wrong old password raises an error toast and starts no next step; the null peek shows
        // nothing was queued for result.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("支付密码错误"));
        assertEquals(null, shadowOf(host).peekNextStartedActivityForResult());

        // The same screen accepts a second try after the error, and the right password leads on to
        // the set-password step.
        old.setText("246810");
        host.findViewById(R.id.wallet__psw_confirm).performClick();
        setNewPassword(host, "135790");
    }

    @Test
    public void retrieveVerifiesTheSmsCodeSetsANewPasswordAndReturnsToTheWalletHome() throws Exception {
        fingerprints(false, 0);
        MeituanPayManagerActivity settings = open(() -> shown(controller.get(), R.id.pay_without_password));
        settings.findViewById(R.id.retrieve_password).performClick();
        ShadowActivity.IntentForResult retrieve = shadowOf(settings).getNextStartedActivityForResult();
        // receiveResult below finds this request by its intent, so the 1111 reaches the settings
        // under request code 101.
        assertEquals(101, retrieve.requestCode);
        ActivityController<RetrievePasswordActivity> screen = Robolectric.buildActivity(RetrievePasswordActivity.class, retrieve.intent).setup();
        // The retrieve screen asks for an SMS code by itself once open; the test waits for the
        // Backend to record it, then types that exact code.
        waitFor(() -> backend.passwordSmsCode() != null);
        enterCode(screen.get(), backend.passwordSmsCode());
        setNewPassword(screen.get(), "135790");

        // The flow is done (1111): the settings return to the wallet home.
        shadowOf(settings).receiveResult(retrieve.intent, 1111, null);
        Intent home = shadowOf(settings).getNextStartedActivity();
        assertEquals(WalletActivity.class.getName(), home.getComponent().getClassName());
        // The intent to the wallet home carries finish as true.
        assertTrue(home.getBooleanExtra("finish", false));
        screen.pause().stop().destroy();
    }

    @Test
    public void withoutAPasswordOnlyTheSetEntryShowsAndItAsksForTheSmsCodeOfTheMobile() throws Exception {
        // Clearing the Backend's password puts the account in the no-password state.
        // IfShowNoPassIndex is stored as true first, so the false read below, checked with default
        // true, can only come from the screen writing it.
        backend.payPassword(null);
        SdkPreferences.getSdkPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("IfShowNoPassIndex", true).commit();
        fingerprints(false, 0);
        MeituanPayManagerActivity activity = open(() -> controller.get().findViewById(R.id.set_passoword).getVisibility() == View.VISIBLE);

        assertFalse(shown(activity, R.id.modify_password));
        assertFalse(shown(activity, R.id.retrieve_password));
        assertFalse(shown(activity, R.id.pay_without_password));
        assertFalse(shown(activity, R.id.fingerprint_pay_container));
        assertFalse(SdkPreferences.getSdkPreferences(activity).getBoolean("IfShowNoPassIndex", true));
        assertEquals("设置支付密码", ((TextView) activity.findViewById(R.id.set_passoword_title)).getText().toString());

        activity.findViewById(R.id.set_passoword).performClick();
        Intent sms = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(WalletVerifySMSActivity.class.getName(), sms.getComponent().getClassName());
        // The set entry goes through SMS verification first, with the phone number passed as an
        // extra.
        assertEquals("13812345678", sms.getStringExtra("phone"));

        // The code sent to that mobile, not another, lets the first password be set.
        ActivityController<WalletVerifySMSActivity> verify = Robolectric.buildActivity(WalletVerifySMSActivity.class, sms).setup();
        WalletVerifySMSActivity screen = verify.get();
        waitFor(() -> backend.passwordSmsCode() != null);
        assertEquals("验证码已发送至 13812345678", ((TextView) screen.findViewById(R.id.sms_tip)).getText().toString());
        // Picks a code that cannot equal the one sent: 000001 if the sent code is 000000,
        // otherwise 000000.
        enterCode(screen, "000000".equals(backend.passwordSmsCode()) ? "000001" : "000000");
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("验证码错误"));
        enterCode(screen, backend.passwordSmsCode());
        // After the right code, the SMS screen itself starts the set-password step and reports
        // 1111.
        setNewPassword(screen, "135790");
        verify.pause().stop().destroy();
    }

    @Test
    public void fingerprintPayIsTurnedOffAfterConfirmingAndTurnedOnThroughThePasswordScreen() throws Exception {
        fingerprints(true, 1);
        MeituanPayManagerActivity activity = open(() -> controller.get().findViewById(R.id.fingerprint_pay_container).getVisibility() == View.VISIBLE);
        CheckBox checkbox = (CheckBox) activity.findViewById(R.id.fingerprint_pay_checkbox);

        // The first click leaves the box checked: turning off waits for the confirm dialog, whose
        // second button goes ahead.
        checkbox.performClick();
        assertTrue(checkbox.isChecked());
        payDialogButtons().getChildAt(1).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("已关闭指纹支付", ShadowToast.getTextOfLatestToast());
        assertFalse(checkbox.isChecked());

        // Turning on goes through the password screen, started for result with request code 4,
        // finger_type 1 and the allowed-check response serialized into the intent.
        checkbox.performClick();
        ShadowActivity shadow = shadowOf(activity);
        waitFor(() -> shadow.peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult confirm = shadow.getNextStartedActivityForResult();
        assertEquals(WalletConfirmPswActivity.class.getName(), confirm.intent.getComponent().getClassName());
        assertEquals(4, confirm.requestCode);
        assertEquals(1, confirm.intent.getIntExtra("finger_type", 0));
        assertTrue(((WalletIsFingerprintPayAllowedResponse) confirm.intent.getSerializableExtra("fingerprintdata")).isAllowed());

        // The password screen enables it on the stand-in and hands the answer back.
        this.confirm = Robolectric.buildActivity(WalletConfirmPswActivity.class, confirm.intent).setup();
        WalletConfirmPswActivity password = this.confirm.get();
        ((EditText) password.findViewById(R.id.wallet__psw)).setText("246810");
        password.findViewById(R.id.wallet__psw_confirm).performClick();
        // The password screen finishes with result code 1 and a result intent. Both are handed
        // back to the settings, which then show the enabled toast.
        waitFor(password::isFinishing);
        assertEquals(1, shadowOf(password).getResultCode());
        shadow.receiveResult(confirm.intent, 1, shadowOf(password).getResultIntent());
        assertEquals("指纹支付已开通", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withNothingEnrolledTheSwitchIsOffAndOffersTheSystemSettings() throws Exception {
        // Hardware is present but nothing is enrolled: the box starts unchecked, and the dialog's
        // second button opens the system Settings while the box stays off.
        fingerprints(true, 0);
        MeituanPayManagerActivity activity = open(() -> controller.get().findViewById(R.id.fingerprint_pay_container).getVisibility() == View.VISIBLE);
        CheckBox checkbox = (CheckBox) activity.findViewById(R.id.fingerprint_pay_checkbox);
        assertFalse(checkbox.isChecked());

        checkbox.performClick();
        payDialogButtons().getChildAt(1).performClick();
        assertEquals(Settings.ACTION_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        assertFalse(checkbox.isChecked());
    }

    @Test
    public void theNoPasswordEntryAsksForThePasswordAndLeavingThePageOpensNoPasswordPayWithTheQuotaPicked() throws Exception {
        MeituanPayManagerActivity settings = openNoPassPay();
        WalletConfirmPswActivity host = confirm.get();
        ViewGroup quotas = (ViewGroup) host.findViewById(R.id.quote_item_container);
        CheckBox noPass = (CheckBox) host.findViewById(R.id.checkbox);
        // The no-password box starts off and four quota choices are offered; choosing the one at
        // index 2 updates the description to the 500-yuan limit.
        assertFalse(noPass.isChecked());
        assertEquals(4, quotas.getChildCount());

        noPass.performClick();
        quotas.getChildAt(2).performClick();
        assertEquals("单笔500元以内免输密码", ((TextView) host.findViewById(R.id.desc_text)).getText().toString());
        // Leaving with back is what submits the choice: the activity finishes and shows the
        // enabled toast.
        host.onBackPressed();
        waitFor(host::isFinishing);
        assertEquals("已开通小额免密", ShadowToast.getTextOfLatestToast());
        confirm.pause().stop().destroy();

        // Stopping and restarting the settings makes them reload, and the poll waits for the new
        // state to arrive before the quota text is checked.
        controller.pause().stop().restart();
        waitFor(() -> "已开通".contentEquals(((TextView) settings.findViewById(R.id.pay_without_password_desc)).getText()));
        assertEquals("已开通", ((TextView) settings.findViewById(R.id.pay_without_password_desc)).getText().toString());
        assertEquals("单笔500元以内免输密码", ((TextView) settings.findViewById(R.id.pay_without_password_content)).getText().toString());
    }

    @Test
    public void turningTheScreenOnTheNoPasswordPageKeepsThePasswordFormAway() throws Exception {
        openNoPassPay();
        // recreate puts the activity through a configuration change; the rebuilt screen must still
        // show the quota page and keep the password form hidden.
        confirm.recreate();
        WalletConfirmPswActivity host = confirm.get();
        assertTrue(host.findViewById(R.id.quote_item_container).isShown());
        assertFalse(host.findViewById(R.id.wallet__psw_form).isShown());
    }

    @Test
    public void closingFlashPayAsksToConfirmThenForTheReason() throws Exception {
        openNoPassPay();
        WalletConfirmPswActivity host = confirm.get();
        CheckBox flashPay = (CheckBox) host.findViewById(R.id.flash_pay_checkbox);
        // Turning on no-password pay checks flash pay along with it.
        host.findViewById(R.id.checkbox).performClick();
        assertTrue(flashPay.isChecked());

        // As with fingerprint pay, unchecking waits for confirmation: the box stays on until the
        // dialog's second button is pressed.
        flashPay.performClick();
        assertTrue(flashPay.isChecked());
        payDialogButtons().getChildAt(1).performClick();
        assertFalse(flashPay.isChecked());
        // A feedback dialog follows; its reason list is the first child of its content view, and
        // the reason at position 1 is picked.
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.submit) != null);
        Dialog feedback = ShadowDialog.getLatestDialog();
        ListView reasons = (ListView) ((ViewGroup) feedback.findViewById(R.id.content)).getChildAt(0);
        shadowOf(reasons).performItemClick(1);
        feedback.findViewById(R.id.submit).performClick();
        waitFor(() -> !backend.walletFeedback().isEmpty());
        // The pick at position 1 is recorded as flashpay reason 2, and submitting closes the
        // dialog.
        assertEquals("[flashpay:2]", backend.walletFeedback().toString());
        assertFalse(feedback.isShowing());
    }
}
