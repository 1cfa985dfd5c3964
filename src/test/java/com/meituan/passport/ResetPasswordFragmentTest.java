/*
 * Robolectric tests of the password reset flow that starts from forget password on the login page.
 * openRetrieve taps forget password, picks the phone option in the dialog that follows, and waits
 * for the mobile page. openReset then submits a number so the backend sends a code and the reset
 * page appears. The tests cover a full reset followed by a login with the new password, mismatched
 * passwords, a wrong code, a number with no account and a malformed number. Each failure shows its
 * message in a dialog found by tag in the activity's fragment manager.
 */
package com.meituan.passport;

import static com.sankuai.meituan.takeoutnew.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;

import com.meituan.passport.dialogs.AlertDialogFragment;
import com.meituan.passport.dialogs.DynamicAlertDialogFragment;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.UserController;

@RunWith(RobolectricTestRunner.class)
public class ResetPasswordFragmentTest extends LoginScreenTestBase {

    /** The login screen, with "forget password" tapped and "by phone" chosen. */
    private static LoginActivity openRetrieve() throws InterruptedException {
        LoginActivity activity = openLogin(UserController::startLogin);
        // The choices dialog is shown only after the looper runs, and it lands in the tab
        // fragment's child manager under the tag login_dialog.
        activity.findViewById(R.id.passport_forget_password).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment choices = activity.getTabFragment().getChildFragmentManager().findFragmentByTag("login_dialog");
        // Calls the dialog's first-option handler directly to choose the phone option.
        DynamicAlertDialogFragment.LoginPasswordRetrieve.onFirstViewClick((DynamicAlertDialogFragment.LoginPasswordRetrieve) choices, null);
        // The mobile field does not exist until the retrieve page has been shown.
        waitFor(() -> activity.findViewById(R.id.passport_retrieve_mobile) != null);
        return activity;
    }

    private static Fragment dialog(LoginActivity activity, String tag) {
        return activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** The reset page for a number that has an account; the code went to the stand-in's log. */
    private LoginActivity openReset(String mobile) throws InterruptedException {
        LoginActivity activity = openRetrieve();
        field(activity, R.id.passport_retrieve_mobile).setText(mobile);
        // For a number that has an account, next sends a code to it and moves on to the reset
        // page, whose code field this wait looks for.
        activity.findViewById(R.id.passport_retrieve_next).performClick();
        waitFor(() -> activity.findViewById(R.id.passport_reset_code) != null);
        return activity;
    }

    @Test
    public void theCodeAndANewPasswordTwiceResetItAndTheNewPasswordLogsIn() throws InterruptedException {
        LoginActivity activity = openReset("13800000001");
        // Submit starts disabled on an empty page.
        assertFalse(activity.findViewById(R.id.passport_reset_submit).isEnabled());
        // Uses the code the backend issued for the number.
        field(activity, R.id.passport_reset_code).setText(backend.smsCodes.get("13800000001"));
        field(activity, R.id.passport_reset_password).setText("fresh12");
        field(activity, R.id.passport_reset_confirm).setText("fresh12");
        activity.findViewById(R.id.passport_reset_submit).performClick();
        // A successful reset returns to the account page, where the new password is then used to
        // log in.
        waitFor(() -> activity.findViewById(R.id.passport_account) != null);

        field(activity, R.id.passport_account).setText("13800000001");
        field(activity, R.id.passport_password).setText("fresh12");
        activity.findViewById(R.id.passport_login_button).performClick();
        waitFor(activity::isFinishing);
        assertTrue(activity.isFinishing());
        assertEquals("diner", UserController.getInstance().getUser().username);
    }

    @Test
    public void mismatchedPasswordsAreRefusedBeforeTheServer() throws InterruptedException {
        LoginActivity activity = openReset("13800000001");
        String code = backend.smsCodes.get("13800000001");
        field(activity, R.id.passport_reset_code).setText(code);
        field(activity, R.id.passport_reset_password).setText("fresh12");
        // The two passwords differ by their last character, which is enough for the page to refuse
        // them.
        field(activity, R.id.passport_reset_confirm).setText("fresh13");
        activity.findViewById(R.id.passport_reset_submit).performClick();
        waitFor(() -> dialog(activity, "reset_dialog") != null);

        assertEquals(activity.getString(R.string.passport_password_mismatch),
                ((AlertDialogFragment) dialog(activity, "reset_dialog")).getMessage());
        // The code the backend holds for the number is unchanged, which the test takes as the sign
        // that the reset was never sent to it.
        assertEquals(code, backend.smsCodes.get("13800000001"));
    }

    @Test
    public void aWrongCodeShowsTheServersTip() throws InterruptedException {
        LoginActivity activity = openReset("13800000001");
        field(activity, R.id.passport_reset_code).setText("000000");
        field(activity, R.id.passport_reset_password).setText("fresh12");
        field(activity, R.id.passport_reset_confirm).setText("fresh12");
        activity.findViewById(R.id.passport_reset_submit).performClick();
        waitFor(() -> dialog(activity, "reset_dialog") != null);

        // A wrong code reaches the server, and its message is shown in the reset dialog.
        assertEquals("Wrong code", ((AlertDialogFragment) dialog(activity, "reset_dialog")).getMessage());
    }

    @Test
    public void aNumberWithoutAnAccountIsToldAndStays() throws InterruptedException {
        LoginActivity activity = openRetrieve();
        // This number has no account, so the retrieve page shows the server's message instead of
        // moving on.
        field(activity, R.id.passport_retrieve_mobile).setText("13900000009");
        activity.findViewById(R.id.passport_retrieve_next).performClick();
        waitFor(() -> dialog(activity, "retrieve_dialog") != null);

        assertEquals("No account with this mobile number",
                ((AlertDialogFragment) dialog(activity, "retrieve_dialog")).getMessage());
        // The reset page never appeared, so the code field does not exist.
        assertTrue(activity.findViewById(R.id.passport_reset_code) == null);
    }

    @Test
    public void aMalformedNumberIsRefusedOnThePage() throws InterruptedException {
        LoginActivity activity = openRetrieve();
        // Five digits are refused on the page with the invalid-number message before any request
        // is made.
        field(activity, R.id.passport_retrieve_mobile).setText("12345");
        activity.findViewById(R.id.passport_retrieve_next).performClick();
        waitFor(() -> dialog(activity, "retrieve_dialog") != null);

        assertEquals(activity.getString(R.string.passport_mobile_invalid),
                ((AlertDialogFragment) dialog(activity, "retrieve_dialog")).getMessage());
    }
}
