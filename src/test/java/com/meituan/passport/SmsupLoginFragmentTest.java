package com.meituan.passport;

import static com.sankuai.meituan.takeoutnew.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.TextView;

import com.meituan.passport.dialogs.AlertDialogFragment;


import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.Backend;
import unnamed.LoginObserver;
import unnamed.UserController;

@RunWith(RobolectricTestRunner.class)
public class SmsupLoginFragmentTest extends LoginScreenTestBase {

    @Override
    protected int loginType() {
        // Overrides the base class's login type; these tests need type 1.
        return 1;
    }

    @After
    public void tearDown() {
        // checkTimes is static, so the 2 set by the failure test would outlive it; each test ends
        // with it back at 60.
        SmsupLoginFragment.checkTimes = 60;
    }

    /** Opens the login on its other method, the SMS-up login of login type 1. */
    private LoginActivity openSmsupLogin() {
        return openLogin(UserController::startLoginWithSource);
    }

    private static Fragment step(LoginActivity activity) {
        return activity.getTabFragment().getCurrentMethod().getChildFragmentManager().findFragmentById(R.id.passport_smsup_step);
    }

    /** Types the number and asks for the text; answers the SMS app's intent once the user may send. */
    private Intent askForText(LoginActivity activity, String mobile) throws InterruptedException {
        ((EditText) activity.findViewById(R.id.passport_mobile)).setText(mobile);
        activity.findViewById(R.id.passport_smsup_next).performClick();
        waitFor(() -> step(activity) instanceof SmsupLoginFragment.SendSms);
        activity.findViewById(R.id.passport_smsup_send).performClick();
        // The SMS app is not run; the intent the send button started is taken from the activity's
        // shadow and returned.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void theTextSentUpFromTheNumberLogsTheUserIn() throws InterruptedException {
        LoginActivity activity = openSmsupLogin();

        Intent sms = askForText(activity, "13800000001");
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto:" + Backend.SMSUP_NUMBER, sms.getDataString());
        assertTrue(step(activity) instanceof SmsupLoginFragment.CheckSms);
        // Plays the user's text arriving from the number at the SMS-up number, with the body the
        // app put into the intent.
        backend.receiveSms("13800000001", Backend.SMSUP_NUMBER, sms.getStringExtra("sms_body"));
        waitFor(() -> heard.contains(LoginObserver.LoginStatus.LOGIN));

        assertEquals("diner", UserController.getInstance().getUser().username);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void onlyAValidNumberAsksAndAnUnknownOneIsRefusedOutsideSignup() throws InterruptedException {
        LoginActivity activity = openSmsupLogin();
        EditText mobile = (EditText) activity.findViewById(R.id.passport_mobile);

        mobile.setText("1380000");
        // Seven digits is too short, so next stays disabled.
        assertFalse(activity.findViewById(R.id.passport_smsup_next).isEnabled());
        mobile.setText("13900000009");
        activity.findViewById(R.id.passport_smsup_next).performClick();
        Fragment method = activity.getTabFragment().getCurrentMethod();
        waitFor(() -> method.getChildFragmentManager().findFragmentByTag("tips") != null);

        assertEquals("No account with this mobile number",
                ((AlertDialogFragment) method.getChildFragmentManager().findFragmentByTag("tips")).getMessage());
        // The refusal leaves the flow on its first step.
        assertTrue(step(activity) instanceof SmsupLoginFragment.CheckMobile);
    }

    @Test
    public void whenNoSmsComesInTimeTheFailureStepChecksAgain() throws InterruptedException {
        // With only two checks the wait for the text gives up quickly and the Failure step shows.
        SmsupLoginFragment.checkTimes = 2;
        LoginActivity activity = openSmsupLogin();

        Intent sms = askForText(activity, "13800000001");
        waitFor(() -> step(activity) instanceof SmsupLoginFragment.Failure);
        assertEquals(activity.getString(R.string.passport_smsup_not_received),
                ((TextView) activity.findViewById(R.id.passport_smsup_hint)).getText().toString());
        // The text arrives only after the failure, so the login comes from the check that retry
        // starts.
        backend.receiveSms("13800000001", Backend.SMSUP_NUMBER, sms.getStringExtra("sms_body"));
        activity.findViewById(R.id.passport_smsup_retry).performClick();
        waitFor(() -> heard.contains(LoginObserver.LoginStatus.LOGIN));

        assertEquals("diner", UserController.getInstance().getUser().username);
    }
}
