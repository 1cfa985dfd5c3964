package com.meituan.android.pay.fragment;

import static com.sankuai.meituan.takeoutnew.Waits.waitFor;
import static com.meituan.android.pay.PayScreensUi.openPayActivity;
import static com.meituan.android.pay.PayScreensUi.press;
import static com.meituan.android.pay.PayScreensUi.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;

import com.google.gson.Gson;
import com.meituan.android.pay.R;
import com.meituan.android.pay.activity.PayActivity;
import com.meituan.android.pay.model.bean.PasswordVerify;
import com.meituan.android.paycommon.lib.paypassword.retrievepassword.RetrievePasswordActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import server.Backend;

/** The quick-pay password check (PayActivity) against the payment stand-in, whose pay password is 246810. */
@RunWith(RobolectricTestRunner.class)
public class VerifyPasswordFragmentTest {
    private Backend backend;
    private ActivityController<PayActivity> controller;
    private PayActivity host;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        PasswordVerify verify = new PasswordVerify();
        verify.setPageTitle("请输入支付密码");
        controller = openPayActivity(PayActivity.KEY_PASSWORD_VERIFY, verify);
        host = controller.get();
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        backend.stop();
    }

    /** Types a password and waits for the server's answer: the screen closes, or a dialog says why. */
    private Dialog enter(String password) throws InterruptedException {
        Dialog before = ShadowDialog.getLatestDialog();
        ((EditText) host.findViewById(R.id.password)).setText(password);
        waitFor(() -> host.isFinishing() || ShadowDialog.getLatestDialog() != before);
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Y3: the pad comes up with the page; a wrong password is counted by the server and offers to
     * type it again, which empties the field; the right one closes the screen paid.
     */
    @Test
    public void wrongPasswordIsTypedAgainAndTheRightOnePasses() throws Exception {
        assertTrue(host.findViewById(R.id.keyboard_view).isShown());
        Dialog wrong = enter("135790");
        assertTrue(shows(wrong, "还可以输入2次"));
        press(wrong, "重新输入");
        assertEquals("", ((EditText) host.findViewById(R.id.password)).getText().toString());
        enter("246810");
        assertTrue(host.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(host).getResultCode());
    }

    /**
     * The third wrong password locks it: even the right one is then refused; the lock offers to
     * retrieve the password or to give up the payment; a wrong one offers retrieval too.
     */
    @Test
    public void thirdWrongPasswordLocksAndOffersRetrieval() throws Exception {
        press(enter("135790"), "忘记密码");
        assertEquals(RetrievePasswordActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        enter("135791");
        Dialog locked = enter("135792");
        assertTrue(shows(locked, "支付密码已锁定，请找回密码"));
        press(locked, "找回支付密码");
        assertEquals(RetrievePasswordActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        ((EditText) host.findViewById(R.id.password)).setText("");
        press(enter("246810"), "取消");
        assertTrue(host.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(host).getResultCode());
    }

    /** A page whose payments hold no card to show (only the new-card entry) opens without a card shown and pays with none named (the bound one). */
    @Test
    public void pageWithOnlyTheNewCardEntryOpens() throws Exception {
        controller.pause().stop().destroy();
        controller = openPayActivity(PayActivity.KEY_PASSWORD_VERIFY, new Gson().fromJson(
                "{\"banklist_page\": {\"banklist\": [{\"pay_type\": \"cardpay\", \"name\": \"使用新卡\"}]}}", PasswordVerify.class));
        host = controller.get();
        assertFalse(host.findViewById(R.id.select_bank).isShown());
        enter("246810");
        assertTrue(host.isFinishing());
        assertEquals("[null]", backend.cardsPaid().toString());
    }
}
