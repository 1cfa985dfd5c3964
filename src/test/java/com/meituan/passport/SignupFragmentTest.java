package com.meituan.passport;

import static com.sankuai.meituan.takeoutnew.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.Button;
import android.widget.EditText;

import com.meituan.passport.dialogs.AlertDialogFragment;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.UserController;

@RunWith(RobolectricTestRunner.class)
public class SignupFragmentTest extends LoginScreenTestBase {

    private static SignupFragment signup(LoginActivity activity) {
        // Casts without a check: each helper below assumes the login container holds the signup
        // fragment and throws ClassCastException otherwise.
        return (SignupFragment) activity.getSupportFragmentManager().findFragmentById(R.id.passport_login_container);
    }

    private static Fragment step(LoginActivity activity) {
        return signup(activity).getChildFragmentManager().findFragmentById(R.id.passport_signup_container);
    }

    private static AlertDialogFragment dialog(LoginActivity activity) {
        // Null until a step shows a dialog under this tag, which is why tests wait for it to be
        // non-null.
        return (AlertDialogFragment) signup(activity).getChildFragmentManager().findFragmentByTag("signup_dialog");
    }

    private static void type(LoginActivity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Through step 1 with the number: the code is sent and step 2 shows. */
    private void toStep2(LoginActivity activity, String mobile) throws InterruptedException {
        type(activity, R.id.passport_signup_mobile, mobile);
        activity.findViewById(R.id.passport_signup_get_code).performClick();
        // The click starts a request, so the step changes later; waiting on the step's class
        // avoids depending on how long the backend takes.
        waitFor(() -> step(activity) instanceof SignupFragment.Step2);
    }

    @Test
    public void threeStepsMakeTheAccountAndLogItIn() throws InterruptedException {
        LoginActivity activity = openSignup();
        Button getCode = (Button) activity.findViewById(R.id.passport_signup_get_code);
        // The get-code button starts disabled while the number field is empty.
        assertFalse(getCode.isEnabled());
        toStep2(activity, "13900000009");

        Button next = (Button) activity.findViewById(R.id.passport_signup_next);
        Button resend = (Button) activity.findViewById(R.id.passport_signup_resend);
        assertFalse(next.isEnabled());
        assertFalse(resend.isEnabled());
        // Compared as an exact string, so any change to the label's wording breaks this assertion.
        assertEquals("60秒后重发", resend.getText().toString());
        // Typing the code the backend stored for this number in step 1 is what enables next.
        type(activity, R.id.passport_signup_code, backend.smsCodes.get("13900000009"));
        assertTrue(next.isEnabled());
        next.performClick();
        waitFor(() -> step(activity) instanceof SignupFragment.Step3);

        type(activity, R.id.passport_signup_password, "newpass1");
        type(activity, R.id.passport_signup_password_again, "newpass1");
        activity.findViewById(R.id.passport_signup_submit).performClick();
        waitFor(activity::isFinishing);

        assertTrue(activity.isFinishing());
        assertEquals("13900000009", UserController.getInstance().getUser().mobile);
        // After a successful signup the backend no longer holds a code for the number.
        assertNull(backend.smsCodes.get("13900000009"));
    }

    @Test
    public void aRegisteredNumberIsOfferedTheLogin() throws InterruptedException {
        LoginActivity activity = openSignup();
        type(activity, R.id.passport_signup_mobile, "13800000001");
        activity.findViewById(R.id.passport_signup_get_code).performClick();
        waitFor(() -> dialog(activity) != null);

        AlertDialogFragment dialog = dialog(activity);
        assertTrue(dialog instanceof AlertDialogFragment.MobileAlreadyRegistered);
        // Calls the dialog's click handler directly with a null DialogInterface, as the positive
        // button would, and expects signup to be replaced by the login tabs.
        AlertDialogFragment.MobileAlreadyRegistered.onDialogClick((AlertDialogFragment.MobileAlreadyRegistered) dialog,
                null, DialogInterface.BUTTON_POSITIVE);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.passport_login_container) instanceof LoginTabFragment);
    }

    @Test
    public void aWrongCodeIsToldAndStaysOnStep2() throws InterruptedException {
        LoginActivity activity = openSignup();
        toStep2(activity, "13900000008");
        type(activity, R.id.passport_signup_code, "000000");
        activity.findViewById(R.id.passport_signup_next).performClick();
        waitFor(() -> dialog(activity) != null);

        assertEquals("Wrong code", dialog(activity).getMessage());
        assertTrue(step(activity) instanceof SignupFragment.Step2);
        // Next is enabled again after the failure, so the user can correct the code and retry.
        assertTrue(activity.findViewById(R.id.passport_signup_next).isEnabled());
    }

    @Test
    public void passwordsThatDifferAreRefused() throws InterruptedException {
        LoginActivity activity = openSignup();
        toStep2(activity, "13900000007");
        type(activity, R.id.passport_signup_code, backend.smsCodes.get("13900000007"));
        activity.findViewById(R.id.passport_signup_next).performClick();
        waitFor(() -> step(activity) instanceof SignupFragment.Step3);

        type(activity, R.id.passport_signup_password, "newpass1");
        type(activity, R.id.passport_signup_password_again, "newpass2");
        activity.findViewById(R.id.passport_signup_submit).performClick();
        // No waitFor here: the mismatch is found on the main thread, so one idle of the main
        // looper is enough for the dialog.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("两次输入的密码不一致", dialog(activity).getMessage());
        assertEquals("", ((EditText) activity.findViewById(R.id.passport_signup_password)).getText().toString());
        assertFalse(activity.findViewById(R.id.passport_signup_submit).isEnabled());
        // The code is still stored, unlike after the successful signup in the first test.
        assertTrue(backend.smsCodes.containsKey("13900000007"));
    }
}
