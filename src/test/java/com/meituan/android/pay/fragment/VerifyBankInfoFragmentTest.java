package com.meituan.android.pay.fragment;

import static com.sankuai.meituan.takeoutnew.Waits.waitFor;
import static com.meituan.android.pay.PayScreensUi.openPayActivity;
import static com.meituan.android.pay.PayScreensUi.formField;
import static com.meituan.android.pay.PayScreensUi.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.inputmethodservice.Keyboard;
import android.os.Looper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.meituan.android.pay.R;
import com.meituan.android.pay.activity.DisplayCardNumActivity;
import com.meituan.android.pay.activity.MTCCameraActivity;
import com.meituan.android.pay.activity.PayActivity;
import com.meituan.android.pay.model.bean.BankInfo;
import com.meituan.android.pay.widget.BankCardNumEditText;
import com.meituan.android.paycommon.lib.keyboard.CustomKeyboardView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import server.Backend;

/**
 * The bank-card form in the quick-pay screen (PayActivity), as the server describes it: the card number (asking the stand-in's card-BIN
 * path), the holder's name fixed by the server, and the phone number.
 */
@RunWith(RobolectricTestRunner.class)
public class VerifyBankInfoFragmentTest {
    private static final String FACTORS = "{\"factors\": [["
            + "{\"factor_key\": \"bankcard_no\", \"factor_type\": \"normal\", \"cardbin_url\": \"/quickpay/cardbin\","
            + " \"factor_display\": {\"factor_name\": \"卡号\"}}],"
            + "[{\"factor_key\": \"name\", \"factor_type\": \"normal\", \"readonly\": true, \"default_value\": \"张三\","
            + " \"factor_display\": {\"factor_name\": \"姓名\"}},"
            + "{\"factor_key\": \"phone\", \"factor_type\": \"normal\", \"factor_display\": {\"factor_name\": \"手机号\"}}]]}";

