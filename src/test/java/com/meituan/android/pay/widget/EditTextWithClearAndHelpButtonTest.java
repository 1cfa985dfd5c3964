package com.meituan.android.pay.widget;

import static com.meituan.android.pay.PayScreensUi.openPayActivity;
import static com.meituan.android.pay.PayScreensUi.formField;
import static com.meituan.android.pay.PayScreensUi.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.meituan.android.pay.R;
import com.meituan.android.pay.activity.PayActivity;
import com.meituan.android.pay.model.bean.BankInfo;
import com.meituan.android.paycommon.lib.WebView.WebViewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The help button of the bank-card form's fields and its dialog (DialogUtils). */
@RunWith(RobolectricTestRunner.class)
public class EditTextWithClearAndHelpButtonTest {
    private static final String FACTORS = "{\"factors\": [["
            + "{\"factor_key\": \"phone\", \"factor_type\": \"normal\", \"default_value\": \"13800000000\","
            + " \"help_info\": {\"title\": \"预留手机号\", \"content\": \"银行预留的手机号\"}},"
            + "{\"factor_key\": \"cvv2\", \"factor_type\": \"normal\", \"help_info\": {\"title\": \"安全码\","
            + " \"content\": \"卡背面后三位\", \"link_text\": \"更多帮助\", \"link_url\": \"https://pay.example/help/cvv2\"}}]]}";

    private ActivityController<PayActivity> controller;
    private PayActivity host;

    @Before
    public void setUp() {
        controller = openPayActivity(PayActivity.KEY_BANK_INFO, new Gson().fromJson(FACTORS, BankInfo.class));
        host = controller.get();
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
    }

    private EditText field(int index) {
        return formField(host, 0, index);
    }

    private static Dialog tapHelp(EditText field) {
        tap(field, field.getWidth() - field.getPaddingRight() - 1, 1);
        return ShadowDialog.getLatestDialog();
    }

    /** A filled field's help offers to re-enter it: OK keeps the text, re-enter empties it; each closes the dialog. */
    @Test
    public void helpOfAFilledFieldKeepsOrEmptiesIt() {
        EditText phone = field(0);
        Dialog help = tapHelp(phone);
        assertEquals("银行预留的手机号", ((TextView) help.findViewById(R.id.content)).getText().toString());
        help.findViewById(R.id.confirm_btn).performClick();
        assertEquals("13800000000", phone.getText().toString());
        assertTrue(!help.isShowing());

        phone.clearFocus();
        help = tapHelp(phone);
        assertEquals(View.VISIBLE, help.findViewById(R.id.function_btn).getVisibility());
        help.findViewById(R.id.function_btn).performClick();
        assertEquals("", phone.getText().toString());
        assertTrue(!help.isShowing());
    }

    /** A help with a link: its button opens the help page. */
    @Test
    public void helpLinkOpensTheHelpPage() {
        Dialog help = tapHelp(field(1));
        assertEquals("更多帮助", ((TextView) help.findViewById(R.id.function_btn)).getText().toString());
        help.findViewById(R.id.function_btn).performClick();
        Intent page = shadowOf(host).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://pay.example/help/cvv2", page.getStringExtra(WebViewActivity.EXTRA_URL));
    }
}