    private Backend backend;
    private ActivityController<PayActivity> controller;
    private PayActivity host;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        controller = openPayActivity(PayActivity.KEY_BANK_INFO, new Gson().fromJson(FACTORS, BankInfo.class));
        host = controller.get();
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        backend.stop();
    }

    private BankCardNumEditText cardNumber() {
        return (BankCardNumEditText) formField(host, 0, 0);
    }

    /** Taps the keys of the safe keyboard: digits as they are, 'H' the hide key, 'D' delete. */
    private void type(String keys) {
        CustomKeyboardView keyboard = (CustomKeyboardView) host.findViewById(R.id.keyboard_view);
        for (char c : keys.toCharArray()) {
            int code = c == 'H' ? -3 : c == 'D' ? -5 : c;
            for (Keyboard.Key key : keyboard.getKeyboard().getKeys()) {
                if (key.codes[0] == code) {
                    tap(keyboard, key.x + key.width / 2f + keyboard.getPaddingLeft(), key.y + key.height / 2f + keyboard.getPaddingTop());
                }
            }
        }
    }

    /**
     * Y7: the card number typed on the safe keyboard asks the bank at its sixth digit, submit turns
     * on at the twelfth, the hide key puts the keyboard away, and submit hands back every typed value.
     */
    @Test
    public void typedCardAsksItsBankAndSubmitHandsBackTheValues() throws Exception {
        EditText card = cardNumber();
        View submit = host.findViewById(R.id.submit_button);
        tap(card, 1, 1);
        waitFor(() -> host.findViewById(R.id.keyboard_view).isShown());
        type("622588");
        waitFor(() -> "招商银行".equals(((TextView) host.findViewById(R.id.bank_name)).getText().toString()));
        assertEquals("招商银行", ((TextView) host.findViewById(R.id.bank_name)).getText().toString());
        host.findViewById(R.id.bank_tips).performClick();
        Dialog help = ShadowDialog.getLatestDialog();
        assertEquals("招商银行储蓄卡 单笔限额5万元", ((TextView) help.findViewById(R.id.content)).getText().toString());
        assertEquals(View.GONE, help.findViewById(R.id.function_btn).getVisibility());
        help.findViewById(R.id.confirm_btn).performClick();
        assertFalse(help.isShowing());
        assertEquals("622 588", card.getText().toString());
        assertFalse(submit.isEnabled());
        type("012345");
        assertTrue(submit.isEnabled());
        type("H");
        waitFor(() -> !host.findViewById(R.id.keyboard_view).isShown());
        assertFalse(host.findViewById(R.id.keyboard_view).isShown());
        assertEquals(Arrays.asList("622588"), backend.cardBins);

        formField(host, 1, 0).setText("13800000000");
        submit.performClick();
        assertTrue(host.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(host).getResultCode());
        Map<String, String> values = new HashMap<>();
        values.put("bankcard_no", "622588012345");
        values.put("phone", "13800000000");
        assertEquals(values, shadowOf(host).getResultIntent().getSerializableExtra(VerifyBankInfoFragment.EXTRA_VALUES));
        assertEquals("张三", ((TextView) host.findViewById(R.id.read_only_bankinfo_container).findViewById(R.id.readonly_value)).getText().toString());
    }

    /** A tap on the phone number, before any other field, brings up the safe keyboard for it. */
    @Test
    public void phoneTappedFirstGetsTheKeyboard() throws Exception {
        tap(formField(host, 1, 0), 1, 1);
        waitFor(() -> host.findViewById(R.id.keyboard_view).isShown());
        assertTrue(host.findViewById(R.id.keyboard_view).isShown());
    }

    /**
     * Below six digits the bank goes away and the same BIN is asked again when typed back; a BIN
     * the server does not know is refused with its message.
     */
    @Test
    public void shortenedNumberAsksAgainAndUnknownBinIsRefused() throws Exception {
        EditText card = cardNumber();
        tap(card, 1, 1);
        waitFor(() -> host.findViewById(R.id.keyboard_view).isShown());
        type("622588");
        waitFor(() -> host.findViewById(R.id.bank_name).getVisibility() == View.VISIBLE);
        type("D");
        assertEquals(View.INVISIBLE, host.findViewById(R.id.bank_name).getVisibility());
        type("8");
        waitFor(() -> backend.cardBins.size() == 2);
        assertEquals(Arrays.asList("622588", "622588"), backend.cardBins);

        card.setText("");
        type("999999");
        waitFor(() -> "暂不支持该银行卡".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("暂不支持该银行卡", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("622588", "622588", "999999"), backend.cardBins);
    }

    /** The clear button at the end of the focused card field empties it: the bank goes, submit turns off. */
    @Test
    public void clearButtonEmptiesTheCardNumber() throws Exception {
        EditText card = cardNumber();
        tap(card, 1, 1);
        waitFor(() -> host.findViewById(R.id.keyboard_view).isShown());
        card.requestFocus();
        type("622588012345");
        waitFor(() -> host.findViewById(R.id.bank_name).getVisibility() == View.VISIBLE);
        assertTrue(host.findViewById(R.id.submit_button).isEnabled());
        tap(card, card.getWidth() - card.getPaddingRight() - 1, 1);
        assertEquals("", card.getText().toString());
        assertEquals(View.INVISIBLE, host.findViewById(R.id.bank_name).getVisibility());
        assertFalse(host.findViewById(R.id.submit_button).isEnabled());
    }

    /**
     * Y7 card scan: the camera icon of the empty card field opens the scan; the shot is shown for the
     * number to be confirmed, which comes back into the field (grouped) and asks its bank.
     */
    @Test
    public void cameraIconScansTheCardIntoTheNumber() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        EditText card = cardNumber();
        tap(card, card.getWidth() - card.getPaddingRight() - 1, 1);
        Intent scan = shadowOf(host).getNextStartedActivity();
        assertEquals(MTCCameraActivity.class.getName(), scan.getComponent().getClassName());

        ActivityController<MTCCameraActivity> camera = Robolectric.buildActivity(MTCCameraActivity.class, scan).setup();
        camera.get().findViewById(R.id.take_photo).performClick();
        Intent shot = shadowOf(camera.get()).getNextStartedActivity();
        ActivityController<DisplayCardNumActivity> confirm = Robolectric.buildActivity(DisplayCardNumActivity.class, shot).setup();
        confirm.get().findViewById(R.id.confirm).performClick();
        assertFalse(confirm.get().isFinishing());
        ((EditText) confirm.get().findViewById(R.id.card_num)).setText("6225 8801 2345 678");
        confirm.get().findViewById(R.id.confirm).performClick();
        assertTrue(confirm.get().isFinishing());

        shadowOf(camera.get()).receiveResult(shot, Activity.RESULT_OK, shadowOf(confirm.get()).getResultIntent());
        assertTrue(camera.get().isFinishing());
        shadowOf(host).receiveResult(scan, Activity.RESULT_OK, shadowOf(camera.get()).getResultIntent());
        confirm.pause().stop().destroy();
        camera.pause().stop().destroy();
        assertEquals("622 5880 1234 5678", card.getText().toString());
        waitFor(() -> backend.cardBins.size() == 1);
        assertEquals(Arrays.asList("622588"), backend.cardBins);
    }

    /** A scan whose camera permission is refused, and refused again in the settings offer, ends with no number. */
    @Test
    public void scanWithoutCameraPermissionEnds() {
        ActivityController<MTCCameraActivity> camera = Robolectric.buildActivity(MTCCameraActivity.class).setup();
        camera.get().onRequestPermissionsResult(1, new String[]{android.Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_DENIED});
        android.app.AlertDialog offer = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        offer.getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(camera.get().isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(camera.get()).getResultCode());
        camera.pause().stop().destroy();
    }
}
